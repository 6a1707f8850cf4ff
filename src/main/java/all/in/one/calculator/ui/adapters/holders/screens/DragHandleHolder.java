/*
 * Adds a tinted drag handle to the calculator row. When the row is draggable, a long press
 * anywhere on the row starts a drag through the ReorderCallback. Subclasses can hide the handle
 * and drop the long press by overriding isDraggable.
 */
package all.in.one.calculator.ui.adapters.holders.screens;

import all.in.one.calculator.ui.adapters.touch.ReorderCallback;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.ResourceUtils;

public class DragHandleHolder extends CalculatorItemHolder
{

    public ImageView dragIcon;

    public DragHandleHolder( View itemView )
    {
        super( itemView );

        dragIcon = itemView.findViewById( R.id.drag_icon );
    }

    protected boolean isDraggable()
    {
        return true;
    }

    @Override
    protected void bindState( Cursor cursor, boolean checked )
    {
        super.bindState( cursor, checked );

        // Selected rows use white so the handle shows against the primary-color background set by
        // the base class; other rows use the list handle color.
        int color = checked ? Color.WHITE : ResourceUtils.Res.getColor( R.color.list_drag_handle );
        dragIcon.setColorFilter( color, PorterDuff.Mode.MULTIPLY );
        dragIcon.setVisibility( isDraggable() ? View.VISIBLE : View.GONE );
    }

    @Override
    protected void bindDrag( final ReorderCallback callback )
    {
        super.bindDrag( callback );

        // A null listener is passed when dragging is off, which clears any long-click listener
        // left on the recycled itemView.
        View.OnLongClickListener longClickListener = null;
        if( isDraggable() )
        {
            longClickListener = new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick( View view )
                {
                    callback.startDrag( DragHandleHolder.this );
                    return true;
                }
            };
        }

        setLongClickListener( longClickListener );
    }

}

/*
 * Base for calculator list rows. It looks up the shared row views and has the subclass build the
 * item from a cursor. It then styles the row as selected or unselected and binds the favorite
 * button and any drag handling. bind runs createItem, bindState and bindDrag in that order, so
 * bindState overrides can read item. Subclasses control the favorite button through
 * hasFavoriteButton and isFavorite.
 */
package all.in.one.calculator.ui.adapters.holders.screens.base;

import all.in.one.calculator.data.screen.ScreenDbTasks;
import all.in.one.calculator.model.calculators.items.CalculatorItem;
import all.in.one.calculator.ui.adapters.holders.base.ClickableHolder;
import all.in.one.calculator.ui.adapters.touch.ReorderCallback;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.ResourceUtils;

public abstract class ItemBaseHolder extends ClickableHolder
{

    protected View background;
    protected ImageView icon;
    protected TextView title, subtitle;
    protected ImageButton favoriteButton;

    /**
     * Replaced on every bind; read by getItem and by the favorite long-click handler.
     */
    protected CalculatorItem item;

    public ItemBaseHolder( View itemView )
    {
        super( itemView );

        background = itemView.findViewById( R.id.background );
        icon = itemView.findViewById( R.id.icon );
        title = itemView.findViewById( R.id.title );
        subtitle = itemView.findViewById( R.id.subtitle );
        favoriteButton = itemView.findViewById( R.id.favorite );
    }

    protected abstract CalculatorItem createItem( Cursor cursor );

    /**
     * Does nothing here; drag-capable subclasses attach their long-press handling.
     */
    protected void bindDrag( final ReorderCallback callback )
    {
    }

    public void bind( Cursor cursor, ReorderCallback callback, int selectedScreenId )
    {
        item = createItem( cursor );

        // A row is drawn as selected when the item id equals selectedScreenId, so the caller passes
        // an id, not a list position.
        bindState( cursor, item.getId() == selectedScreenId );
        bindDrag( callback );
    }

    public CalculatorItem getItem()
    {
        return item;
    }

    public ImageView getIcon()
    {
        return icon;
    }

    /**
     * Selected rows get a solid primary-color background with white text; unselected rows get the
     * theme's selectable background and primary text color.
     */
    protected void bindState( Cursor cursor, boolean checked )
    {
        int textColor;

        if( checked )
        {
            int colorPrimary = ResourceUtils.AttributeResolver.getColor( getContext(), R.attr.colorPrimary );
            background.setBackgroundColor( colorPrimary );

            textColor = Color.WHITE;
        }
        else
        {
            int resId = ResourceUtils.AttributeResolver.getResourceId( getContext(), android.R.attr.selectableItemBackground );
            background.setBackgroundResource( resId );

            textColor = ResourceUtils.AttributeResolver.getColor( getContext(), android.R.attr.textColorPrimary );
        }

        title.setTextColor( textColor );
        subtitle.setTextColor( textColor );

        if( hasFavoriteButton() )
        {
            // Captured once per bind, so a long press toggles against the value shown at bind
            // time, not against any later database change.
            final boolean favorite = isFavorite( cursor );

            favoriteButton.setVisibility( View.VISIBLE );

            int color;
            if( favorite )
            {
                color = ResourceUtils.AttributeResolver.getColor( getContext(), R.attr.colorAccent );
            }
            else
            {
                // Unfavorited icon: handle color on a plain row, white on a selected row so it
                // stays visible on the primary color.
                color = !checked ? ResourceUtils.Res.getColor( R.color.list_drag_handle ) : Color.WHITE;
            }

            favoriteButton.setColorFilter( color, PorterDuff.Mode.MULTIPLY );

            int imageId = favorite ? R.drawable.vector_favorite : R.drawable.vector_unfavorite;
            Drawable favoriteDrawable = ResourceUtils.Res.getDrawable( imageId );
            favoriteButton.setImageDrawable( favoriteDrawable );

            favoriteButton.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick( View view )
                {
                    // A plain tap runs the row's own click listener; only a long press changes the
                    // favorite.
                    itemView.performClick();
                }
            } );
            favoriteButton.setOnLongClickListener( new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick( View v )
                {
                    ScreenDbTasks.scheduleFavoriteToggle( item, !favorite );

                    return true;
                }
            } );
        }
        else
        {
            // The listeners are cleared along with hiding the button, so the hidden button holds
            // no handler tied to an earlier item.
            favoriteButton.setVisibility( View.GONE );
            favoriteButton.setOnClickListener( null );
            favoriteButton.setOnLongClickListener( null );
        }
    }

    protected boolean isFavorite( Cursor cursor )
    {
        // Default for rows without favorite data; CalculatorItemHolder reads the flag from the
        // cursor.
        return false;
    }

    protected boolean hasFavoriteButton()
    {
        return true;
    }
}

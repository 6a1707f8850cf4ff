/*
 * Base ItemTouchHelper callback that owns its own helper, so callers attach it to a RecyclerView
 * and start drags through it. It also tracks whether a drag or swipe is in progress. While a drag
 * is active, the dragged row is scaled up and raised on devices that support elevation. clearView
 * undoes this and resets both flags when the gesture ends.
 */
package all.in.one.calculator.ui.adapters.touch.base;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import libs.common.utils.Versions;

public abstract class DragSwipeCallback extends ItemTouchHelper.Callback
{

    private ItemTouchHelper touchHelper;

    private boolean dragging, swiping;

    public DragSwipeCallback()
    {
        touchHelper = new ItemTouchHelper( this );
    }

    public void attach( RecyclerView recyclerView )
    {
        touchHelper.attachToRecyclerView( recyclerView );
    }

    public void startDrag( RecyclerView.ViewHolder viewHolder )
    {
        touchHelper.startDrag( viewHolder );
    }

    public boolean isDragging()
    {
        return dragging;
    }

    public boolean isSwiping()
    {
        return swiping;
    }

    @Override
    public void onChildDraw( Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                             int actionState, boolean isCurrentlyActive )
    {
        super.onChildDraw( c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive );

        // onChildDraw runs on every frame of the gesture, so the flags make the lift animation
        // start only on the first active drag frame.
        if( isCurrentlyActive )
        {
            switch( actionState )
            {
                case ItemTouchHelper.ACTION_STATE_DRAG:
                {
                    if( !dragging )
                    {
                        if( Versions.VersionChecks.supportsElevation() )
                        {
                            // A scale of 1.025 widens a 400-pixel row to 410 pixels, and
                            // translationZ 56 lifts it so its shadow shows.
                            ViewCompat.animate( viewHolder.itemView ).scaleX( 1.025f ).scaleY( 1.025f )
                                    .translationZ( 56 ).setDuration( 150 ).start();
                        }
                        dragging = true;
                    }
                    break;
                }
                case ItemTouchHelper.ACTION_STATE_SWIPE:
                {
                    if( !swiping )
                    {
                        swiping = true;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void clearView( RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder )
    {
        super.clearView( recyclerView, viewHolder );

        // Only a drag raised the row, so only a drag needs the reverse animation back to scale 1
        // and zero translation.
        if( dragging )
        {
            if( Versions.VersionChecks.supportsElevation() )
            {
                ViewCompat.animate( viewHolder.itemView ).scaleX( 1f ).scaleY( 1f ).translationZ( 0 ).setDuration( 150 ).start();
            }
            dragging = false;
        }

        if( swiping )
        {
            swiping = false;
        }
    }

}

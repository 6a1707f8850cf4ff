/*
 * Drag-only ItemTouchHelper callback for the screen list. Drags start only when a holder calls
 * startDrag, and each move passes the source and target adapter positions to
 * ScreenAdapter.moveItem. Grid layouts allow movement in all four directions; other layouts allow
 * only vertical movement.
 */
package all.in.one.calculator.ui.adapters.touch;

import all.in.one.calculator.ui.adapter.ScreenAdapter;
import all.in.one.calculator.ui.adapters.touch.base.DragSwipeCallback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ReorderCallback extends DragSwipeCallback
{

    private ScreenAdapter adapter;

    public ReorderCallback( ScreenAdapter adapter )
    {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled()
    {
        // Returning false leaves long-press dragging to DragHandleHolder, which calls startDrag
        // itself.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled()
    {
        return false;
    }

    @Override
    public int getMovementFlags( RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder )
    {
        if( recyclerView.getLayoutManager() instanceof GridLayoutManager )
        {
            return makeMovementFlags( ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT |
                    ItemTouchHelper.RIGHT, 0 );
        }
        else
        {
            return makeMovementFlags( ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0 );
        }
    }

    @Override
    public boolean onMove( RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target )
    {
        adapter.moveItem( source.getAdapterPosition(), target.getAdapterPosition() );

        // Returning true reports the move to ItemTouchHelper as done.
        return true;
    }

    @Override
    public void onSwiped( RecyclerView.ViewHolder source, int direction )
    {
        // Swiping disabled
    }

}

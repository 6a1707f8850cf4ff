/*
 * Base RecyclerView view holder that attaches click and long-click listeners to the whole row, and
 * lets subclasses opt out of either by overriding the matching enabled check.
 */
package all.in.one.calculator.ui.adapters.holders.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ClickableHolder extends RecyclerView.ViewHolder
{

    public ClickableHolder( View itemView )
    {
        super( itemView );
    }

    protected boolean isClickEnabled()
    {
        return true;
    }

    protected boolean isLongClickEnabled()
    {
        return true;
    }

    /**
     * When isClickEnabled returns false the given listener is dropped, and any listener already on
     * itemView stays in place.
     */
    public void setClickListener( View.OnClickListener listener )
    {
        if( isClickEnabled() )
        {
            itemView.setOnClickListener( listener );
        }
    }

    public void setLongClickListener( View.OnLongClickListener listener )
    {
        if( isLongClickEnabled() )
        {
            itemView.setOnLongClickListener( listener );
        }
    }

    protected Context getContext()
    {
        return itemView.getContext();
    }
}

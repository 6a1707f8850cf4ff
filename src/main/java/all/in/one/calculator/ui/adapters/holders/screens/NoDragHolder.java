/*
 * Drag-handle row that keeps dragging but hides the favorite button, so the base binding also
 * clears that button's listeners.
 */
package all.in.one.calculator.ui.adapters.holders.screens;

import android.view.View;

public class NoDragHolder extends DragHandleHolder
{

    public NoDragHolder( View itemView )
    {
        super( itemView );
    }

    @Override
    protected boolean hasFavoriteButton()
    {
        return false;
    }

}

/*
 * Drag-handle row with an enabled switch instead of a favorite button. Tapping the row flips the
 * switch, and each flip away from the stored value schedules a database write after a short delay.
 * The value read from cursor column 4 both sets the switch and decides whether a write is pending.
 */
package all.in.one.calculator.ui.adapters.holders.screens;

import all.in.one.calculator.data.screen.ScreenDbTasks;
import all.in.one.calculator.model.calculators.items.CalculatorItem;

import android.database.Cursor;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.util.calculator.all.in.one.calculate.R;

public class SwitchItemHolder extends DragHandleHolder
{

    public SwitchCompat switchView;
    public Runnable pendingToggle;

    public SwitchItemHolder( View itemView )
    {
        super( itemView );

        switchView = itemView.findViewById( R.id.enabled_switch );

        // Tapping the row toggles the switch
        itemView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                switchView.setChecked( !switchView.isChecked() );
            }
        } );
    }

    /**
     * Returning false makes setClickListener ignore outside listeners, so the row tap set in the
     * constructor keeps flipping the switch.
     */
    @Override
    protected boolean isClickEnabled()
    {
        return false;
    }

    @Override
    protected boolean hasFavoriteButton()
    {
        return false;
    }

    @Override
    protected void bindState( Cursor cursor, boolean checked )
    {
        super.bindState( cursor, checked );

        final boolean enabled = readEnabled( cursor );
        // The listener is installed before setChecked, so if that call changes the switch, the
        // listener sees the stored value and only cancels a pending write.
        switchView.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged( CompoundButton compoundButton, boolean isChecked )
            {
                // Delays the update so that rapid toggles only write the last state: going back
                // to the stored state cancels the pending write.
                switchView.removeCallbacks( pendingToggle );
                if( enabled != isChecked )
                {
                    // The runnable captures the item and its stored value, and writes the opposite
                    // of the stored value, which is the state the switch now shows.
                    pendingToggle = new DelayedToggle( getItem(), enabled );
                    switchView.postDelayed( pendingToggle, 150 );
                }
            }
        } );

        switchView.setChecked( enabled );
    }

    private boolean readEnabled( Cursor cursor )
    {
        // Any positive value in column 4 counts as enabled.
        return cursor.getInt( 4 ) > 0;
    }

    private class DelayedToggle implements Runnable
    {

        private CalculatorItem item;
        private boolean checked;

        private DelayedToggle( CalculatorItem item, boolean checked )
        {

            this.item = item;
            this.checked = checked;
        }

        @Override
        public void run()
        {
            ScreenDbTasks.scheduleEnabled( item, !checked );
        }
    }
}

/*
 * Builds a calculator item from cursor columns 1 and 2 through ItemFactory, then fills the row's
 * icon, title and subtitle from it once the base styling is applied.
 */
package all.in.one.calculator.ui.adapters.holders.screens;

import all.in.one.calculator.model.calculators.ItemFactory;
import all.in.one.calculator.model.calculators.items.CalculatorItem;
import all.in.one.calculator.ui.adapters.holders.screens.base.ItemBaseHolder;

import android.database.Cursor;
import android.view.View;

public class CalculatorItemHolder extends ItemBaseHolder
{

    public CalculatorItemHolder( View itemView )
    {
        super( itemView );
    }

    @Override
    protected CalculatorItem createItem( Cursor cursor )
    {
        return ItemFactory.find( cursor.getInt( 1 ), cursor.getInt( 2 ) );
    }

    @Override
    protected boolean isFavorite( Cursor cursor )
    {
        // Any positive value in column 5 marks a favorite; zero or a negative value does not.
        return cursor.getInt( 5 ) > 0;
    }

    @Override
    protected void bindState( Cursor cursor, boolean checked )
    {
        super.bindState( cursor, checked );

        // bind assigns item just before calling bindState, so it always matches the current cursor
        // row here.
        icon.setImageDrawable( item.getIcon() );
        title.setText( item.getName() );
        subtitle.setText( item.getCategory().getName() );
    }

}

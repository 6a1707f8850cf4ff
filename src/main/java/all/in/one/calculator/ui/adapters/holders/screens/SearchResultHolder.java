/*
 * Calculator row for search results, without a favorite button, that highlights the query inside
 * the matched text. The query and match are read by wrapping the same cursor in ItemCursor.
 */
package all.in.one.calculator.ui.adapters.holders.screens;

import all.in.one.calculator.database.screens.cursors.ItemCursor;

import android.database.Cursor;
import com.util.calculator.all.in.one.calculate.R;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;

import java.util.Locale;

import libs.common.utils.ResourceUtils;

public class SearchResultHolder extends CalculatorItemHolder
{

    public SearchResultHolder( View itemView )
    {
        super( itemView );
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

        ItemCursor itemCursor = new ItemCursor( cursor );
        String query = itemCursor.getQuery(),
                result = itemCursor.getMatch();

        // If the query or the match is empty, the plain texts set by CalculatorItemHolder stay as
        // they are.
        if( !TextUtils.isEmpty( query ) && !TextUtils.isEmpty( result ) )
        {
            // A match equal to the item name, ignoring case, replaces the title; any other match
            // replaces the subtitle, which otherwise shows the category name.
            if( result.equalsIgnoreCase( item.getName() ) )
            {
                title.setText( highlight( result, query ) );
            }
            else
            {
                subtitle.setText( highlight( result, query ) );
            }
        }
    }

    private CharSequence highlight( String result, String query )
    {
        // Both strings are lowercased in the default locale so the search ignores case; for result
        // "Loan" and query "oa", start is 1 and end is 3.
        int start = result.toLowerCase( Locale.getDefault() ).indexOf( query.toLowerCase( Locale.getDefault() ) );
        int end = start + query.length();

        Spannable highlight = new SpannableString( result );
        highlight.setSpan( new BackgroundColorSpan( ResourceUtils.AttributeResolver.getColor( getContext(), R.attr.colorAccent ) ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

        return highlight;
    }

}

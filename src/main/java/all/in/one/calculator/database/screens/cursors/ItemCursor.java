package all.in.one.calculator.database.screens.cursors;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Reads the search columns of a row built by ScreenCursorLoader.forSearch.
 */
public class ItemCursor extends CursorWrapper {

    public ItemCursor(Cursor cursor) {
        super(cursor);
    }

    public String getQuery() {
        return getString(getColumnIndex("query"));
    }

    public String getMatch() {
        return getString(getColumnIndex("match"));
    }
}

/*
 * Declares the eight column names of the search cursor that ScreenCursorLoader fills row by row.
 */
package all.in.one.calculator.data.screen;

public interface ScreenContract {

    interface SearchColumns {

        String[] COLUMNS = new String[] {
                "_id", "category_id", "screen_id",
                "name", "enabled", "favorite", "query", "match"
        };
    }
}

/*
 * Holds one row per calculator screen in screen_table and offers one method per read or write the
 * app needs. Writes build ContentValues and report success as a positive row count or row id.
 * Reads return the query wrapped in a ManagedCursor, selecting ScreenColumns. Rows are matched
 * either by the pair category_id and screen_id or, for deletion, by the row's _id. Callers get the
 * single instance from getInstance and must call open before any method here.
 */
package all.in.one.calculator.data.screen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import all.in.one.calculator.model.calculators.items.CalculatorItem;
import libs.common.db.BaseDatabase;
import libs.common.db.ManagedCursor;
import libs.common.utils.ResourceUtils;

public class ScreenDatabase extends BaseDatabase<ScreenDatabase> implements ScreenContract {

    /**
     * Shared by every caller; volatile so that the double-checked lock in getInstance sees a fully
     * built instance.
     */
    public static volatile ScreenDatabase instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static ScreenDatabase getInstance() {
        if (instance == null) {
            synchronized(ScreenDatabase.class) {
                if (instance == null) {
                    instance = new ScreenDatabase(ResourceUtils.getAppContext());
                }
            }
        }
        return instance;
    }

    protected ScreenDatabase(Context context) {
        super("all.in.one.calculator.db.screen", new ScreenDbOpenHelper(context));
    }

    /**
     * SQLiteDatabase.insert returns -1 on failure, so any positive row id counts as success.
     */
    public boolean insertScreen(CalculatorItem item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", item.getName());
        contentValues.put("screen_id", item.getId());
        contentValues.put("category_id", item.getCategory().getId());
        return database.insert("screen_table", null, contentValues) > 0;
    }

    /**
     * Writes only the name, matched by screen_id and category_id; a false result is what makes the
     * sync insert the screen instead.
     */
    public boolean updateScreen(CalculatorItem item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", item.getName());
        int numberOfRows = database.update("screen_table", contentValues,
                "screen_id = ? AND category_id = ?",
                new String[] {
                        String.valueOf(item.getId()), String.valueOf(item.getCategory().getId())
                });
        return numberOfRows > 0;
    }

    public boolean deleteScreen(int dbId) {
        return database.delete("screen_table",
                        "_id = ?", new String[] { String.valueOf(dbId) }) > 0;
    }

    /**
     * Sorted case-insensitively by name, which fixes the order of search results.
     */
    public Cursor queryAll() {
        return new ManagedCursor(this, database.query("screen_table", ScreenColumns.COLUMNS,
                null, null, null, null, "name COLLATE NOCASE"));
    }

    public Cursor queryByCategoryAndScreen(int categoryId, int screenId) {
        return new ManagedCursor(this, database.query("screen_table", ScreenColumns.COLUMNS,
                "category_id = ? AND screen_id = ?",
                new String[] { String.valueOf(categoryId), String.valueOf(screenId) }, null, null, null));
    }

    /**
     * Results follow the saved category order, with screen_id breaking ties between equal
     * positions.
     */
    public Cursor queryEnabled(final int categoryId, final boolean includeDisabled) {
        // "enabled > -1" also returns disabled screens
        return new ManagedCursor(this, database.query("screen_table", ScreenColumns.COLUMNS,
                "category_id = ? AND enabled > ?",
                new String[] { String.valueOf(categoryId), String.valueOf(includeDisabled ? -1 : 0) },
                null, null, "position_category, screen_id"));
    }

    /**
     * Only enabled screens that have a nonzero open timestamp are returned, newest first.
     */
    public Cursor queryRecentlyOpened() {
        return new ManagedCursor(this, database.query("screen_table", ScreenColumns.COLUMNS,
                "timestamp_opened != ? AND enabled > 0",
                new String[] { String.valueOf(0) }, null, null, "timestamp_opened DESC"));
    }

    /**
     * Ordered by the saved favorite position, then by the most recent favorite time when positions
     * are equal.
     */
    public Cursor queryFavorites() {
        return new ManagedCursor(this, database.query("screen_table", ScreenColumns.COLUMNS,
                "favorite != ? AND enabled > 0",
                new String[] { String.valueOf(0) }, null, null,
                "positionn_favorite, timestamp_favorite DESC"));
    }

    /**
     * columnName goes straight into ContentValues as a key, so it must be a real column; the
     * callers pass position_category or positionn_favorite.
     */
    public boolean updatePosition(int categoryId, int screenId, String columnName, int position) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(columnName, position);
        int count = database.update("screen_table", contentValues,
                "category_id = ? AND screen_id = ?",
                new String[] { String.valueOf(categoryId), String.valueOf(screenId) });
        return count > 0;
    }

    /**
     * Passing no where clause updates every row in the table.
     */
    public boolean enableAll() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("enabled", 1);
        int count = database.update("screen_table", contentValues, null, null);
        return count > 0;
    }

    public boolean setEnabled(int categoryId, int screenId, boolean enabled) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("enabled", enabled ? 1 : 0);
        int count = database.update("screen_table", contentValues,
                "category_id = ? AND screen_id = ?",
                new String[] { String.valueOf(categoryId), String.valueOf(screenId) });
        return count > 0;
    }

    /**
     * timestamp_favorite is written only when updateTimestamp is true; otherwise it keeps its old
     * value.
     */
    public boolean setFavorite(int categoryId, int screenId, boolean favorite, boolean updateTimestamp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("favorite", favorite ? 1 : 0);
        if (updateTimestamp) {
            contentValues.put("timestamp_favorite", System.currentTimeMillis());
        }
        int count = database.update("screen_table", contentValues,
                "category_id = ? AND screen_id = ?",
                new String[] { String.valueOf(categoryId), String.valueOf(screenId) });
        return count > 0;
    }

    public boolean setTimestampOpened(int categoryId, int screenId, long timestamp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp_opened", timestamp);
        int count = database.update("screen_table", contentValues,
                        "category_id = ? AND screen_id = ?",
                        new String[] { String.valueOf(categoryId), String.valueOf(screenId) });
        return count > 0;
    }

    public interface ScreenColumns {

        /**
         * Column order matters: ScreenDbGateway reads index 0 as _id, 1 as category_id, 2 as
         * screen_id and 3 as name.
         */
        String[] COLUMNS = new String[] {
                "screen_table._id",
                "screen_table.category_id",
                "screen_table.screen_id",
                "screen_table.name",
                "screen_table.enabled",
                "screen_table.favorite"
        };
    }
}

/*
 * Creates screen_table on first use and migrates older schemas, under database version 2.
 */
package all.in.one.calculator.data.screen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import libs.common.util.DbUtils;

public class ScreenDbOpenHelper extends SQLiteOpenHelper implements ScreenContract {

    public ScreenDbOpenHelper(Context context) {
        super(context, "all.in.one.calculator.db.screen", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases created at version 1 lack the enabled column; it is added with default 1, so
        // existing screens stay enabled.
        if (oldVersion == 1) {
            DbUtils.addColumn(db, "screen_table", "enabled", "INTEGER DEFAULT 1");
        }
    }

    @Override
    public void onDowngrade(final SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes the create statement harmless if the table already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS screen_table ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "category_id INTEGER, "
                + "screen_id INTEGER, "
                + "name TEXT, "
                + "enabled INTEGER DEFAULT 1, "
                + "favorite INTEGER DEFAULT 0, "
                + "timestamp_opened INTEGER DEFAULT 0, "
                + "timestamp_favorite INTEGER DEFAULT 0, "
                + "position_category INTEGER DEFAULT 0, "
                + "positionn_favorite INTEGER DEFAULT 0"
                + ")");
    }
}

package libs.common.db;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor that keeps its database open until the cursor is closed, so it can still be read after
 * the code that queried has closed the database.
 */
public class ManagedCursor extends CursorWrapper {

    private BaseDatabase<?> database;

    public ManagedCursor(BaseDatabase<?> database, Cursor cursor) {
        super(cursor);
        this.database = database;
        database.open();
    }

    @Override
    public synchronized void close() {
        super.close();
        if (database != null) {
            database.close();
            database = null;
        }
    }
}

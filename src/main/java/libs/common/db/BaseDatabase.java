package libs.common.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.Closeable;

import libs.common.debug.Logger;

/**
 * A database shared by several users. Opens are counted: the database is opened by the first
 * open() and closed by the close() that balances the last one. A ManagedCursor counts as a user
 * until it is closed.
 */
public abstract class BaseDatabase<T extends BaseDatabase<T>> implements Closeable {

    private final String name;
    private final SQLiteOpenHelper helper;
    private int openCount;

    protected SQLiteDatabase database;

    protected BaseDatabase(String name, SQLiteOpenHelper helper) {
        this.name = name;
        this.helper = helper;
    }

    @SuppressWarnings("unchecked")
    public synchronized T open() {
        if (openCount++ == 0) {
            database = helper.getWritableDatabase();
            Logger.getInstance().debug("BaseDatabase", "Opened " + name);
        }
        return (T) this;
    }

    @Override
    public synchronized void close() {
        if (openCount > 0 && --openCount == 0) {
            helper.close();
            Logger.getInstance().debug("BaseDatabase", "Closed " + name);
        }
    }

    /**
     * Runs the task in one transaction, committed only when the task returns normally.
     */
    public void runInTransaction(Runnable task) {
        database.beginTransaction();
        try {
            task.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

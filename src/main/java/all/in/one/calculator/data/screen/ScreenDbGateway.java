/*
 * Groups every write to the screen table into static synchronized methods, so calls are serialized
 * on the class. Each method gets the shared ScreenDatabase, opens it, works in a try block and
 * hands the database to DbUtils.close in finally. The methods that change what screens show post
 * message 1001 on the MessageBus afterwards; setScreenOpened and updatePositions post nothing.
 * syncScreens reconciles the table with ItemFactory.getAll by updating or inserting every known
 * item, then deleting rows that no longer match an item.
 */
package all.in.one.calculator.data.screen;

import android.annotation.SuppressLint;
import android.database.Cursor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import all.in.one.calculator.data.screen.model.ScreenItem;
import all.in.one.calculator.model.calculators.ItemFactory;
import all.in.one.calculator.model.calculators.items.CalculatorItem;
import libs.common.bus.MessageBus;
import libs.common.debug.Logger;
import libs.common.util.DbUtils;

public class ScreenDbGateway {

    @SuppressLint("UseSparseArrays")
    public synchronized static void syncScreens() {
        final ScreenDatabase db = ScreenDatabase.getInstance();
        Cursor cursor = null;
        try {
            db.open();
            db.runInTransaction(new Runnable() {
                @Override
                public void run() {
                    // Update is tried first and insert only when no row matched, so running the
                    // sync again does not duplicate screens.
                    for (CalculatorItem item : ItemFactory.getAll()) {
                        if (db.updateScreen(item)) {
                            Logger.getInstance().log(Logger.Level.d, "ScreenDbGateway", "Updated: " + item.toString());
                        } else if (db.insertScreen(item)) {
                            Logger.getInstance().log(Logger.Level.d, "ScreenDbGateway", "Inserted: " + item.toString());
                        }
                    }
                }
            });
            // This scan runs after the first transaction, so it also sees rows that were just
            // inserted; they all match an item and are kept.
            cursor = db.queryAll();
            final Map<Integer, String> deletedItems = new HashMap<>();
            while (cursor.moveToNext()) {
                if (ItemFactory.find(cursor.getInt(1), cursor.getInt(2)) == null) {
                    // Keyed by row _id, which deleteScreen expects.
                    deletedItems.put(cursor.getInt(0), cursor.getString(3));
                }
            }
            // Deletions are gathered first and applied in a separate transaction after the scan
            // ends.
            if (!deletedItems.isEmpty()) {
                db.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        for (Integer rowId : deletedItems.keySet()) {
                            Logger.getInstance().log(Logger.Level.d, "ScreenDbGateway", "Deleted: " + deletedItems.get(rowId));
                            db.deleteScreen(rowId);
                        }
                    }
                });
            }
            MessageBus.getInstance().send(1001, null);
        } finally {
            DbUtils.close(cursor);
            DbUtils.close(db);
        }
    }

    /**
     * Positions follow list order starting at 0; for a list of three screens, the column gets 0, 1
     * and 2.
     */
    public synchronized static void updatePositions(final String columnName, final List<ScreenItem> screens) {
        final ScreenDatabase db = ScreenDatabase.getInstance();
        try {
            db.open();
            db.runInTransaction(new Runnable() {
                @Override
                public void run() {
                    int position = 0;
                    for (ScreenItem screen : screens) {
                        db.updatePosition(screen.getCategoryId(), screen.getScreenId(), columnName, position++);
                    }
                }
            });
        } finally {
            DbUtils.close(db);
        }
    }

    public synchronized static void resetEnabled() {
        final ScreenDatabase db = ScreenDatabase.getInstance();
        try {
            db.open();
            db.enableAll();
            MessageBus.getInstance().send(1001, null);
        } finally {
            DbUtils.close(db);
        }
    }

    /**
     * Besides the enabled flag, this zeroes the open timestamp and clears the favorite flag
     * without touching timestamp_favorite. The screen therefore leaves the recently opened and
     * favorites lists whether it is enabled or disabled.
     */
    public static synchronized void setScreenEnabled(int categoryId, int screenId, boolean enabled) {
        final ScreenDatabase db = ScreenDatabase.getInstance();
        try {
            db.open();
            db.setEnabled(categoryId, screenId, enabled);
            db.setTimestampOpened(categoryId, screenId, 0);
            db.setFavorite(categoryId, screenId, false, false);
            MessageBus.getInstance().send(1001, null);
        } finally {
            DbUtils.close(db);
        }
    }

    public static synchronized void setScreenFavorite(int categoryId, int screenId, boolean favorite, boolean updateTimestamp) {
        final ScreenDatabase db = ScreenDatabase.getInstance();
        try {
            db.open();
            db.setFavorite(categoryId, screenId, favorite, updateTimestamp);
            MessageBus.getInstance().send(1001, null);
        } finally {
            DbUtils.close(db);
        }
    }

    public static synchronized void setScreenOpened(int categoryId, int screenId, long timestamp) {
        final ScreenDatabase db = ScreenDatabase.getInstance();
        try {
            db.open();
            db.setTimestampOpened(categoryId, screenId, timestamp);
        } finally {
            DbUtils.close(db);
        }
    }
}

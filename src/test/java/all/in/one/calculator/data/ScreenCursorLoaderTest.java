/*
 * Checks that a cursor from ScreenCursorLoader.queryScreens keeps its database connection open
 * after the loader has closed the database. The connection stays open until the cursor itself is
 * closed. The private database field of the ScreenDatabase singleton is read to watch its state.
 */
package all.in.one.calculator.data;

import all.in.one.calculator.AppTestCase;
import all.in.one.calculator.data.screen.ScreenDatabase;
import all.in.one.calculator.data.screen.ScreenDbGateway;
import all.in.one.calculator.model.calculators.ItemFactory;
import all.in.one.calculator.model.calculators.items.CalculatorItem;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreenCursorLoaderTest extends AppTestCase {

    @Test
    public void cursorStaysReadableAfterLoaderClosedDatabaseAndClosesIt() {
        // Holding the gateway's lock keeps the start-up sync from opening the database meanwhile.
        synchronized (ScreenDbGateway.class) {
            ScreenDatabase.instance = null;
            // Clearing the singleton and syncing gives a filled table opened for this test's
            // application.
            ScreenDbGateway.syncScreens();
            CalculatorItem item = ItemFactory.getAll().get(0);

            // queryScreens has closed the database by the time it returns the cursor
            Cursor cursor = ScreenCursorLoader.forScreen(RuntimeEnvironment.getApplication(),
                    item.getCategory().getId(), item.getId()).queryScreens();
            // ReflectionHelpers reads the private field, so the test holds the SQLiteDatabase that
            // the singleton keeps.
            SQLiteDatabase database = ReflectionHelpers.getField(ScreenDatabase.getInstance(), "database");

            assertTrue(cursor.moveToFirst());
            assertEquals(item.getName(), cursor.getString(3));
            // The loader has released the database on its side, yet it stays open while the cursor
            // is live; reading the first row's name proves the cursor still works.
            assertTrue(database.isOpen());

            cursor.close();
            // Closing the cursor is what finally closes the database, so nothing stays open once
            // the caller is done with its rows.
            assertFalse(database.isOpen());
        }
    }
}

/*
 * Checks the screens table against the catalogue. ScreenDbGateway.syncScreens copies the catalogue
 * into the table, and ScreenCursorLoader queries it by category, favorites, recents or search.
 * Most tests first run a fresh sync with the ScreenDatabase singleton cleared. They then change
 * flags through the gateway and compare the names of the rows read back. Category 1 lists 11
 * screens here.
 */
package all.in.one.calculator.data;

import all.in.one.calculator.AppTestCase;
import all.in.one.calculator.data.screen.ScreenDatabase;
import all.in.one.calculator.data.screen.ScreenDbGateway;
import all.in.one.calculator.data.screen.ScreenDbTasks;
import all.in.one.calculator.data.screen.model.ScreenItem;
import all.in.one.calculator.model.calculators.ItemFactory;
import all.in.one.calculator.model.calculators.screens.base.BaseScreenItem;
import all.in.one.calculator.ui.fragments.screens.geometry.shapes.Circle;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScreenCatalogueTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Names of the loaded rows, with the search match after a colon when the cursor has one.
     */
    private static List<String> names(ScreenCursorLoader loader) {
        List<String> names = new ArrayList<>();
        Cursor cursor = loader.onLoadInBackground();
        while (cursor.moveToNext()) {
            // Column 3 holds the screen's name. A search cursor has more than seven columns, and
            // column 7 then holds the matched text, giving entries such as "Circle arc:Angle (°)".
            names.add(cursor.getString(3) + (cursor.getColumnCount() > 7 ? ":" + cursor.getString(7) : ""));
        }
        cursor.close();
        return names;
    }

    private List<String> category(boolean manageMode) {
        // The last argument is the inverse of manage mode: in manage mode disabled screens are
        // listed too, elsewhere only enabled ones.
        return names(ScreenCursorLoader.forCategory(context, 1, !manageMode));
    }

    private static void sync() {
        // Clearing the singleton makes the next database access open it again for this test's
        // application before the sync runs.
        ScreenDatabase.instance = null;
        ScreenDbGateway.syncScreens();
    }

    @Test
    public void syncOnStartFillsTableAndSecondStartKeepsFlags() throws Exception {
        ScreenDatabase.instance = null;
        // The scheduled sync runs in the background, so the loop polls up to 100 times, 50 ms
        // apart, for about five seconds, until all 11 rows appear.
        ScreenDbTasks.scheduleSync();
        for (int i = 0; i < 100 && category(true).size() < 11; i++) {
            Thread.sleep(50);
        }
        assertEquals(11, category(true).size());

        ScreenDbGateway.setScreenFavorite(1, 101, true, true);
        ScreenDbGateway.setScreenEnabled(1, 102, false);
        // A second sync must keep the flags set in between. Circle (101) stays a favorite and 102
        // stays off, so manage mode still counts 11 rows and normal mode 10.
        ScreenDbGateway.syncScreens();

        assertEquals(11, category(true).size());
        assertEquals(Collections.singletonList("Circle"), names(ScreenCursorLoader.forFavorites(context)));
        assertEquals(10, category(false).size());
    }

    @Test
    public void syncDeletesScreensMissingFromCatalogue() {
        // Holding the gateway's lock keeps the start-up sync from deleting the row early.
        synchronized (ScreenDbGateway.class) {
            sync();
            ScreenDatabase db = ScreenDatabase.getInstance().open();
            // Screen 199 is not in the catalogue. Inserting it directly raises the count to 12,
            // and the next sync must delete it, bringing the count back to 11.
            db.insertScreen(new BaseScreenItem(199, ItemFactory.getCategory(1), android.R.string.ok, 0, Circle.class));
            db.close();
            assertEquals(12, category(true).size());

            ScreenDbGateway.syncScreens();
            assertEquals(11, category(true).size());
        }
    }

    @Test
    public void searchListsNameMatchesBeforeKeywordMatches() {
        sync();
        // The query matches regardless of case. Name matches (Rectangle, Triangle) come first,
        // then Circle arc, which matches only through its keyword "Angle (°)".
        assertEquals(Arrays.asList("Rectangle:Rectangle", "Triangle:Triangle", "Circle arc:Angle (°)"),
                names(ScreenCursorLoader.forSearch(context, "ANGLE")));
    }

    @Test
    public void favoritesFollowToggleAndDraggedOrderAndRecentsFollowOpening() {
        sync();
        // Starred in the order 109, 101, 107. The loop below reverses the loaded order, as a drag
        // would, and updatePositions stores it under the positionn_favorite column.
        ScreenDbGateway.setScreenFavorite(1, 109, true, true);
        ScreenDbGateway.setScreenFavorite(1, 101, true, true);
        ScreenDbGateway.setScreenFavorite(1, 107, true, true);

        List<ScreenItem> dragged = new ArrayList<>();
        List<String> expected = new ArrayList<>();
        Cursor cursor = ScreenCursorLoader.forFavorites(context).onLoadInBackground();
        while (cursor.moveToNext()) {
            // Adding at index 0 reverses the loaded order, for the items and for the expected
            // names alike.
            dragged.add(0, new ScreenItem(cursor));
            expected.add(0, cursor.getString(3));
        }
        cursor.close();
        ScreenDbGateway.updatePositions("positionn_favorite", dragged);
        assertEquals(expected, names(ScreenCursorLoader.forFavorites(context)));

        // Unstarring Circle (101) removes it, while the other favorites keep their dragged order.
        ScreenDbGateway.setScreenFavorite(1, 101, false, false);
        expected.remove("Circle");
        assertEquals(expected, names(ScreenCursorLoader.forFavorites(context)));

        // Recents are listed newest first. 104 (Hexagon), opened at 2000, comes before 107
        // (Rectangle), opened at 1000.
        ScreenDbGateway.setScreenOpened(1, 107, 1000L);
        ScreenDbGateway.setScreenOpened(1, 104, 2000L);
        assertEquals(Arrays.asList("Hexagon", "Rectangle"), names(ScreenCursorLoader.forRecentlyOpened(context)));
    }

    @Test
    public void disablingHidesScreenOutsideManageModeUntilReset() {
        sync();
        // With 101 and 103 off, normal mode lists 9 rows while manage mode still lists all 11.
        // resetEnabled turns every screen back on.
        ScreenDbGateway.setScreenEnabled(1, 101, false);
        ScreenDbGateway.setScreenEnabled(1, 103, false);

        List<String> enabled = category(false);
        assertEquals(9, enabled.size());
        assertEquals(false, enabled.contains("Circle"));
        assertEquals(11, category(true).size());

        ScreenDbGateway.resetEnabled();
        assertEquals(11, category(false).size());
    }

    @Test
    public void disablingDropsScreenFromFavoritesAndRecents() {
        sync();
        // Turning screen 109 off drops its favorite and opened state, and turning it back on does
        // not restore them, so both lists end up empty.
        ScreenDbGateway.setScreenFavorite(1, 109, true, true);
        ScreenDbGateway.setScreenOpened(1, 109, 1000L);
        ScreenDbGateway.setScreenEnabled(1, 109, false);
        ScreenDbGateway.setScreenEnabled(1, 109, true);

        assertEquals(0, names(ScreenCursorLoader.forFavorites(context)).size());
        assertEquals(0, names(ScreenCursorLoader.forRecentlyOpened(context)).size());
    }
}

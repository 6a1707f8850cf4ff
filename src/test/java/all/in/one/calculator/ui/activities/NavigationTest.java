/*
 * Drives NavigationActivity, ScreenActivity and ManageActivity end to end on a tall 360x1200dp
 * screen, so all 11 rows of a list are laid out at once. The helpers poll the main looper until
 * loaders deliver the rows, then read holders by adapter position. Drawer rows switch sections,
 * and state written through ScreenDbGateway and shared preferences carries across activities. Each
 * test builds its own activities, and AppTestCase releases the database singleton afterwards.
 */
package all.in.one.calculator.ui.activities;

import all.in.one.calculator.AppTestCase;
import all.in.one.calculator.data.screen.ScreenDbGateway;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.model.calculators.items.CalculatorItem;
import all.in.one.calculator.ui.activities.preference.SettingsActivity;
import all.in.one.calculator.ui.adapter.ScreenAdapter;
import all.in.one.calculator.ui.adapters.holders.screens.base.ItemBaseHolder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.util.calculator.all.in.one.calculate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class NavigationTest extends AppTestCase {

    /**
     * Runs the main looper (and its clock) until the background database work and loaders have
     * brought the condition about.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round advances the looper clock by 20 ms and sleeps 10 ms of real time for the
        // background threads. After 300 rounds, about 6 s of looper time and 3 s of real time, the
        // loop gives up.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The condition is checked once more so that a timeout fails the test here instead of the
        // caller going on.
        assertTrue(condition.call());
    }

    /**
     * The shown screen list once it holds the given number of rows.
     */
    static RecyclerView list(final Activity activity, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = activity.findViewById(R.id.screen_list);
                // Both counts must match. The adapter may already hold rows that are not yet bound
                // to views, and findViewHolderForAdapterPosition needs the rows laid out.
                return list != null && list.isShown() && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
            }
        });
        return activity.findViewById(R.id.screen_list);
    }

    static CalculatorItem item(RecyclerView list, int position) {
        // The row must already be laid out, as list() ensures; its holder is cast to
        // ItemBaseHolder to reach the item it shows.
        return ((ItemBaseHolder) list.findViewHolderForAdapterPosition(position)).getItem();
    }

    private static View rowView(RecyclerView list, int position, int id) {
        // Idling first lets pending binds and posted updates settle before the row's child view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void openSection(NavigationActivity activity, int row) {
        RecyclerView drawer = activity.findViewById(R.id.list);
        // The click starts the section switch, and idling applies it before the caller checks the
        // result.
        drawer.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertEmptyMessage(final Activity activity, final int message) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View empty = activity.findViewById(R.id.empty_view);
                // Compares the empty view's text with the given string, so the message of the
                // expected section is checked, not just any empty state.
                return empty != null && empty.isShown() && ((TextView) activity.findViewById(R.id.empty_view_text)).getText().toString().equals(activity.getString(message));
            }
        });
    }

    @Test
    public void opensOnAllCalculatorsAndDrawerSwitchesSections() throws Exception {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().visible().get();

        // The first tab, Geometry, starts with Circle and holds 11 rows.
        RecyclerView list = list(activity, 11);
        assertEquals("Circle", item(list, 0).getName());
        assertEquals("Geometry", ((TabLayout) activity.findViewById(R.id.category_tabs)).getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.section_all_calculators), activity.getTitle().toString());

        // Row 0 of the drawer is its header; the sections follow: 100, 200, 300, 500.
        openSection(activity, 2);
        // A fresh database has no opened screens, so recents shows its own empty message.
        assertEmptyMessage(activity, R.string.label_no_items_recents);
        openSection(activity, 3);
        assertEmptyMessage(activity, R.string.label_no_items_favorites);
        assertEquals(activity.getString(R.string.section_favorites), activity.getTitle().toString());

        // Row 4 (section 500) starts SettingsActivity instead of switching the list in place.
        openSection(activity, 4);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAScreenOpensItAndItLeadsRecents() throws Exception {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup().visible();
        NavigationActivity activity = controller.get();
        RecyclerView list = list(activity, 11);
        // The item is read before the click, so the name and fragment class shown by the new
        // screen can be compared with it.
        CalculatorItem square = item(list, 8);
        list.findViewHolderForAdapterPosition(8).itemView.performClick();

        // The click only records the started intent, and the ScreenActivity is then built from
        // that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, intent).setup().visible().get();
        assertEquals(square.getName(), screen.getTitle().toString());
        assertEquals(square.getFragment().getClass(), screen.getSupportFragmentManager().findFragmentById(R.id.screen_container).getClass());

        // Picking another screen in the screen's own list swaps it in place.
        ((DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The screen's drawer holds its own list with the same 11 rows.
        RecyclerView screenList = list(screen, 11);
        CalculatorItem circle = item(screenList, 0);
        screenList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(circle.getName(), screen.getTitle().toString());
        assertEquals(circle.getFragment().getClass(), screen.getSupportFragmentManager().findFragmentById(R.id.screen_container).getClass());
        // No activity was started: the pick replaced the fragment within this ScreenActivity.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Back on the navigation, both opened screens are in recents, the last one first.
        controller.pause().stop().restart().resume();
        openSection(activity, 2);
        RecyclerView recents = list(activity, 2);
        // Recents list newest first, so circle, opened last, leads and square follows.
        assertEquals(circle.getName(), item(recents, 0).getName());
        assertEquals(square.getName(), item(recents, 1).getName());
    }

    @Test
    public void starsLongPressedInRecentsBecomeFavoritesAndAfterADragAnUnstarShows() throws Exception {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().visible().get();
        list(activity, 11);
        for (int screen = 101; screen <= 103; screen++) {
            // Each opening time equals the screen's id, so 103, the latest, heads recents.
            ScreenDbGateway.setScreenOpened(1, screen, screen);
        }
        openSection(activity, 2);
        RecyclerView recents = list(activity, 3);
        // Recents cannot be reordered, so the drag handle is hidden there.
        assertEquals(View.GONE, rowView(recents, 0, R.id.drag_icon).getVisibility());
        for (int i = 0; i < 3; i++) {
            // A long press on each row's star makes that screen a favorite, so all three appear in
            // favorites.
            rowView(recents, i, R.id.favorite).performLongClick();
        }

        openSection(activity, 3);
        RecyclerView favorites = list(activity, 3);
        // Favorites can be dragged, so their handle shows.
        assertEquals(View.VISIBLE, rowView(favorites, 0, R.id.drag_icon).getVisibility());
        // A drag's move, as its callback makes it; the drag has ended before the unstar.
        ((ScreenAdapter) favorites.getAdapter()).moveItem(0, 2);
        // After the move, row 0 holds what was row 1; unstarring it must remove that row and leave
        // two.
        rowView(favorites, 0, R.id.favorite).performLongClick();
        list(activity, 2);
    }

    @Test
    public void searchListsMatchesAndNamesAQueryWithout() throws Exception {
        final NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().visible().get();
        list(activity, 11);
        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();

        ((SearchView) search.getActionView()).setQuery("circ", false);
        // "circ" matches two names, Circle then Circle arc, and search results show no drag
        // handle.
        RecyclerView list = list(activity, 2);
        assertEquals("Circle", item(list, 0).getName());
        assertEquals("Circle arc", item(list, 1).getName());
        assertEquals(View.GONE, rowView(list, 0, R.id.drag_icon).getVisibility());

        ((SearchView) search.getActionView()).setQuery("xyz", false);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // For a search with no match, the empty text is the label, a space, then the query
                // in double quotes.
                return ((TextView) activity.findViewById(R.id.empty_view_text)).getText().toString().equals(activity.getString(R.string.label_no_items_search) + " \"xyz\"");
            }
        });
    }

    @Test
    public void manageSwitchesScreensOffAndResetBringsThemBack() throws Exception {
        ActivityController<ManageActivity> controller = Robolectric.buildActivity(ManageActivity.class).setup().visible();
        list(controller.get(), 11);
        // After a rotation the loader hands back the cursor that binding has moved to the last row;
        // the category must not be stored as disabled meanwhile.
        final List<Boolean> categoryStates = new ArrayList<>();
        SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                // Records category 1's stored enabled flag, read with a default of true, on every
                // preference write.
                categoryStates.add(preferences.getBoolean("category_enabled_1", true));
            }
        };
        PreferenceManager.getDefaultSharedPreferences(controller.get()).registerOnSharedPreferenceChangeListener(listener);
        // recreate stands in for the rotation, after which the list is loaded again from the
        // handed-back cursor.
        ManageActivity manage = controller.recreate().get();
        RecyclerView switches = list(manage, 11);
        // No write during the recreation may have stored category 1 as disabled.
        assertFalse(categoryStates.contains(false));
        // A navigation activity built alongside shows how changes in manage reach the main list.
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().visible().get();

        // Off and on again within the write's delay stores nothing.
        switches.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The second click on row 0 turns it back on within the write's delay.
        switches.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Advancing 200 ms of looper time lets any delayed write from the two clicks run before
        // row 1 is switched off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        switches.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Only row 1's switch took effect: the main list drops to 10 rows and still starts with
        // Circle.
        assertEquals("Circle", item(list(navigation, 10), 0).getName());

        // Switching off every row except row 1, which is already off, leaves the category with
        // nothing enabled.
        for (int i = 0; i < 11; i++) {
            if (i != 1) {
                switches.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        final RecyclerView list = navigation.findViewById(R.id.screen_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With nothing enabled, the empty view shows a button, and clicking it starts
                // ManageActivity.
                return ((View) list.getParent()).findViewById(R.id.empty_view_button).isShown();
            }
        });
        ((View) list.getParent()).findViewById(R.id.empty_view_button).performClick();
        assertEquals(ManageActivity.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());

        // Reset turns every screen back on, so the main list returns to 11 rows.
        shadowOf(manage).clickMenuItem(R.id.action_reset);
        list(navigation, 11);
    }

    @Test
    public void shortcutActionPinsAShortcutThatOpensTheScreenAndBackLeadsToNavigation() throws Exception {
        // The extras name section 100, category 1 and screen 109, so the screen opens directly
        // without going through a list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenActivity.class)
                .putExtra("section_id", 100).putExtra("category_id", 1).putExtra("screen_id", 109);
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        // The shortcut action pins exactly one shortcut, and its intent must reopen screen 109,
        // titled "Square".
        shadowOf(screen).clickMenuItem(R.id.action_shortcut);

        List<ShortcutInfo> pinned = screen.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        ScreenActivity opened = Robolectric.buildActivity(ScreenActivity.class, pinned.get(0).getIntent()).setup().get();
        assertEquals("Square", opened.getTitle().toString());

        // Back from a screen opened this way starts NavigationActivity and finishes the screen.
        opened.onBackPressed();
        Intent navigation = shadowOf(opened).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), navigation.getComponent().getClassName());
        // The lookup defaults to true, so this passes only when the extra is set to false
        // explicitly.
        assertFalse(navigation.getBooleanExtra("calculator_mode", true));
        assertTrue(opened.isFinishing());
    }

    @Test
    public void opensOnTheCalculatorForTheTileAndInCalculatorModeUnlessToldNot() {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("shortcut", "calculator");
        // The extra "shortcut" with the value "calculator" opens the calculator pager on page 1.
        assertEquals(1, page(tile));

        // With calculator mode on, a plain launch opens page 1, while calculator_mode set to false
        // overrides the setting and opens page 0.
        Settings.AppSettings.setCalculatorMode(true);
        assertEquals(1, page(new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)));
        assertEquals(0, page(new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("calculator_mode", false)));
    }

    private static int page(Intent intent) {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        // The current item of calculator_pager tells which page the activity opened on.
        return ((ViewPager) activity.findViewById(R.id.calculator_pager)).getCurrentItem();
    }
}

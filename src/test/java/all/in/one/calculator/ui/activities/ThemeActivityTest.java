/*
 * Drives ThemeActivity through a real theme pick and checks three effects in order. First, the
 * pick is stored in settings and the activity closes itself. Second, a SettingsActivity built
 * afterwards resolves its colour attributes from the stored theme. Third, back on a fresh
 * ThemeActivity starts NavigationActivity with the clear-task flag set. Each UI action is followed
 * by idling the main looper, so posted work finishes before the assertions.
 */
package all.in.one.calculator.ui.activities;

import all.in.one.calculator.AppTestCase;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.settings.Theme;
import all.in.one.calculator.ui.activities.preference.SettingsActivity;
import all.in.one.calculator.ui.fragments.ThemePicker;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.util.calculator.all.in.one.calculate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import libs.common.utils.ResourceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest extends AppTestCase {

    @Test
    public void pickingADarkThemeSavesItForTheNextActivityAndBackReturnsToNavigation() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().visible().get();
        ((ViewPager) activity.findViewById(R.id.theme_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();

        RecyclerView darkList = null;
        // Every attached fragment is scanned, so the last ThemePicker whose "type" argument is 2
        // wins; if none matches, darkList stays null and the click below throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ThemePicker && fragment.getArguments().getInt("type") == 2) {
                darkList = (RecyclerView) fragment.getView();
            }
        }
        // The dark page lists DARK first, so row 1 is DARK_RED.
        darkList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Advances the main looper two seconds, so any task the click posted with a delay runs
        // before the save and finish are checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Theme.DARK_RED, Settings.AppSettings.getTheme());
        assertTrue(activity.isDestroyed());

        // A new activity is built so it applies the stored theme on creation; the expected values
        // are what DARK_RED makes these two attributes resolve to.
        SettingsActivity next = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(0xFF303030, ResourceUtils.AttributeResolver.getColor(next, R.attr.colorPanelBackground));
        assertEquals(0xFFF44336, ResourceUtils.AttributeResolver.getColor(next, android.support.v7.appcompat.R.attr.colorPrimary));

        // The back press goes to a second ThemeActivity because the first one has already been
        // destroyed; only the intent it starts is checked.
        Robolectric.buildActivity(ThemeActivity.class).setup().get().onBackPressed();
        Intent navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), navigation.getComponent().getClassName());
        assertTrue((navigation.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}

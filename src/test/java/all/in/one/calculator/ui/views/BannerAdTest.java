/*
 * Checks the banner ad area of SettingsActivity and the house ads that can fill it. One test
 * confirms that a house ad banner stays in place while no other ad loads, and that pro users get
 * no ad area at all. The other test clicks each house ad type from 1 to 5 and records what each
 * one starts, using describe to reduce every intent to a string.
 */
package all.in.one.calculator.ui.views;

import all.in.one.calculator.AppTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.in.one.calculator.features.houseads.HouseAdFactory;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.ui.activities.ThemeActivity;
import all.in.one.calculator.ui.activities.preference.SettingsActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.util.calculator.all.in.one.calculate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest extends AppTestCase {

    @Test
    public void houseAdStaysWhileNoAdLoadsAndNoneForPro() {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Six seconds of looper time lets any delayed ad work posted during setup run before the
        // container is inspected.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        ViewGroup container = activity.findViewById(R.id.ad_container);
        assertTrue(container.getChildAt(0) instanceof BannerAd);
        assertNotNull(container.findViewById(R.id.cta));
        // Exactly two log lines tagged "Ads" may start with "Banner" after that wait.
        assertEquals(2, ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("Banner")).count());

        Settings.AppSettings.setPro(true);
        // Pro status is read when an activity is built, so a new activity is needed to see the
        // change.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_shadow).getVisibility());
    }

    @Test
    public void eachHouseAdClickStartsWhatItSays() {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        String[] started = new String[5];
        for (int type = 1; type <= 5; type++) {
            // Each house ad view is built without a parent and clicked, and what it started is
            // stored at index type−1.
            HouseAdFactory.create(type).createView(activity, null, false).performClick();
            started[type - 1] = describe(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }

        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=" + activity.getPackageName(), started[0]);
        assertEquals("android.intent.action.SEND null", started[1]);
        assertEquals("android.intent.action.VIEW https://www.facebook.com/YOUR_FACEBOOK_PAGE_ID", started[2]);
        assertEquals(ThemeActivity.class.getName(), started[3]);
        // Type 5 starts nothing, so describe gets null; a toast with the unavailable message
        // appears instead.
        assertNull(started[4]);
        assertEquals(activity.getString(R.string.pro_purchase_unavailable), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reduces an intent to one comparable string. Null stays null, an explicit intent gives its
     * class name, and a chooser is unwrapped through EXTRA_INTENT recursively. Anything else gives
     * its action and data, and missing data prints as "null", as in the SEND case.
     */
    private static String describe(Intent intent) {
        if (intent == null || intent.getComponent() != null) {
            return intent == null ? null : intent.getComponent().getClassName();
        }
        Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return chosen != null ? describe(chosen) : intent.getAction() + " " + intent.getDataString();
    }
}

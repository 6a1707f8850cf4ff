/*
 * Drives the consent dialog, the purchase path and the rating prompt through the real activities.
 * Each test acts on the UI through preferences, dialog buttons or repeated launches, then runs the
 * main looper. Effects are checked through shadows: ad requests logged under the tag "Ads", toasts
 * and started activities.
 */
package all.in.one.calculator.helpers;

import all.in.one.calculator.AppTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import all.in.one.calculator.ui.activities.NavigationActivity;
import all.in.one.calculator.ui.activities.preference.SettingsActivity;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.telephony.TelephonyManager;

import com.util.calculator.all.in.one.calculate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    private static PreferenceFragmentCompat settings() {
        // setup runs the activity through its lifecycle, after which the settings fragment is
        // looked up in R.id.container. The consent test takes the latest dialog shown right after
        // this call as the form.
        AppCompatActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String lastBannerRequest() {
        String last = null;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Ads")) {
            // Keeps the last message that starts with "Banner", so a later request replaces an
            // earlier one; null if none was logged.
            last = log.msg.startsWith("Banner") ? log.msg : last;
        }
        return last;
    }

    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // The button's handlers post work to the main looper; idling runs it before the next
        // assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void consentDeclinedInEeaAsksForNonPersonalizedAdsAndSettingsAskAgain() {
        // A German SIM country places the device in the EEA, where consent must be asked for.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("de");
        PreferenceFragmentCompat settings = settings();
        Dialog form = ShadowDialog.getLatestDialog();
        press(form, DialogInterface.BUTTON_NEGATIVE);
        // Advancing the looper clock by one second lets the delayed banner request run and be
        // logged; its extras must carry npa=1 after the decline.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(lastBannerRequest(), lastBannerRequest().contains("AdMobAdapter:npa=1"));

        // The gdpr preference must open a new form rather than reuse the first one. Agreeing in it
        // grants consent, and the following request drops npa.
        settings.findPreference("gdpr").performClick();
        assertNotSame(form, ShadowDialog.getLatestDialog());
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(GdprConsentManager.hasConsent());
        assertFalse(lastBannerRequest(), lastBannerRequest().contains("npa"));
    }

    @Test
    public void purchaseAnswersUnpaidAndNothingUnlocks() {
        PreferenceFragmentCompat settings = settings();
        // Purchasing cannot complete: the click ends in the pro_purchase_unavailable toast. Pro
        // stays off, so a freshly built settings screen still offers get_pro.
        settings.findPreference("get_pro").performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(app.getString(R.string.pro_purchase_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(Settings.AppSettings.isPro());
        assertTrue(settings().findPreference("get_pro").isVisible());
    }

    @Test
    public void appRaterAsksAfterTheSetLaunchesAndRatingOpensTheStore() {
        // Each launch is counted. Four launches show no dialog, and the fifth makes the rater ask.
        for (int i = 0; i < 4; i++) {
            Robolectric.buildActivity(NavigationActivity.class).setup();
        }
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        Robolectric.buildActivity(NavigationActivity.class).setup();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        // Rating opens the store's web page for this package, the same address that
        // AppLinks.getShareLink builds.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
    }
}

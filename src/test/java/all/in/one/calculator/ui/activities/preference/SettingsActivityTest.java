/*
 * Exercises the preference screens of SettingsActivity, HelpActivity and CreditsActivity through
 * their fragments. List dialogs must store a choice only on the positive button and show it as the
 * summary, switches must flip their setting or engine state, and link items must start the right
 * intents. The helpers wrap the repeated steps: open builds an activity and returns its preference
 * fragment, click presses a preference by key, choose answers the latest dialog, and nextStarted
 * pops the next intent the application recorded. Each action ends by idling the main looper.
 */
package all.in.one.calculator.ui.activities.preference;

import all.in.one.calculator.AppTestCase;
import all.in.one.calculator.helpers.NotificationTopics;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.settings.CalculatorLayout;
import all.in.one.calculator.settings.DecimalSeparator;
import all.in.one.calculator.settings.MeasuringUnit;
import all.in.one.calculator.ui.activities.ManageActivity;
import all.in.one.calculator.ui.activities.ThemeActivity;
import all.in.one.calculator.ui.fragments.preference.base.PreferenceFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.Preference;
import android.support.v7.preference.TwoStatePreference;

import com.util.calculator.all.in.one.calculate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import libs.calculator.engine.CalculatorEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppTestCase {

    /**
     * Builds the activity up to visible and returns the fragment in R.id.container; the cast fails
     * unless that fragment is a PreferenceFragment.
     */
    private static PreferenceFragment open(Class<? extends AppCompatActivity> activityClass) {
        AppCompatActivity activity = Robolectric.buildActivity(activityClass).setup().visible().get();
        return (PreferenceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Preference click(PreferenceFragment fragment, String key) {
        Preference preference = fragment.findPreference(key);
        // Clicking runs whatever the preference triggers (a dialog, a toggle or an intent), and
        // the idle lets work it posted finish before the caller asserts.
        preference.performClick();
        ShadowLooper.idleMainLooper();
        return preference;
    }

    /** Picks an item of the dialog the last click opened, presses a button, lets the bus deliver. */
    private static void choose(int item, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item index is passed as both position and id, selecting the entry the way a tap on
        // the list would before the button press.
        dialog.getListView().performItemClick(null, item, item);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each call consumes one recorded intent, so calls must follow the clicks in the same order,
     * and they return null once nothing is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dialogItemsStoreTheChoiceOnOkAndShowItAsSummary() {
        PreferenceFragment settings = open(SettingsActivity.class);

        Preference units = click(settings, "measuring_units");
        // Item 1 of the units dialog is IMPERIAL, and its label becomes the preference summary.
        choose(1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MeasuringUnit.IMPERIAL, Settings.AppSettings.getMeasuringUnits());
        assertEquals("Imperial", units.getSummary());

        Preference places = click(settings, "decimal_places");
        // Cancelling with item 5 selected leaves the stored value at 3; the same pick with OK then
        // stores 5, so item 5 maps to five places.
        choose(5, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, Settings.AppSettings.getDecimalPlaces());
        click(settings, "decimal_places");
        choose(5, DialogInterface.BUTTON_POSITIVE);
        assertEquals(5, Settings.AppSettings.getDecimalPlaces());
        assertEquals("5", places.getSummary());

        Preference layout = click(settings, "calculator_layout");
        choose(1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(CalculatorLayout.SCIENTIFIC, Settings.AppSettings.getCalculatorLayout());
        assertEquals("Scientific", layout.getSummary());
        // Picking the scientific layout also reaches the shared engine, not only the stored
        // setting.
        assertTrue(CalculatorEngine.getInstance(RuntimeEnvironment.getApplication()).isScientific());

        Preference format = click(settings, "number_format");
        choose(1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(DecimalSeparator.COMMA_DOT, Settings.AppSettings.getNumberFormat());
        // The number format summary is the separator's example text rather than a name.
        assertEquals(DecimalSeparator.COMMA_DOT.getExample(), format.getSummary());
    }

    @Test
    public void togglesFlipTheirSettingAndOtherItemsOpenTheirScreens() {
        PreferenceFragment settings = open(SettingsActivity.class);

        // Each toggle is clicked once. The state after that single click shows which ones turn on
        // (keyboard input, calculator mode, digit vibration) and which turn off (memory, promo).
        // Each check beside it reads the matching setting, engine flag or topic subscription.
        assertTrue(((TwoStatePreference) click(settings, "keyboard_input")).isChecked());
        assertTrue(Settings.AppSettings.isKeyboardInput());
        assertTrue(((TwoStatePreference) click(settings, "calculator_mode")).isChecked());
        assertTrue(Settings.AppSettings.isCalculatorMode());
        assertFalse(((TwoStatePreference) click(settings, "calculator_memory")).isChecked());
        assertFalse(CalculatorEngine.getInstance(RuntimeEnvironment.getApplication()).isMemoryEnabled());
        assertTrue(((TwoStatePreference) click(settings, "digit_vibration")).isChecked());
        assertTrue(Settings.AppSettings.isDigitVibration());
        assertFalse(((TwoStatePreference) click(settings, "promo")).isChecked());
        assertFalse(NotificationTopics.isSubscribed("promo"));

        click(settings, "theme");
        // Plain screens are started by explicit class, so the component name identifies them.
        assertEquals(ThemeActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(settings, "manage_items");
        assertEquals(ManageActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(settings, "help");
        assertEquals(HelpActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(settings, "credits");
        assertEquals(CreditsActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(settings, "rate");
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        click(settings, "facebook");
        assertTrue(nextStarted().getDataString().startsWith("https://www.facebook.com/"));
        click(settings, "share");
        // Share and invite are wrapped in a chooser, so the real intent is read from its
        // EXTRA_INTENT extra.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must end with a newline followed by the store link built from the running
        // package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName()));
        click(settings, "invite");
        Intent invite = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, invite.getAction());
    }

    @Test
    public void helpItemsWriteMailsAndCreditsOpenTheirSites() {
        // The issue item opens a chooser around a mailto intent with a fixed subject, while the
        // credits item below starts a view intent directly, with no chooser.
        click(open(HelpActivity.class), "issue");
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("[All-In-One Calculator] Report an issue", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(open(CreditsActivity.class), "jscience");
        Intent site = nextStarted();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://jscience.org", site.getDataString());
    }
}

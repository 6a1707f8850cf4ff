/*
 * Runs the calculator page inside a real NavigationActivity under Robolectric. Keys are pressed by
 * tag or view id, and the expression, result and previous-evaluation views are read back as text.
 * setUp fixes two decimal places, builds the activity and clears the expression and memory before
 * every test. Most tests change a setting through Settings.AppSettings and then call
 * ConfigLoader.apply before checking which key groups are shown.
 */
package libs.calculator.fragments;

import all.in.one.calculator.AppTestCase;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.settings.CalculatorLayout;
import all.in.one.calculator.settings.DecimalSeparator;
import all.in.one.calculator.ui.activities.NavigationActivity;
import all.in.one.calculator.ui.fragments.dialogs.NumberFormatDialog;
import all.in.one.calculator.utils.ConfigLoader;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.util.calculator.all.in.one.calculate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalculatorFragmentTest extends AppTestCase {

    private static final int EQUALS = R.id.calculator_equals;

    private NavigationActivity activity;
    private CalculatorFragment fragment;

    @Before
    public void setUp() {
        // Two decimal places is what makes 1÷3 show as 0.33, and reload applies it before the
        // activity is built.
        Settings.AppSettings.setDecimalPlaces(2);
        ConfigLoader.reload();
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        fragment = (CalculatorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_calculator);
        // The engine is shared, so each test starts from an empty expression and memory.
        press(R.id.calculator_clear, R.id.calculator_memory_clear);
    }

    @Test
    public void keysEvaluateAndShowErrors() {
        // Typing 12+30 one digit at a time gives 42.
        press("1", "2", "+", "3", "0", EQUALS);
        assertEquals("42", text(R.id.calculator_result));

        press("1", "÷", "3", EQUALS);
        assertEquals("0.33", text(R.id.calculator_result));
        // The previous evaluation stays above the current one.
        assertEquals("12+30 = 42", text(R.id.calculator_previous));

        // Dividing by zero shows the app's error string in place of a number.
        press("1", "÷", "0", EQUALS);
        assertEquals(activity.getString(R.string.calculator_error), text(R.id.calculator_result));
    }

    @Test
    public void numberFormatDialogReformatsResult() {
        press("1", "2", "3", "4", ".", "5", EQUALS);
        // Idling the main looper lets the fragment transaction commit, so the dialog exists before
        // it is looked up.
        new NumberFormatDialog().show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list items follow DecimalSeparator order, so the ordinal selects COMMA_DOT: a comma
        // for decimals and a dot for grouping.
        dialog.getListView().performItemClick(null, DecimalSeparator.COMMA_DOT.ordinal(), 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After OK, the 1234.5 already on screen is rewritten in the new format.
        assertEquals("1.234,5", text(R.id.calculator_result));
    }

    @Test
    public void memoryKeysShowAndRecall() {
        Settings.AppSettings.setCalculatorMemory(false);
        ConfigLoader.apply();
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.calculator_memory_keys).getVisibility());

        Settings.AppSettings.setCalculatorMemory(true);
        ConfigLoader.apply();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.calculator_memory_keys).getVisibility());

        // Memory holds 7 after M+, and recall replaces the 3 just typed, so the expression reads
        // 2×7.
        press("7", R.id.calculator_memory_add, R.id.calculator_clear, "2", "×", "3", R.id.calculator_memory_recall);
        assertEquals("2×7", text(R.id.calculator_expression));
        // The equals key gives 14, and memory goes from 7 to −7 to −21 after two M− presses before
        // it is recalled.
        press(EQUALS, R.id.calculator_memory_subtract, R.id.calculator_memory_subtract, R.id.calculator_memory_recall);
        // The recalled value is written with the minus sign character, not a hyphen.
        assertEquals("−21", text(R.id.calculator_expression));
    }

    @Test
    public void scientificLayoutEvaluatesFunction() {
        Settings.AppSettings.setCalculatorLayout(CalculatorLayout.SCIENTIFIC);
        ConfigLoader.apply();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.calculator_scientific_keys).getVisibility());

        // The equals key evaluates an unclosed √(9 as 3.
        press("√(", "9", EQUALS);
        assertEquals("3", text(R.id.calculator_result));
    }

    @Test
    public void percentClosesParenthesesAndGoesOnFromResult() {
        // A percent after × takes 10 as 0.1, so 200×10% gives 20.
        press("2", "0", "0", "×", "1", "0", "%", EQUALS);
        assertEquals("20", text(R.id.calculator_result));

        // Starting with an operator continues from the last result, 20, and the open parenthesis
        // is evaluated without being closed: 20×(1+1 gives 40.
        press("×", "(", "1", "+", "1", EQUALS);
        assertEquals("20×(1+1", text(R.id.calculator_expression));
        assertEquals("40", text(R.id.calculator_result));
    }

    @Test
    public void deleteRemovesWholeFunction() {
        // Delete removes the whole sin( token, not just its bracket.
        press("5", "sin(", R.id.calculator_delete);
        assertEquals("5", text(R.id.calculator_expression));
    }

    @Test
    public void typedKeysReachOnlySelectedPage() {
        // Keyboard input is on, yet a key typed before the calculator's page is selected leaves
        // the expression empty.
        Settings.AppSettings.setKeyboardInput(true);
        type(KeyEvent.KEYCODE_4);
        assertEquals("", text(R.id.calculator_expression));

        activity.goToSecondPage();
        // Once goToSecondPage has run, typed keys reach the calculator: 4*2 followed by Enter
        // gives 8.
        type(KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_ENTER);
        assertEquals("8", text(R.id.calculator_result));
    }

    /**
     * String keys are matched by view tag and Integer keys by view id, and the fragment's view is
     * looked up again on each press.
     */
    private void press(Object... keys) {
        for (Object key : keys) {
            View view = fragment.getView();
            (key instanceof String ? view.findViewWithTag(key) : view.findViewById((Integer) key)).performClick();
        }
    }

    private void type(int... keyCodes) {
        for (int keyCode : keyCodes) {
            // Each key sends a down event and then an up event, as a physical press would.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}

/*
 * Tests two custom views outside any real screen, each hosted in a bare AppCompatActivity.
 * SolutionButton is given a solution through an anonymous SolutionData and clicked; the intent it
 * starts builds a SolutionActivity whose three text views must show the expression, explanation
 * and answer. UnitsSpinner is made the content view, and picking its second entry must both store
 * IMPERIAL in settings and reach the registered listener.
 */
package all.in.one.calculator.ui.views;

import all.in.one.calculator.AppTestCase;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.settings.MeasuringUnit;
import all.in.one.calculator.ui.activities.SolutionActivity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Spinner;
import android.widget.TextView;

import com.util.calculator.all.in.one.calculate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SolutionAndUnitsViewsTest extends AppTestCase {

    @Test
    public void solutionButtonOpensTheSolutionWithItsThreeTexts() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SolutionButton button = new SolutionButton(activity);
        // The three strings differ from each other, so each one can only match the view meant to
        // show it.
        button.setSolution(new SolutionButton.SolutionData() {
            public String getExpression() {
                return "A = π × r²";
            }

            public String getAnswer() {
                return "12.566";
            }

            public String getExplanation() {
                return "A = 3.14159 × 2²";
            }
        });
        button.findViewById(R.id.button).performClick();

        // The intent is read from the host activity's shadow, which is where the button's start
        // request is recorded.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SolutionActivity solution = Robolectric.buildActivity(SolutionActivity.class, intent).setup().get();
        assertEquals("A = π × r²", ((TextView) solution.findViewById(R.id.expression)).getText().toString());
        assertEquals("A = 3.14159 × 2²", ((TextView) solution.findViewById(R.id.explanation)).getText().toString());
        assertEquals("12.566", ((TextView) solution.findViewById(R.id.answer)).getText().toString());
    }

    @Test
    public void unitsSpinnerStoresThePickedUnitAndTellsItsListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        UnitsSpinner units = new UnitsSpinner(activity);
        // Attaching the spinner to the visible activity gives it a layout pass, which Spinner
        // needs before it reports selections.
        activity.setContentView(units);
        final List<MeasuringUnit> told = new ArrayList<>();
        units.setOnUnitsChangedListener(new UnitsSpinner.OnUnitsChangedListener() {
            @Override
            public void onUnitsChanged(MeasuringUnit unit) {
                told.add(unit);
            }
        });
        ShadowLooper.idleMainLooper();

        ((Spinner) units.findViewById(R.id.spinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(MeasuringUnit.IMPERIAL, Settings.AppSettings.getMeasuringUnits());
        // The listener hears METRIC before IMPERIAL, so the spinner also reports its starting
        // selection, and the listener was registered early enough to get it.
        assertEquals(Arrays.asList(MeasuringUnit.METRIC, MeasuringUnit.IMPERIAL), told);
    }
}

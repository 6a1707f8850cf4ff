/*
 * Opens geometry shape screens inside ScreenActivity and checks three things: outputs update from
 * typed inputs, they blank out when an input is missing, and they follow the chosen number format
 * and decimal places. open builds the activity for one screen and returns that fragment's view,
 * and type and text write and read TextViews by id.
 */
package all.in.one.calculator.ui.fragments.screens.geometry.shapes;

import all.in.one.calculator.AppTestCase;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.settings.DecimalSeparator;
import all.in.one.calculator.ui.activities.ScreenActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.util.calculator.all.in.one.calculate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShapeScreensTest extends AppTestCase {

    private View open(int screenId) {
        // Only screen_id varies between calls; section 100 and category 1 stay fixed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenActivity.class)
                .putExtra("section_id", 100).putExtra("category_id", 1).putExtra("screen_id", screenId);
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.screen_container).getView();
    }

    private static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void shapesComputeFromInputsAndEmptyInputClears() {
        View circle = open(101);
        type(circle, R.id.radiusInput, "2");
        // Radius 2 gives area π×2² and perimeter 2π×2, both about 12.566 when rounded to three
        // places.
        assertEquals("12.566", text(circle, R.id.areaOutput));
        assertEquals("12.566", text(circle, R.id.perimeterOutput));

        View trapezoid = open(110);
        type(trapezoid, R.id.topInput, "4");
        type(trapezoid, R.id.baseInput, "10");
        // With the height still empty, the area stays blank instead of showing a partial result.
        assertEquals("", text(trapezoid, R.id.areaOutput));
        type(trapezoid, R.id.heightInput, "4");
        assertEquals("28", text(trapezoid, R.id.areaOutput));
        // Area is (4+10)/2×4 = 28. Perimeter 24 matches two legs of 5 each, from an overhang of
        // (10−4)/2 = 3 and a height of 4.
        assertEquals("24", text(trapezoid, R.id.perimeterOutput));

        type(trapezoid, R.id.baseInput, "");
        assertEquals("", text(trapezoid, R.id.areaOutput));
        assertEquals("", text(trapezoid, R.id.perimeterOutput));

        View square = open(109);
        // A side of 10^160 squares to 10^320, which is above the double range, so the area
        // overflows to infinity and shows as ∞.
        type(square, R.id.sideInput, "1" + "0".repeat(160));
        assertEquals("∞", text(square, R.id.areaOutput));
    }

    @Test
    public void numbersUseChosenSeparatorAndDecimalPlaces() {
        Settings.AppSettings.setNumberFormat(DecimalSeparator.COMMA_DOT);
        Settings.AppSettings.setDecimalPlaces(1);
        View rectangle = open(107);
        type(rectangle, R.id.lengthInput, "1000,5");
        type(rectangle, R.id.widthInput, "2,25");
        // With one decimal place and comma decimals, 1000.5×2.25 = 2251.125 shows as 2.251,1, and
        // 2×(1000.5+2.25) = 2005.5 shows as 2.005,5.
        assertEquals("2.251,1", text(rectangle, R.id.areaOutput));
        assertEquals("2.005,5", text(rectangle, R.id.perimeterOutput));
    }
}

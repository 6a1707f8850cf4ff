/*
 * Checks that confirming ClearHistoryDialog empties the calculator engine's previous line. The
 * engine is fetched as a shared instance from the activity, so the test fills it, shows the
 * dialog, presses the positive button and reads that same instance.
 */
package all.in.one.calculator.ui.fragments.dialogs;

import all.in.one.calculator.AppTestCase;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import libs.calculator.engine.CalculatorEngine;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ClearHistoryDialogTest extends AppTestCase {

    @Test
    public void confirmingClearsTheCalculatorHistory() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CalculatorEngine engine = CalculatorEngine.getInstance(activity);
        engine.input("1+1");
        engine.evaluate();
        // Typing after evaluate keeps the finished "1+1 = 2" as the previous line, which gives the
        // dialog something to clear.
        engine.input("+2");
        assertEquals("1+1 = 2", engine.getPrevious());

        new ClearHistoryDialog().show(activity.getSupportFragmentManager(), null);
        // Idling commits the fragment transaction, so the dialog exists before ShadowDialog looks
        // it up.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", engine.getPrevious());
    }
}

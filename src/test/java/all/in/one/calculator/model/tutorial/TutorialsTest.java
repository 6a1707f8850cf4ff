/*
 * Checks that Tutorials shows a tip as a TapTargetView added to the decor view over a target. A
 * dismissal by the user reaches the listener and the tip is removed. The same tip is not shown a
 * second time.
 */
package all.in.one.calculator.model.tutorial;

import all.in.one.calculator.AppTestCase;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TutorialsTest extends AppTestCase {

    @Test
    public void aTipIsShownOnceAndReportsItsDismissal() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        View target = new View(activity);
        activity.setContentView(target);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The child count before the tip: the tip is expected at this index, and its removal must
        // bring the count back.
        int children = decor.getChildCount();
        final boolean[] dismissed = {false};

        Tutorials.showWithListener(activity, Tutorials.Tip.MANAGE_ITEMS_ENABLE, target, new TapTargetView.Listener() {
            @Override
            public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                dismissed[0] = userInitiated;
            }
        });
        TapTargetView tip = (TapTargetView) decor.getChildAt(children);
        // The tip's first child holds the title as its own first child; MANAGE_ITEMS_ENABLE must
        // read "Show or hide".
        assertEquals("Show or hide", ((TextView) ((ViewGroup) tip.getChildAt(0)).getChildAt(0)).getText().toString());
        // A click on the tip dismisses it as the user's own act, so the listener receives
        // userInitiated true.
        tip.performClick();
        assertTrue(dismissed[0]);
        assertEquals(children, decor.getChildCount());

        // The tip has been seen once already, so showing it again adds no view.
        Tutorials.show(activity, Tutorials.Tip.MANAGE_ITEMS_ENABLE, target);
        assertEquals(children, decor.getChildCount());
    }
}

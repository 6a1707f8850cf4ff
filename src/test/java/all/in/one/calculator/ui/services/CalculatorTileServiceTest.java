/*
 * Checks that tapping the quick settings tile starts NavigationActivity, and that the intent it
 * sends opens the calculator pager on page 1. The service is created by Robolectric and its
 * onClick is called directly. The recorded intent is then used to build a real NavigationActivity.
 */
package all.in.one.calculator.ui.services;

import all.in.one.calculator.AppTestCase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import all.in.one.calculator.ui.activities.NavigationActivity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.util.calculator.all.in.one.calculate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTileServiceTest extends AppTestCase {

    @Test
    public void tileClickOpensNavigationOnTheCalculatorPage() {
        // startActivityAndCollapse(Intent) throws on a phone for apps that target 34 or above.
        assertEquals(28, RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion);
        Robolectric.setupService(CalculatorTileService.class).onClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), intent.getComponent().getClassName());
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        // Page 1 comes only from what the service put into the intent, since nothing else in the
        // test moves the pager.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.calculator_pager)).getCurrentItem());
    }
}

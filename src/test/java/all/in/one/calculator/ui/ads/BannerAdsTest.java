package all.in.one.calculator.ui.ads;

import all.in.one.calculator.AppTestCase;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.ui.activities.SolutionActivity;
import all.in.one.calculator.ui.views.BannerAd;

import android.view.View;
import android.view.ViewGroup;

import com.util.calculator.all.in.one.calculate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest extends AppTestCase {

    @Test
    public void theSharedBannerShowsInTheAdContainerExceptForPro() {
        SolutionActivity free = Robolectric.buildActivity(SolutionActivity.class).setup().get();
        ViewGroup container = free.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof BannerAd);

        Settings.AppSettings.setPro(true);
        SolutionActivity pro = Robolectric.buildActivity(SolutionActivity.class).setup().get();
        assertEquals(View.GONE, pro.findViewById(R.id.ad_container).getVisibility());
        assertEquals(View.GONE, pro.findViewById(R.id.ad_shadow).getVisibility());
        assertEquals(0, ((ViewGroup) pro.findViewById(R.id.ad_container)).getChildCount());
    }
}

package all.in.one.calculator;

import all.in.one.calculator.data.screen.ScreenDatabase;
import all.in.one.calculator.ui.views.BannerAd;

import org.junit.After;

/**
 * Robolectric makes a new application for each test, while the app's singletons live on in the same
 * class loader holding the old test's context: each test releases them.
 */
public abstract class AppTestCase {

    @After
    public void releaseSingletons() {
        ScreenDatabase.instance = null;
        BannerAd.destroyAd();
    }
}

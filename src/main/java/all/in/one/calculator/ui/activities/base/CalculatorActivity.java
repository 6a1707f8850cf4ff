/*
 * Base for screens that pair a page with a calculator fragment in a two-page pager. Subclasses
 * must call initCalculator after setting their layout and before using the page helpers, which
 * assert that it ran. As pager listener, it does three things: on scroll it blends the status bar
 * between the theme's dark primary colour and the calculator display colour; on selection it tells
 * the fragment whether it is shown and tracks the screen again; on any scroll-state change it
 * hides the keyboard. Back presses and user interactions reach the fragment only while its page is
 * selected.
 */
package all.in.one.calculator.ui.activities.base;

import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.ui.views.CalculatorPager;
import all.in.one.calculator.helpers.AppRater;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import com.util.calculator.all.in.one.calculate.R;
import android.view.View;

import libs.calculator.fragments.CalculatorFragment;
import libs.common.debug.Assertions;
import libs.common.utils.ResourceUtils;
import libs.common.utils.Versions;

public abstract class CalculatorActivity extends AdActivity implements ViewPager.OnPageChangeListener {

    private CalculatorPager pager;
    private CalculatorFragment calculatorFragment;
    private boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppRater.onCreate(this, savedInstanceState);
    }

    protected void initCalculator() {
        pager = findViewById(getPagerId());
        // The fragment may be null if the layout lacks it, which isSecondPageSelected and
        // onPageSelected guard against.
        calculatorFragment = (CalculatorFragment) getSupportFragmentManager().findFragmentById(getFragmentId());
        pager.addOnPageChangeListener(this);

        // init UI
        View calculatorButton = findViewById(getButtonId());
        // The button is optional; layouts without it simply get no click handler.
        if (calculatorButton != null) {
            calculatorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToSecondPage();
                }
            });
        }

        // The flag is set last, after the pager and fragment have been found.
        initialized = true;
    }

    protected CalculatorFragment getCalculatorFragment() {
        checkInitialized();
        return calculatorFragment;
    }

    public void goToSecondPage() {
        checkInitialized();

        // A second-page index of -1 means there is no calculator page, so nothing happens.
        if (getSecondPageIndex() != -1) {
            pager.setCurrentItem(getSecondPageIndex());
        }
    }

    public void goToFirstPage() {
        checkInitialized();

        // This also tests the second-page index, so a subclass returning -1 there disables both
        // page moves.
        if (getSecondPageIndex() != -1) {
            pager.setCurrentItem(getFirstPageIndex());
        }
    }

    protected boolean isFirstPageSelected() {
        return pager.getCurrentItem() == getFirstPageIndex();
    }

    protected boolean isSecondPageSelected() {
        // The fragment is checked first, so a layout without it never counts as being on the
        // calculator page.
        return calculatorFragment != null && pager.getCurrentItem() == getSecondPageIndex();
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first, but only on the second page. If it does not
        // consume it, the activity's usual back handling runs.
        if (!isSecondPageSelected() || !getCalculatorFragment().handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        if (isSecondPageSelected()) {
            getCalculatorFragment().onUserInteraction();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        blendStatusBar(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if (calculatorFragment != null) {
            // This runs for every selected page, so the fragment learns both when it is shown and
            // when it is hidden.
            calculatorFragment.setSelected(isSecondPageSelected());
        }
        blendStatusBar(position, 0);

        // Selecting a page sends the screen name again, and getScreenName picks that name from the
        // selected page.
        trackScreen();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Versions.Keyboard.hide(this);
    }

    @Override
    protected String getScreenName() {
        // For example, page 0 reports the subclass's class name and page 1 reports "Calculator".
        return !isSecondPageSelected() ? super.getScreenName() : "Calculator";
    }

    private void blendStatusBar(int position, float positionOffset) {
        if (Versions.VersionChecks.hasStatusBarColor()) {
            // The offset measures how far the pager has moved from position toward position + 1.
            // When the pager reports position 1 the offset is flipped, so fully on page 1 gives 1
            // (display colour) and page 0 gives 0 (primary dark).
            if (position == 1) {
                positionOffset = 1 - positionOffset;
            }
            // Clamping to 0..1 keeps every blended channel inside 0..255.
            positionOffset = Math.max(0, Math.min(1, positionOffset));

            int primaryDark = ResourceUtils.AttributeResolver.getColor(this, R.attr.colorPrimaryDark);
            int displayColor = ResourceUtils.AttributeResolver.getColor(this,
                    R.attr.calcDisplayColor);

            // blend status bar color
            int a1 = Color.alpha(primaryDark);
            int r1 = Color.red(primaryDark);
            int b1 = Color.blue(primaryDark);
            int g1 = Color.green(primaryDark);

            int a2 = Color.alpha(displayColor);
            int r2 = Color.red(displayColor);
            int b2 = Color.blue(displayColor);
            int g2 = Color.green(displayColor);

            // Each channel is blended linearly and truncated by the cast. For example, at offset
            // 0.25 with channel values 0 and 200, the result is (int)(0.25*200 + 0.75*0) = 50.
            int a = (int) (positionOffset * a2 + (1 - positionOffset) * a1);
            int r = (int) (positionOffset * r2 + (1 - positionOffset) * r1);
            int b = (int) (positionOffset * b2 + (1 - positionOffset) * b1);
            int g = (int) (positionOffset * g2 + (1 - positionOffset) * g1);

            getWindow().setStatusBarColor(Color.argb(a, r, g, b));

            // toggle status bar icon tint to black for light theme
            if (!Settings.AppSettings.getTheme().isDark()) {
                View decorView = getWindow().getDecorView();
                int systemUiVisibility = decorView.getSystemUiVisibility();

                if (positionOffset > .5f) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(systemUiVisibility);
            }
        }
    }

    private void checkInitialized() {
        // The assertion fails when initCalculator has not yet run for this activity.
        Assertions.isTrue(initialized, "Calculator is not initialized for this activity. Make sure to call initCalculator() before anything else.");
    }

    /**
     * Subclasses can override these ids and page indexes to fit their own layouts.
     */
    protected int getPagerId() {
        return R.id.calculator_pager;
    }

    protected int getFragmentId() {
        return R.id.fragment_calculator;
    }

    protected int getButtonId() {
        return R.id.calculator_button;
    }

    protected int getFirstPageIndex() {
        return 0;
    }

    protected int getSecondPageIndex() {
        return 1;
    }
}

/*
 * Shows a two-tab screen for choosing between light and dark themes. A view pager of ThemePicker
 * fragments is linked to a tab strip and opens on the tab that matches the stored theme. onCreate
 * sets up the toolbar before the pager, then logs a navigation event. On devices with material
 * features, content is drawn under a transparent status bar, so the toolbar is pushed down by the
 * status bar height. The pager adapter, toPageIndex and the tab titles all use the same order:
 * page 0 is light and page 1 is dark.
 */
package all.in.one.calculator.ui.activities;

import all.in.one.calculator.application.CalculatorApplication;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.settings.Theme;
import all.in.one.calculator.model.analytics.AnalyticsEvents;
import all.in.one.calculator.ui.activities.base.AdActivity;
import all.in.one.calculator.ui.fragments.ThemePicker;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.debug.Logger;
import libs.common.util.UiUtils;
import libs.common.utils.Versions;

public class ThemeActivity extends AdActivity implements ThemePicker.ThemeSelectionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        // setup view
        setupToolbar();
        setupViewPager();

        // tracking
        AnalyticsEvents.log(AnalyticsEvents.Event.NAVIGATION_THEME);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        // add toolbar margin
        if (Versions.VersionChecks.hasMaterialFeatures()) {
            // The cast assumes the toolbar's parent is a RelativeLayout. A top margin equal to the
            // status bar height keeps the toolbar visible below the transparent bar that the next
            // lines let content draw under.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
            params.setMargins(0, UiUtils.Screen.getStatusBarHeight(), 0, 0);

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // setup toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar was called
        // with it just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void setupViewPager() {
        // set available themes
        ViewPager pager = findViewById(R.id.theme_pager);
        pager.setAdapter(new ThemePagerAdapter(getSupportFragmentManager()));
        // The pager opens on the tab of the current setting, so this index must match the page
        // order in getItem.
        pager.setCurrentItem(toPageIndex(Settings.AppSettings.getTheme()));

        // connect tabs
        TabLayout tabs = findViewById(R.id.theme_tabs);
        tabs.setupWithViewPager(pager);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not simply finish this screen.
        // Navigation is launched first and the interstitial is shown after it.
        CalculatorApplication.getInstance().launchNavigation();
        showInterstitialAd();
    }

    @Override
    public View getContentBackground() {
        return findViewById(R.id.content_background);
    }

    @Override
    public View getContentRevealBackground() {
        return findViewById(R.id.content_reveal_background);
    }

    @Override
    public View getMenuBackground() {
        return findViewById(R.id.menu_background);
    }

    @Override
    public View getMenuRevealBackground() {
        return findViewById(R.id.menu_reveal_background);
    }

    @Override
    public boolean isRevealEnabled() {
        // This turns reveal on for this screen, overriding AdActivity, which returns false.
        return true;
    }

    private int toPageIndex(Theme theme) {
        // For example, any dark theme gives page 1 and every other theme gives page 0.
        return theme.isDark() ? 1 : 0;
    }

    @Override
    protected String getScreenName() {
        return "Theme";
    }

    private class ThemePagerAdapter extends FragmentPagerAdapter {

        public ThemePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Page 0 builds the picker with argument 1 and page 1 with argument 2. What
                    // those ints select is decided inside ThemePicker.
                    return ThemePicker.newInstance(1);
                case 1:
                    return ThemePicker.newInstance(2);
                default:
                    // This case is not reached while getCount returns 2. It logs the position and
                    // returns an empty Fragment so the pager still gets a page object.
                    Logger.getInstance().error("ThemeActivity", "Invalid page position: " + position);
                    return new Fragment();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.theme_light);
                case 1:
                    return getString(R.string.theme_dark);
                default:
                    Logger.getInstance().error("ThemeActivity", "Invalid page position: " + position);
                    // An unexpected position is logged and gets no title.
                    return null;
            }
        }

        @Override
        public int getCount() {
            // This count must stay in step with the cases in getItem and getPageTitle.
            return 2;
        }
    }
}

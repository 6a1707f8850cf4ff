/*
 * Root of the app's activities. On create it applies the theme stored in settings and, on Lollipop
 * and later, colours the recent-tasks entry with that theme's primary colour. On every resume it
 * reports the screen name to both analytics helpers. Activity results are also forwarded to
 * ProVersionManager from whichever screen receives them.
 */
package all.in.one.calculator.ui.activities.base;

import all.in.one.calculator.helpers.AnalyticsTracker;
import all.in.one.calculator.helpers.FabricAnalytics;
import all.in.one.calculator.helpers.ProVersionManager;
import all.in.one.calculator.helpers.Settings;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import com.util.calculator.all.in.one.calculate.R;

import libs.common.ui.activities.CommonActivity;
import libs.common.utils.ResourceUtils;
import libs.common.utils.Versions;

public abstract class ApplicationActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set theme
        setTheme(Settings.AppSettings.getTheme().getStyleResId());

        // set recent app tasks header color
        if (Versions.VersionChecks.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            // This is read after setTheme, so colorPrimary resolves from the stored theme.
            int backgroundColor = ResourceUtils.AttributeResolver.getColor(this, R.attr.colorPrimary);
            setTaskDescription(new ActivityManager.TaskDescription(null, null, backgroundColor));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracking runs on every resume, not only on first creation, so returning to a screen
        // reports it again.
        trackScreen();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ProVersionManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    protected void trackScreen() {
        // The same name goes to both helpers only when the inherited shouldTrackScreen check
        // allows it.
        if (shouldTrackScreen()) {
            String screenName = getScreenName();
            AnalyticsTracker.trackScreen(screenName);
            FabricAnalytics.trackScreen(screenName);
        }
    }

    protected String getScreenName() {
        // The default name is the simple class name, for example "ThemeActivity". Subclasses
        // override this to send a fixed name instead.
        return getClass().getSimpleName();
    }
}

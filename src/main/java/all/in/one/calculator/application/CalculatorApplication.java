/*
 * Application subclass that sets up the calculator when the process starts and exposes the
 * app-wide instance. The constructor registers update codes before any lifecycle callback runs,
 * and attachBaseContext installs MultiDex. onCreate runs the base setup first, then starts each
 * helper in a fixed order: analytics, consent, pro status, the notification topic, the screen sync
 * schedule and the config load.
 */
package all.in.one.calculator.application;

import all.in.one.calculator.helpers.AnalyticsTracker;
import all.in.one.calculator.helpers.ProVersionManager;
import all.in.one.calculator.helpers.GdprConsentManager;
import all.in.one.calculator.helpers.FabricAnalytics;
import all.in.one.calculator.helpers.UpdateEvents;
import all.in.one.calculator.helpers.NotificationTopics;
import all.in.one.calculator.data.screen.ScreenDbTasks;
import all.in.one.calculator.utils.ConfigLoader;
import all.in.one.calculator.ui.activities.NavigationActivity;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.application.CommonApplication;
import libs.common.config.AppConfig;
import libs.common.ui.ActivityTracker;

public class CalculatorApplication extends CommonApplication {

  /**
   * Casts whatever application CommonApplication holds; if that object is not this class, the cast
   * throws ClassCastException.
   */
  public static CalculatorApplication getInstance() {
    return (CalculatorApplication) CommonApplication.getApplication();
  }

  public CalculatorApplication() {
    // Because this runs in the constructor, the codes are registered before attachBaseContext or
    // onCreate.
    UpdateEvents.registerCodes();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    FabricAnalytics.init(this);
    GdprConsentManager.init(this);
    ProVersionManager.init(this);
    AnalyticsTracker.init(this);
    NotificationTopics.subscribePromo(this);
    ScreenDbTasks.scheduleSync();
    ConfigLoader.load();
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex is installed after the base context is attached, since MultiDex needs that context,
    // and before onCreate, so classes from secondary dex files can be loaded there.
    MultiDex.install(this);
  }

  @Override
  public AppConfig getConfig() {
    // A new AppConfig is built on each call, with debug mode and logging turned off and the app
    // name read from resources.
    return new AppConfig.Builder()
        .setDebugMode(false)
        .setLoggingEnabled(false)
        .setAppName(getString(R.string.app_name))
        .build();
  }

  /**
   * Starts NavigationActivity in a new, cleared task while the app is in the foreground.
   */
  public void launchNavigation() {
    // When the app is not in the foreground nothing is started. FLAG_ACTIVITY_NEW_TASK is
    // required because this starts from a non-activity context, and CLEAR_TASK drops the existing
    // back stack.
    if (ActivityTracker.getInstance().isInForeground()) {
      startActivity(new Intent(getApplicationContext(), NavigationActivity.class)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
          .putExtra("calculator_mode", false));
    }
  }
}

/*
 * The current activity is the last one created or resumed. It is held through a weak reference, so
 * the tracker does not keep it in memory. startedCount rises on each start and falls on each stop,
 * so it is above zero while some activity sits between onStart and onStop.
 */
package libs.common.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the activity lifecycle (CommonApplication registers it): the current activity, and
 * whether any activity of the app is started.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker instance = new ActivityTracker();

    /**
     * Starts as an empty reference, so getCurrentActivity returns null before any activity exists.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private int startedCount;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public boolean isInForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on creation as well as on resume, so a new activity is current before its first
        // onResume.
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is still the current one, so destroying an
        // older activity leaves a newer one in place.
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
    }
}

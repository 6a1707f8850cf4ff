package libs.common.ui.context;

import android.app.Activity;
import android.content.Context;

import libs.common.application.CommonApplication;
import libs.common.ui.ActivityTracker;

/**
 * A context for views built outside an activity's own code: the current activity, so the views
 * get its theme, or the application while no activity is tracked.
 */
public class ContextProvider {

    private static final ContextProvider instance = new ContextProvider();

    public static ContextProvider getInstance() {
        return instance;
    }

    public Context getContext() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        return activity != null ? activity : CommonApplication.getApplication();
    }
}

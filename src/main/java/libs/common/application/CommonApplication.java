/*
 * The constructor stores the instance before onCreate, so getApplication works from the first
 * lifecycle call. onCreate then turns the Logger on or off from the subclass's config and
 * registers the ActivityTracker.
 */
package libs.common.application;

import android.app.Application;

import libs.common.config.AppConfig;
import libs.common.debug.Logger;
import libs.common.ui.ActivityTracker;

/**
 * Base application: keeps the shared instance, applies the AppConfig and feeds the ActivityTracker.
 */
public abstract class CommonApplication extends Application {

    private static CommonApplication application;

    public static CommonApplication getApplication() {
        return application;
    }

    public CommonApplication() {
        application = this;
    }

    public abstract AppConfig getConfig();

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.getInstance().setEnabled(getConfig().isLoggingEnabled());
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }
}

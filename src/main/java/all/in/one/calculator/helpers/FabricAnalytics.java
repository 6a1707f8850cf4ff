package all.in.one.calculator.helpers;

import android.content.Context;
import android.util.Log;

/**
 * Screen views and shares as answer events, written to the app's log: no analytics service is
 * linked.
 */
public class FabricAnalytics {

    public static void init(Context context) {
        Log.i("Answers", "Tracking " + context.getPackageName());
    }

    public static void trackScreen(String screenName) {
        Log.i("Answers", "Content view: " + screenName);
    }

    /**
     * A share from the house ad.
     */
    public static void logShare() {
        Log.i("Answers", "Share: house ad");
    }

    /**
     * A share from the settings.
     */
    public static void logAppShare() {
        Log.i("Answers", "Share: settings");
    }
}

package all.in.one.calculator.helpers;

import android.content.Context;
import android.util.Log;

/**
 * Screen views, written to the app's log: no analytics service is linked.
 */
public class AnalyticsTracker {

    public static void init(Context context) {
        Log.i("Analytics", "Tracking " + context.getPackageName());
    }

    public static void trackScreen(String screenName) {
        Log.i("Analytics", "Screen view: " + screenName);
    }
}

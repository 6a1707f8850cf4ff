package all.in.one.calculator.model.analytics;

import android.util.Log;

/**
 * Named user events, written to the app's log: no analytics service is linked.
 */
public class AnalyticsEvents {

    public enum Event {
        NAVIGATION_THEME
    }

    public static void log(Event event) {
        Log.i("Analytics", "Event: " + event.name().toLowerCase());
    }
}

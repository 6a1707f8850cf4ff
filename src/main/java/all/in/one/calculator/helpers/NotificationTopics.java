/*
 * Keeps Firebase topic subscriptions along with a local flag per topic in the
 * "notification_topics" preferences, written after each subscribe or unsubscribe call.
 * subscribePromo must run first, since it sets the shared preferences field that isSubscribed and
 * toggleTopic read.
 */
package all.in.one.calculator.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The push topics the user takes. "promo" is subscribed on the first start; the stored state
 * follows each subscribe and unsubscribe.
 */
public class NotificationTopics {

    private static SharedPreferences preferences;

    public static void subscribePromo(Context context) {
        preferences = context.getSharedPreferences("notification_topics", Context.MODE_PRIVATE);
        // contains, not getBoolean: once the user turns promo off, the stored false keeps it from
        // being subscribed again on later starts.
        if (!preferences.contains("promo")) {
            setSubscribed("promo", true);
        }
    }

    public static boolean isSubscribed(String topic) {
        return preferences.getBoolean(topic, false);
    }

    /**
     * A topic never stored reads as false, so its first toggle subscribes it.
     */
    public static void toggleTopic(String topic) {
        setSubscribed(topic, !isSubscribed(topic));
    }

    private static void setSubscribed(String topic, boolean subscribed) {
        if (subscribed) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
        preferences.edit().putBoolean(topic, subscribed).apply();
    }
}

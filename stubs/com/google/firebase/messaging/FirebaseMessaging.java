// Stand-in for Firebase Cloud Messaging's topic subscription (firebase-messaging), because Maven
// Central serves no version of it for the support-library era (only AndroidX ones). It keeps the
// topics this installation subscribed to and writes each change to the log, as no messaging
// server is reached here.
package com.google.firebase.messaging;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private final Set<String> topics = Collections.synchronizedSet(new HashSet<String>());

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
        Log.i("FirebaseMessaging", "Subscribed to " + topic + ", topics " + topics);
    }

    public void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        Log.i("FirebaseMessaging", "Unsubscribed from " + topic + ", topics " + topics);
    }
}

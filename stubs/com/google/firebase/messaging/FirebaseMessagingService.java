// Stand-in for Firebase Cloud Messaging's service (firebase-messaging), because Maven Central
// serves no version of it for the support-library era (only AndroidX ones). No messaging server
// is reached here, so no token is ever issued; incoming messages reach the app through its own
// receiver (AllRcvMsg) for the messaging receive action.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Called when the messaging server issues or rotates this installation's token.
     */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

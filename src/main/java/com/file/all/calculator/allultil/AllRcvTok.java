/*
 * Logs each newly issued messaging token under the tag "test" and does nothing else with it.
 */
package com.file.all.calculator.allultil;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class AllRcvTok extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("test", "token="+token);
    }


}

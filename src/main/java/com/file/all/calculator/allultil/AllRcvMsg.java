package com.file.all.calculator.allultil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a push message (the messaging receive action) and hands its title, content, link and
 * two image URLs (small icon, big picture) to AllCusNoti, which posts the notification and then
 * finishes the broadcast.
 */
public class AllRcvMsg extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new AllCusNoti(context, goAsync(), intent.getStringExtra("title"), intent.getStringExtra("content"),
                intent.getStringExtra("link")).execute(get(intent, "icon"), get(intent, "image"));
    }

    // AllCusNoti reads the URLs' lengths, so a missing one is passed as "".
    private static String get(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value != null ? value : "";
    }
}

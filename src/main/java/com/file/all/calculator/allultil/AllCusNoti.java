/*
 * Posts a notification built from a title, text, optional tap link and up to two images fetched
 * over HTTP. The caller executes the task with two image URLs: doInBackground downloads them into
 * bmsmall and bmbig off the main thread, then onPostExecute calls noti() to build and post the
 * notification and finishes the broadcast's PendingResult. haslink is shared state, set from the
 * link in the constructor and forced true when either image URL is used, and it steers the default
 * title, the fallback large icon and the channel badge.
 */
package com.file.all.calculator.allultil;

import all.in.one.calculator.ui.activities.NavigationActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import com.util.calculator.all.in.one.calculate.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * The String parameters are the two image URLs, and the String result is only ever empty.
 */
public class AllCusNoti extends AsyncTask<String, Integer, String> {

    private Context context;
    private NotificationManager mNotificationManager;
    /**
     * Finished after the notification is posted, so the receiver that started this task ends only
     * then.
     */
    private BroadcastReceiver.PendingResult pendingResult;
    private static final String ADMIN_CHANNEL_ID ="calender_noti";
    private String title;
    private String content;
    private String link;
    /**
     * bmsmall becomes the large icon and bmbig the expanded picture; both stay null unless a
     * download succeeds.
     */
    private Bitmap bmsmall,bmbig;
    private boolean haslink=false;

    public AllCusNoti(Context c, BroadcastReceiver.PendingResult pendingResult, String title, String cont,String link) {
        this.context=c;
        this.pendingResult=pendingResult;
        this.title=title;
        this.content=cont;
        this.link=link;
        // A link needs at least three characters. Null, "" or two-character strings count as no
        // link, and a tap then opens NavigationActivity.
        if(link!=null && link.length()>2){
            haslink=true;
        }
        else haslink=false;
    }


    /**
     * Any exception in building or posting is logged and swallowed, so a failing step means no
     * notification at all.
     */
    public void noti() {
        try{
            mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android O and later a notification posted to a channel that does not exist is not
            // shown, so the channel is set up first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupChannels(context,haslink);
            }
            // The app name is used only when there is no link and no image URL, so a linked
            // notification may show an empty title.
            if((title==null || title.length()==0)&&haslink==false)
                title=context.getResources().getString(R.string.app_name);
            PendingIntent pending = null;
            if(link!=null && link.length()>2){
                Intent vt=null;
                boolean openInChrome=true;
                // The test is contains(), not a prefix check, so "https" links and any link
                // holding "http" anywhere take this branch.
                if(link.contains("http")){
                    vt=null;
                    openInChrome=true;
                }
                else if(link.contains("fb:")){
                    if (isAppInstalled(context, "com.facebook.katana")) {
                        vt = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        vt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        openInChrome=false;
                    }
                    else {
                        vt=null;
                        openInChrome=true;
                    }
                }
                else  if(isAppInstalled(context, "com.google.android.youtube")){
                    // Any other link is treated as a video id, for example "abc123" becomes
                    // "vnd.youtube:abc123" when the video app has a launch intent.
                    vt = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + link));
                    vt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    openInChrome=false;
                }
                else{
                    vt=null;
                    openInChrome=true;
                }
                // fall back to opening the link in Chrome
                if(openInChrome ||vt==null) {
                    vt = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    vt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    vt.setPackage("com.android.chrome");
                }
                // Request code 0 means equal intents share one PendingIntent, and
                // FLAG_UPDATE_CURRENT refreshes it instead of keeping the older one.
                pending = PendingIntent.getActivity(context,0,vt, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            else{
                Intent   intent = new Intent(context, NavigationActivity.class);
                pending = PendingIntent.getActivity(context,0,intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // A random id gives each notification its own slot, so new ones normally stack rather
            // than replace earlier ones.
            int notificationId = new Random().nextInt();
            // Priority MAX only affects versions before O; from O on, the channel importance
            // decides how it is shown.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, ADMIN_CHANNEL_ID)
                    .setSmallIcon(R.drawable.abc_ic_menu_cut_mtrl_alpha)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_MAX);
            // Large icon order: downloaded small image, else the link icon when haslink is set,
            // else the launcher icon.
            if(bmsmall!=null)
                notificationBuilder.setLargeIcon(bmsmall);
            else if(haslink)
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_not));
            else
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            // The expanded picture style is used only when the big image downloaded; its icon
            // falls back to the link icon even when there is no link.
            if(bmbig!=null) {
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bmbig);
                if(bmsmall!=null)
                    bigPictureStyle.bigLargeIcon(bmsmall);
                else
                    bigPictureStyle.bigLargeIcon(BitmapFactory.decodeResource(context.getResources(),  R.drawable.ic_not));
                bigPictureStyle.setSummaryText(content);
                notificationBuilder.setStyle(bigPictureStyle);
            }
            // The tap intent is set on the built object, so it replaces whatever the builder would
            // have set.
            Notification notification = notificationBuilder.build();
            if(pending!=null)
                notification.contentIntent=pending;

            // hide the system right icon in the notification views
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // The view id is looked up by name in the framework package; 0 means the platform
                // has no such id and nothing is hidden.
                int rightIconId = context.getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());
                if(rightIconId != 0){
                    // Each view is handled in its own try so a failure on one still lets the
                    // others be hidden; any of the three may be null.
                    try{
                        if(notification.contentView!=null)
                            notification.contentView.setViewVisibility(rightIconId, View.INVISIBLE);
                    }catch (Exception e){
                        Log.d("AllCusNoti", "ex contentIntent=" + e.toString());
                    }
                    try{
                        if(notification.headsUpContentView!=null)
                            notification.headsUpContentView.setViewVisibility(rightIconId, View.INVISIBLE);
                    }catch (Exception e){
                        Log.d("AllCusNoti", "ex headsUpContentView=" + e.toString());
                    }
                    try{
                        if(notification.bigContentView!=null)
                            notification.bigContentView.setViewVisibility(rightIconId, View.INVISIBLE);
                    }catch (Exception e){
                        Log.d("AllCusNoti", "ex bigContentView=" + e.toString());
                    }
                }
            }
            // Auto cancel removes the notification once it is tapped; lights and sound come from
            // the system defaults.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            notification.defaults |= Notification.DEFAULT_SOUND;
            mNotificationManager.notify(notificationId, notification);


            Log.d("AllCusNoti", "mNotificationManager");
        }catch (Exception e){
            Log.d("AllCusNoti", "ext=" + e.toString());
        }

    }
    // Creates NotificationChannels, as required for Android O.
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels(Context c,boolean havelink) {
        // If a channel with this id already exists, recreating it only updates name and
        // description, so the importance, lights, vibration and badge settings take effect only
        // the first time.
        CharSequence adminChannelName ="News";
        String adminChannelDescription = "News";
        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.parseColor("#FF0000"));
        adminChannel.enableVibration(true);
        if(havelink)
            adminChannel.setShowBadge(false);
        // noti() sets the manager before calling here; the check keeps a missing service from
        // throwing.
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(adminChannel);
        }
    }
    @Override
    protected String doInBackground(String... uri) {
        // Only a call with exactly two URLs downloads anything; otherwise the bitmaps keep their
        // earlier values.
        if(uri!=null && uri.length==2) {
            bmsmall=null;
            bmbig=null;
            // URLs of two characters or fewer are skipped. haslink is set before the request, so
            // a failed download still selects the link icon and keeps an empty title.
            if(uri[0].length()>2)
                try {
                    haslink=true;
                    URL imageUrl = new URL(uri[0]);
                    HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream gives null when the response is not a decodable image, which
                    // later selects the fallback icon.
                    bmsmall = BitmapFactory.decodeStream(is);
                    is.close();
                    conn.disconnect();
                    Log.d("AllCusNoti", "load small=" + bmsmall);
                } catch (Exception ex) {
                    Log.d("AllCusNoti", "load smallex=" + ex.toString());
                }
            // Same steps as above for the expanded picture; a failure here does not undo a
            // successful small image.
            if(uri[1].length()>2)
                try {
                    haslink=true;
                    URL imageUrl = new URL(uri[1]);
                    HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bmbig = BitmapFactory.decodeStream(is);
                    is.close();
                    conn.disconnect();
                    Log.d("AllCusNoti", "load big = " + bmbig);
                } catch (Exception ex) {
                    Log.d("AllCusNoti", "load bigex="+ex.toString());
                }
        }
        return "";
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the main thread after the downloads, so the notification is built with whatever
        // bitmaps were loaded.
        try {
            noti();
            if(pendingResult!=null)
                pendingResult.finish();
        } catch (Exception e) {
            Log.d("AllCusNoti", e.toString());
        }

    }
    /**
     * Returns true when the package has a launch intent; an installed package without a launcher
     * activity gives null and therefore false.
     */
    protected boolean isAppInstalled(Context c,String packageName) {
        Intent mIntent =null;
        try{
            mIntent = c.getPackageManager().getLaunchIntentForPackage(packageName);

        }catch(Exception e){

            // Only when the launch-intent lookup throws is the package looked up directly, which
            // throws if it is absent.
            try {
                c.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_META_DATA);
                return true ;
            } catch (Exception ke) {

            }
            return false;
        }

        if (mIntent != null) {
            return true;
        } else {
            return false;
        }
    }

}

/*
 * Counts launches in the "app_rater" preferences and, on the fifth fresh launch, shows a dialog
 * whose positive button opens the store link. Once "asked" is stored as true, onCreate returns at
 * once, so the dialog appears at most once, whatever the user answers.
 */
package all.in.one.calculator.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.AppLinks;
import libs.common.utils.Intents;

/**
 * Counts the app's launches and, at the set number, asks once to rate the app on the store.
 */
public class AppRater {

    /**
     * Counted from 1: the first launch stores 1, so the fifth call that gets past the guard shows
     * the dialog.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    /**
     * A recreated activity (savedInstanceState set) is no new launch.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        SharedPreferences preferences = activity.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        if (savedInstanceState != null || preferences.getBoolean("asked", false)) {
            return;
        }

        // Once the guard passes, this increments and stores the count, so launches 1 to 4 store
        // only a higher number.
        int launches = preferences.getInt("launches", 0) + 1;
        boolean ask = launches >= LAUNCHES_UNTIL_PROMPT;
        // "asked" is written with the count before the dialog shows, so dismissing the dialog or
        // leaving without an answer still keeps it from coming back.
        preferences.edit().putInt("launches", launches).putBoolean("asked", ask).apply();

        if (ask) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.feedback_initial_title)
                    .setMessage(R.string.settings_rate_description)
                    .setPositiveButton(R.string.settings_rate, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            rate();
                        }
                    })
                    .setNegativeButton(R.string.common_no, null)
                    .show();
        }
    }

    /**
     * Opens the app's page on the store.
     */
    public static void rate() {
        Intents.openUrl(AppLinks.getShareLink());
    }
}

// Stand-in for the consent dialog library (gdprdialog), because the app calls it under
// obfuscated names that no served package has. It tells whether the user is in the EEA (by the
// SIM's country, else the locale's) and asks for consent in a plain dialog with agree and decline,
// reporting the choice to its callback (b_2).
package com.michaelflisar.gdprdialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.util.calculator.all.in.one.calculate.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class a_2 {

    /**
     * The callbacks of the consent form: a(data) when consent should be asked for, a(state,
     * agreed) with the user's choice.
     */
    public interface b_2 {

        void a(com.michaelflisar.gdprdialog.a.a_2 data);

        void a(c_2 state, boolean agreed);
    }

    private static final List<String> EEA_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB");

    public static boolean a(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony != null ? telephony.getSimCountryIso() : null;
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return EEA_COUNTRIES.contains(country.toUpperCase(Locale.US));
    }

    /**
     * Shows the consent form; it can only be left by agreeing or declining.
     */
    public static void a(Activity activity, com.michaelflisar.gdprdialog.a.a_2 data, final b_2 callback) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean agreed = which == DialogInterface.BUTTON_POSITIVE;
                callback.a(new c_2(agreed), agreed);
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle(R.string.settings_gdpr)
                .setMessage(activity.getString(R.string.gdpr_message, TextUtils.join(", ", data.a())))
                .setPositiveButton(R.string.gdpr_agree, listener)
                .setNegativeButton(R.string.gdpr_decline, listener)
                .setCancelable(false)
                .show();
    }
}

package all.in.one.calculator.helpers;

import all.in.one.calculator.ui.activities.base.AdActivity;

import android.content.Context;
import android.content.SharedPreferences;

import com.michaelflisar.gdprdialog.a_2;

import libs.common.debug.Logger;

/**
 * Consent to personalized ads, asked for in the EEA through the consent dialog. The choice is
 * stored; without consent in the EEA the ad requests ask for non-personalized ads ("npa").
 */
public class GdprConsentManager {

    private static final String[] VENDORS = {"Google AdMob"};

    private static Context context;

    /**
     * With the application it keeps the context. With an activity that takes the form's callbacks
     * (AdActivity), it asks for consent in the EEA while no choice is stored.
     */
    public static void init(Context context) {
        GdprConsentManager.context = context.getApplicationContext();

        if (context instanceof a_2.b_2 && isInEea() && !getPreferences().contains("consent")) {
            ((a_2.b_2) context).a(new com.michaelflisar.gdprdialog.a.a_2(VENDORS));
        }
    }

    public static boolean isInEea() {
        return a_2.a(context);
    }

    public static boolean hasConsent() {
        return getPreferences().getBoolean("consent", false);
    }

    public static void showConsentFormWithVendors(AdActivity activity, com.michaelflisar.gdprdialog.a.a_2 data) {
        a_2.a(activity, data, activity);
    }

    /**
     * Stores the choice; the next ad request reads it.
     */
    public static void sendConsentToAds(boolean agreed) {
        getPreferences().edit().putBoolean("consent", agreed).apply();

        Logger.getInstance().debug("GdprConsentManager", "Consent " + (agreed ? "given" : "declined"));
    }

    public static void resetAndShowConsentForm(AdActivity activity) {
        getPreferences().edit().remove("consent").apply();
        showConsentFormWithVendors(activity, new com.michaelflisar.gdprdialog.a.a_2(VENDORS));
    }

    private static SharedPreferences getPreferences() {
        return context.getSharedPreferences("gdpr", Context.MODE_PRIVATE);
    }
}

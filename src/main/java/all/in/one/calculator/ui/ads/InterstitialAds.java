package all.in.one.calculator.ui.ads;

import all.in.one.calculator.helpers.AdMobHelper;
import all.in.one.calculator.helpers.GdprConsentManager;
import all.in.one.calculator.helpers.Settings;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.util.calculator.all.in.one.calculate.R;

/**
 * Loads one interstitial while the activity is resumed (not for pro users). show() shows it when
 * it has loaded, or as soon as it loads while the activity is still resumed.
 */
public class InterstitialAds {

    public interface Host {
    }

    private final Activity activity;
    private InterstitialAd interstitialAd;
    private boolean loading;
    private boolean showRequested;

    public InterstitialAds(Activity activity, Host host) {
        this.activity = activity;
    }

    public void onResume() {
        if (Settings.AppSettings.isPro() || loading || (interstitialAd != null && interstitialAd.isLoaded())) {
            return;
        }
        AdMobHelper.initialize();

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.admob_ad_unit_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loading = false;
                if (showRequested) {
                    show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The next resume tries again.
                loading = false;
            }
        });

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // As for the banner: non-personalized ads in the EEA without consent.
        if (GdprConsentManager.isInEea() && !GdprConsentManager.hasConsent()) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        loading = true;
        interstitialAd.loadAd(requestBuilder.build());
    }

    public void onPause() {
        // A show asked for on this screen is not carried over to the next one.
        showRequested = false;
    }

    public void show() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            showRequested = false;
            interstitialAd.show();
        } else {
            showRequested = !Settings.AppSettings.isPro();
        }
    }
}

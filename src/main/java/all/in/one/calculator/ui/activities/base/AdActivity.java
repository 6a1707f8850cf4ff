/*
 * Base for screens that carry a banner ad and an interstitial ad. onCreate initializes consent
 * handling, then creates both ad helpers with this activity as their host. The lifecycle callbacks
 * forward start, resume, pause and destroy to the helpers. The two a callbacks route
 * consent-dialog results to GdprConsentManager. The ad container and its shadow are looked up in
 * whatever layout the subclass sets.
 */
package all.in.one.calculator.ui.activities.base;

import all.in.one.calculator.helpers.GdprConsentManager;
import all.in.one.calculator.ui.ads.BannerAds;
import all.in.one.calculator.ui.ads.InterstitialAds;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.michaelflisar.gdprdialog.c_2;
import com.util.calculator.all.in.one.calculate.R;

public abstract class AdActivity extends ApplicationActivity implements BannerAds.Host, InterstitialAds.Host, com.michaelflisar.gdprdialog.a_2.b_2 {

    private BannerAds bannerAds;
    private InterstitialAds interstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad helpers exist only once this onCreate has run, and every later lifecycle method
        // here dereferences them.
        GdprConsentManager.init(this);

        bannerAds = new BannerAds(this, this);
        interstitialAds = new InterstitialAds(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        bannerAds.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        bannerAds.onResume();
        interstitialAds.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        bannerAds.onPause();
        interstitialAds.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the banner helper receives onDestroy; the interstitial helper gets resume and pause
        // only.
        bannerAds.onDestroy();
    }

    protected void showInterstitialAd() {
        // Subclasses call this to show the interstitial; ThemeActivity does so on back press.
        interstitialAds.show();
    }

    @Override
    public void a(com.michaelflisar.gdprdialog.a.a_2 data) {
        GdprConsentManager.showConsentFormWithVendors(this, data);
    }

    @Override
    public void a(c_2 gdpr, boolean agreed) {
        // The agreed flag is passed on unchanged to the ad consent setting.
        GdprConsentManager.sendConsentToAds(agreed);
    }

    @Override
    public ViewGroup getAdContainer() {
        return findViewById(R.id.ad_container);
    }

    @Override
    public View getAdShadow() {
        return findViewById(R.id.ad_shadow);
    }

    @Override
    public boolean isRevealEnabled() {
        // Reveal is off by default; subclasses such as ThemeActivity return true to enable it.
        return false;
    }

}

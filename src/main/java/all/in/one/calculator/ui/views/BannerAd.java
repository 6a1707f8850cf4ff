/*
 * Keeps one banner view alive across screens: showOn moves the shared instance into the given
 * container, pauseAd pauses it after a short delay, and destroyAd releases it. A house-ad
 * placeholder is shown until the AdMob banner loads. The AdLoader runnable drives loading on the
 * main thread and retries until a load succeeds. The instance is rebuilt when it has been
 * destroyed or when the screen configuration id has changed since it was created. The resumable,
 * loading and destroyed flags decide whether a scheduled load actually runs.
 */
package all.in.one.calculator.ui.views;

import all.in.one.calculator.helpers.AdMobHelper;
import all.in.one.calculator.helpers.GdprConsentManager;
import all.in.one.calculator.features.houseads.HouseAdFactory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.util.calculator.all.in.one.calculate.R;

import libs.common.debug.Logger;
import libs.common.ui.context.ContextProvider;
import libs.common.utils.ResourceUtils;
import libs.common.util.Threads;
import libs.common.util.UiUtils;

@SuppressLint("ViewConstructor")
public class BannerAd extends FrameLayout {

    /**
     * Shared by all callers of the static methods; showOn replaces it only when it is unusable,
     * and destroyAd clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private static BannerAd instance;
    private View defaultAd;
    private AdView adView;

    private AdLoader adListener;
    private Runnable pauseTask;
    /**
     * True while the banner is paused or not yet shown; display resumes the banner only then, and
     * no load starts while it is set.
     */
    private boolean resumable;
    /**
     * Stops a second request from starting while one is in flight; either load callback clears it.
     */
    private boolean loading;
    private boolean destroyed;
    private long configurationId;


    public static void showOn(ViewGroup viewGroup) {
        // A stale instance was built for another configuration, so it is released before a new one
        // replaces it.
        if (instance == null || !instance.isUsable()) {
            destroyAd();
            instance = new BannerAd();
        }
        instance.display(viewGroup);
    }

    public static void pauseAd() {
        if (instance != null)
            instance.schedulePause();
    }

    public static void destroyAd() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }


    private BannerAd() {
        super(ContextProvider.getInstance().getContext());

        // Initialization starts here; AdLoader retries every 333 ms until AdMobHelper reports it
        // is initialized.
        AdMobHelper.initialize();

        init();
    }

    private void init() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Placeholder shown until the banner has loaded
        defaultAd = HouseAdFactory.createRandom().createView((Activity) ContextProvider.getInstance().getContext(), this, false);
        addView(defaultAd);

        adView = new AdView(ContextProvider.getInstance().getContext());
        adView.setAdUnitId(getResources().getString(R.string.admob_ad_unit_id_banner));
        adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 50));
        adView.setAdListener(adListener = new AdLoader());
        addView(adView);
        // Starts in the paused state, so the first display resumes the banner and schedules the
        // first load.
        resumable = true;
        configurationId = UiUtils.Screen.getConfigurationId();

        Logger.getInstance().debug("BannerAd", "Ad initialized");
    }

    private void display(ViewGroup viewGroup) {
        attachTo(viewGroup);
        // A pause requested less than a second ago is dropped, so moving the banner between
        // containers does not pause and reload it.
        cancelTask(pauseTask);

        if (resumable) {
            resumable = false;
            adView.resume();
            scheduleTask(adListener, 333);

            Logger.getInstance().debug("BannerAd", "Ad resumed");
        }
    }

    private void schedulePause() {
        if (pauseTask == null) {
            pauseTask = new Runnable() {
                @Override
                public void run() {
                    resumable = true;
                    adView.pause();
                    cancelTask(adListener);

                    Logger.getInstance().debug("BannerAd", "Ad paused");
                }
            };
        }
        // The pause happens one second later unless display cancels it first.
        scheduleTask(pauseTask, 1000);
    }

    private void release() {
        // Set first so that any AdLoader run still queued does nothing.
        destroyed = true;

        cancelTask(adListener);
        cancelTask(pauseTask);
        detach();

        adView.pause();
        adView.destroy();

        Logger.getInstance().debug("BannerAd", "Ad destroyed");
    }


    private boolean isUsable() {
        return !destroyed && !isStale();
    }

    private boolean isStale() {
        return configurationId != UiUtils.Screen.getConfigurationId();
    }

    private void clearDefaultAd() {
        if (defaultAd != null) {
            removeView(defaultAd);
            defaultAd = null;

            Logger.getInstance().debug("BannerAd", "Default ad cleared");
        }
    }

    private void attachTo(ViewGroup viewGroup) {
        // A view can have only one parent, so the banner is removed from its old container before
        // it is added to the new one.
        if (getParent() != viewGroup) {
            detach();
            viewGroup.addView(this);

            Logger.getInstance().debug("BannerAd", "Ad attached");
        }
    }

    private void detach() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);

            Logger.getInstance().debug("BannerAd", "Ad detached");
        }
    }

    private void scheduleTask(Runnable task, long delay) {
        Threads.Main.postDelayed(task, delay);
    }

    private void cancelTask(Runnable task) {
        Threads.Main.cancel(task);
    }


    private class AdLoader extends AdListener implements Runnable {

        @Override
        public void run() {
            // A null defaultAd means an ad has already loaded, so later runs, such as the one
            // after each resume, do nothing.
            if (defaultAd != null && !resumable && !loading && !destroyed) {
                if (AdMobHelper.isInitialized()) {
                    loading = true;
                    AdRequest.Builder requestBuilder = new AdRequest.Builder()
                            .addTestDevice("YOUR_TEST_DEVICE_ID")
                            .addTestDevice(ResourceUtils.Res.getString(R.string.admob_test_device_1));

                    // Users in the EEA without consent get the npa extra, which asks AdMob for
                    // non-personalized ads.
                    if (GdprConsentManager.isInEea() && !GdprConsentManager.hasConsent()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("npa", "1");
                        requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                    }
                    adView.loadAd(requestBuilder.build());

                    Logger.getInstance().debug("BannerAd", "Ad load started");
                } else {
                    scheduleTask(adListener, 333);

                    Logger.getInstance().debug("BannerAd", "Ad load delayed");
                }
            }
        }

        @Override
        public void onAdLoaded() {
            loading = false;
            clearDefaultAd();

            Logger.getInstance().debug("BannerAd", "Ad loaded");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            loading = false;
            // A failed load is retried after five seconds; run still checks the flags, so a pause
            // or release in between stops the retry.
            scheduleTask(adListener, 5000);

            Logger.getInstance().debug("BannerAd", "Ad load failed [errorCode=" + errorCode + "]");
        }
    }

}

package all.in.one.calculator.ui.ads;

import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.ui.views.BannerAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts the shared banner into the host's ad container while the activity is resumed. Pro users and
 * hosts without a container get no banner.
 */
public class BannerAds {

    public interface Host {
        ViewGroup getAdContainer();

        View getAdShadow();
    }

    private final Activity activity;
    private final Host host;

    public BannerAds(Activity activity, Host host) {
        this.activity = activity;
        this.host = host;
    }

    private boolean isShown() {
        return !Settings.AppSettings.isPro() && host.getAdContainer() != null;
    }

    public void onStart() {
        ViewGroup container = host.getAdContainer();
        if (container != null) {
            int visibility = isShown() ? View.VISIBLE : View.GONE;
            container.setVisibility(visibility);
            if (host.getAdShadow() != null) {
                host.getAdShadow().setVisibility(visibility);
            }
        }
    }

    public void onResume() {
        if (isShown()) {
            BannerAd.showOn(host.getAdContainer());
        }
    }

    public void onPause() {
        if (isShown()) {
            BannerAd.pauseAd();
        }
    }

    /**
     * The shared banner is released only when this activity is finishing while the banner is still
     * in its container, i.e. when no other screen took it over.
     */
    public void onDestroy() {
        ViewGroup container = host.getAdContainer();
        if (activity.isFinishing() && container != null && container.getChildCount() > 0
                && container.getChildAt(0) instanceof BannerAd) {
            BannerAd.destroyAd();
        }
    }
}

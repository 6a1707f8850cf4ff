package all.in.one.calculator.helpers;

import libs.common.debug.Logger;

/**
 * Marks the ads initialized once per process. BannerAd and InterstitialAds call initialize() when
 * they are built, and BannerAd waits for isInitialized() before its first request.
 */
public class AdMobHelper {

    private static boolean initialized;

    public static void initialize() {
        if (!initialized) {
            initialized = true;

            Logger.getInstance().debug("AdMobHelper", "Ads initialized");
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}

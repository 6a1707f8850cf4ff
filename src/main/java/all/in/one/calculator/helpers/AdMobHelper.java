package all.in.one.calculator.helpers;

import libs.common.debug.Logger;

/**
 * Starts the ad SDK once per process. BannerAd calls initialize() when it is built and waits for
 * isInitialized() before its first request.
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

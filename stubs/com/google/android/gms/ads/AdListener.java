// Stand-in for AdMob's ad listener (play-services-ads), because no package of that
// support-library era is served and ads are a service this build does not reach.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

// Stand-in for AdMob's ad size (play-services-ads), because no package of that support-library
// era is served and ads are a service this build does not reach.
package com.google.android.gms.ads;

public class AdSize {

    public static final int FULL_WIDTH = -1;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return (width == FULL_WIDTH ? "full" : String.valueOf(width)) + "x" + height;
    }
}

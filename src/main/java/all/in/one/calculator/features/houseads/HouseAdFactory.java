/*
 * Turns an integer type into one of five house ad implementations. It can also pick one at random,
 * or fall back to ProAd.
 */
package all.in.one.calculator.features.houseads;

import all.in.one.calculator.features.houseads.api.AdViewProvider;
import all.in.one.calculator.features.houseads.ads.FacebookAd;
import all.in.one.calculator.features.houseads.ads.ProAd;
import all.in.one.calculator.features.houseads.ads.RateAd;
import all.in.one.calculator.features.houseads.ads.ShareAd;
import all.in.one.calculator.features.houseads.ads.ThemeAd;

import java.util.Random;

public class HouseAdFactory {

    /**
     * Types 1 to 5 map to Rate, Share, Facebook, Theme and Pro ads in that order. Any other value
     * returns null, so a direct caller must handle null.
     */
    public static AdViewProvider create(int type) {

        switch (type) {
            case 1:
                return new RateAd();
            case 2:
                return new ShareAd();
            case 3:
                return new FacebookAd();
            case 4:
                return new ThemeAd();
            case 5:
                return new ProAd();

            default:
                return null;
        }
    }

    public static AdViewProvider createRandom() {

        // nextInt(5) yields 0 to 4, and adding 1 gives 1 to 5, so each of the five cases is
        // equally likely. A new Random is made on every call.
        AdViewProvider ad = create(new Random().nextInt(5) + 1);

        if (ad == null) {
            ad = createDefault();
        }

        return ad;
    }

    /**
     * Builds a new ProAd on each call rather than sharing one instance.
     */
    public static AdViewProvider createDefault() {

        return new ProAd();
    }
}

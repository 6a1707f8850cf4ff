// Stand-in for AdMob's mediation adapter class (play-services-ads), because no package of that
// support-library era is served: the app names it only as the key of its network extras ("npa").
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}

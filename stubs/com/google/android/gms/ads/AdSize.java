// Stand-in for the ad service's banner sizes (see MobileAds).
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no width or height, unlike the library's sizes.
     */
    public static final AdSize FULL_BANNER = new AdSize();
}

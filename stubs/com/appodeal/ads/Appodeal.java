// Stand-in for the Appodeal ad SDK (not served by any registry): the calls the app makes, with no
// ad network behind them. It initialises, caches nothing and has no ad to show.
package com.appodeal.ads;

import android.app.Activity;

public final class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER_VIEW = 4;

    private static int initializedTypes;
    private static InterstitialCallbacks interstitialCallbacks;
    private static int bannerViewId;

    private Appodeal() {
    }

    /**
     * This records only the types, while the SDK also uses the app key and consent.
     */
    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        initializedTypes |= adTypes;
    }

    public static boolean isInitialized(int adTypes) {
        return (initializedTypes & adTypes) == adTypes;
    }

    public static void updateConsent(boolean consent) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    /** No ad can be loaded: interstitial callbacks hear that it failed. */
    public static void cache(Activity activity, int adTypes) {
        if ((adTypes & INTERSTITIAL) != 0 && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialFailedToLoad();
        }
    }

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    /** There is never an ad to show. */
    public static boolean show(Activity activity, int adTypes) {
        if ((adTypes & INTERSTITIAL) != 0 && interstitialCallbacks != null) {
            interstitialCallbacks.onInterstitialShowFailed();
        }
        return false;
    }

    public static void onResume(Activity activity, int adTypes) {
    }

    public static void destroy(int adTypes) {
    }
}

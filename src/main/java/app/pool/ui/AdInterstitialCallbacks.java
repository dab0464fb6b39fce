/*
 * Handles Appodeal interstitial callbacks and hides an optional banner while an interstitial is on
 * screen. Each constructor caches an interstitial only when the activity is non-null and
 * SelectorRepository reports a network connection. The banner is set GONE when an interstitial is
 * shown, and VISIBLE again when it is clicked or closed. The load, load-failure, show-failure and
 * expiry callbacks do nothing.
 */
package app.pool.ui;

import android.app.Activity;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;
import com.appodeal.ads.InterstitialCallbacks;

import app.data.json.SelectorRepository;

public class AdInterstitialCallbacks implements InterstitialCallbacks {
    public Activity activity;
    /**
     * Null when the one-argument constructor is used, so the visibility callbacks then change
     * nothing.
     */
    public BannerView banner;

    public AdInterstitialCallbacks(Activity activity) {
        this.activity = activity;
        if (activity != null && SelectorRepository.isNetworkAvailable(activity)) {
            Appodeal.cache(this.activity, Appodeal.INTERSTITIAL);
        }
    }

    public AdInterstitialCallbacks(Activity activity, BannerView banner) {
        this.activity = activity;
        this.banner = banner;
        if (activity != null && SelectorRepository.isNetworkAvailable(activity)) {
            Appodeal.cache(this.activity, Appodeal.INTERSTITIAL);
        }
    }

    public void onInterstitialLoaded(boolean isPrecache) {

    }

    public void onInterstitialFailedToLoad() {

    }

    public void onInterstitialShown() {
        if (banner != null) {
            banner.setVisibility(View.GONE);
        }
    }

    public void onInterstitialShowFailed() {

    }

    public void onInterstitialClicked() {
        if (banner != null) {
            banner.setVisibility(View.VISIBLE);
        }
    }

    public void onInterstitialClosed() {
        if (banner != null) {
            banner.setVisibility(View.VISIBLE);
        }
    }

    public void onInterstitialExpired() {

    }
}

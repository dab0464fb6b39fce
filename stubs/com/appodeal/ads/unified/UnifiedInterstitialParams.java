// Stand-in for the Appodeal SDK's interstitial request parameters.
package com.appodeal.ads.unified;

public interface UnifiedInterstitialParams extends UnifiedAdParams {
}

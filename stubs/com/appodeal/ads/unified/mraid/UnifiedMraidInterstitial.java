// Stand-in for the Appodeal SDK's MRAID interstitial base class.
package com.appodeal.ads.unified.mraid;

import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;

public abstract class UnifiedMraidInterstitial extends UnifiedMraidAd<UnifiedInterstitialParams, UnifiedInterstitialCallback> {
}

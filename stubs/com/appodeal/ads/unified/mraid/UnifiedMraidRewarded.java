// Stand-in for the Appodeal SDK's MRAID rewarded base class.
package com.appodeal.ads.unified.mraid;

import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;

public abstract class UnifiedMraidRewarded extends UnifiedMraidAd<UnifiedRewardedParams, UnifiedRewardedCallback> {
}

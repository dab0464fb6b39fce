// Stand-in for the Appodeal SDK's MRAID banner base class.
package com.appodeal.ads.unified.mraid;

import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;

public abstract class UnifiedMraidBanner extends UnifiedMraidAd<UnifiedBannerParams, UnifiedBannerCallback> {
}

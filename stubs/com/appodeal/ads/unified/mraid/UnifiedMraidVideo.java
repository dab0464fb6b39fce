// Stand-in for the Appodeal SDK's MRAID video base class.
package com.appodeal.ads.unified.mraid;

import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.appodeal.ads.unified.UnifiedVideoParams;

public abstract class UnifiedMraidVideo extends UnifiedMraidAd<UnifiedVideoParams, UnifiedVideoCallback> {
}

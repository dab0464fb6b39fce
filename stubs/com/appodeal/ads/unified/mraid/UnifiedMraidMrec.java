// Stand-in for the Appodeal SDK's MRAID mrec base class.
package com.appodeal.ads.unified.mraid;

import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;

public abstract class UnifiedMraidMrec extends UnifiedMraidAd<UnifiedMrecParams, UnifiedMrecCallback> {
}

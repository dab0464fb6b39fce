// Stand-in for the Appodeal SDK's banner callback.
package com.appodeal.ads.unified;

public interface UnifiedBannerCallback extends UnifiedAdCallback {
}

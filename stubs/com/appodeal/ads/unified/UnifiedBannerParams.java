// Stand-in for the Appodeal SDK's banner request parameters.
package com.appodeal.ads.unified;

public interface UnifiedBannerParams extends UnifiedAdParams {
}

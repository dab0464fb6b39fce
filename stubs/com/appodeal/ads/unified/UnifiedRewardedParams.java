// Stand-in for the Appodeal SDK's rewarded request parameters.
package com.appodeal.ads.unified;

public interface UnifiedRewardedParams extends UnifiedAdParams {
}

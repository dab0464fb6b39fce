// Stand-in for the Appodeal SDK's mrec request parameters.
package com.appodeal.ads.unified;

public interface UnifiedMrecParams extends UnifiedAdParams {
}

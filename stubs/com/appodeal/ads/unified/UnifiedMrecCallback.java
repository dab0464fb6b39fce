// Stand-in for the Appodeal SDK's mrec callback.
package com.appodeal.ads.unified;

public interface UnifiedMrecCallback extends UnifiedAdCallback {
}

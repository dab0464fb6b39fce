// Stand-in for the Appodeal SDK's video callback.
package com.appodeal.ads.unified;

public interface UnifiedVideoCallback extends UnifiedAdCallback {
}

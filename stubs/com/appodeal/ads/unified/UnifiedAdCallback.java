// Stand-in for the Appodeal SDK's unified ad callback: the load failure the adapters report.
package com.appodeal.ads.unified;

import com.appodeal.ads.LoadingError;

public interface UnifiedAdCallback {
    void onAdLoadFailed(LoadingError error);
}

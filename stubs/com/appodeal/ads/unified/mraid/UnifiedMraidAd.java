// Stand-in for the Appodeal SDK's MRAID ad base: an adapter obtains the network params and requests
// the markup; loading it has no ad network behind it, so it reports that there is no ad.
package com.appodeal.ads.unified.mraid;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;

public abstract class UnifiedMraidAd<P extends UnifiedAdParams, C extends UnifiedAdCallback> {

    public abstract UnifiedMraidNetworkParams obtainMraidParams(Activity activity, UnifiedAdParams adParams, Object adTypeParams, UnifiedAdCallback callback);

    public abstract void requestMraid(Context context, UnifiedAdParams adParams, UnifiedMraidNetworkParams networkParams, UnifiedAdCallback callback, String content);

    public void loadMraid(Context context, P params, UnifiedMraidNetworkParams networkParams, C callback) {
        callback.onAdLoadFailed(LoadingError.NoFill);
    }
}

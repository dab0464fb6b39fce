// Stand-in for the Appodeal SDK's server-to-server MRAID task: with no ad server to ask, it hands
// the request's network params straight on to the callback.
package com.appodeal.ads.unified.tasks;

import android.content.Context;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.mraid.UnifiedMraidNetworkParams;

public final class S2SAdTask {

    public interface Callback {
        void onSuccess(Context context, Object data);

        void onFail(LoadingError error);
    }

    private S2SAdTask() {
    }

    public static void requestMraid(Context context, String content, UnifiedMraidNetworkParams networkParams, UnifiedAdCallback adCallback, Callback callback) {
        callback.onSuccess(context, networkParams);
    }
}

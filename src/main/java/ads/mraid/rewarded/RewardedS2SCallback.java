/*
 * Bridges an S2SAdTask MRAID request back into the rewarded adapter. Success passes the returned
 * data to the adapter's loadMraid with the params and callback fixed at construction. Failure
 * reports the error to that callback.
 */
package ads.mraid.rewarded;

import android.content.Context;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.appodeal.ads.unified.mraid.UnifiedMraidNetworkParams;
import com.appodeal.ads.unified.tasks.S2SAdTask;

public class RewardedS2SCallback implements S2SAdTask.Callback {

    public final MraidRewardedAdapter adapter;
    public final UnifiedRewardedParams params;
    public final UnifiedRewardedCallback callback;

    public RewardedS2SCallback(MraidRewardedAdapter adapter, UnifiedRewardedParams params, UnifiedRewardedCallback callback) {
        this.adapter = adapter;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Context context, Object data) {
        // Data of any type other than UnifiedMraidNetworkParams throws ClassCastException here, so
        // neither loadMraid nor onAdLoadFailed runs.
        UnifiedMraidNetworkParams networkParams = (UnifiedMraidNetworkParams) data;
        adapter.loadMraid(context, params, networkParams, callback);
    }

    @Override
    public void onFail(LoadingError error) {
        callback.onAdLoadFailed(error);
    }
}

/*
 * Bridges an S2SAdTask MRAID request back into the interstitial adapter. On success the returned
 * data goes to the adapter's loadMraid with the params and callback captured at construction. On
 * failure the error is passed unchanged to that callback.
 */
package ads.mraid.interstitial;

import android.content.Context;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.appodeal.ads.unified.mraid.UnifiedMraidNetworkParams;
import com.appodeal.ads.unified.tasks.S2SAdTask;

public class InterstitialS2SCallback implements S2SAdTask.Callback {

    public final MraidInterstitialAdapter adapter;
    public final UnifiedInterstitialParams params;
    public final UnifiedInterstitialCallback callback;

    public InterstitialS2SCallback(MraidInterstitialAdapter adapter, UnifiedInterstitialParams params, UnifiedInterstitialCallback callback) {
        this.adapter = adapter;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Context context, Object data) {
        // A data object that is not a UnifiedMraidNetworkParams throws ClassCastException here, so
        // neither loadMraid nor onAdLoadFailed is called.
        UnifiedMraidNetworkParams networkParams = (UnifiedMraidNetworkParams) data;
        adapter.loadMraid(context, params, networkParams, callback);
    }

    @Override
    public void onFail(LoadingError error) {
        callback.onAdLoadFailed(error);
    }
}

/*
 * Bridges an S2SAdTask MRAID request back into the banner adapter. On success the returned data
 * goes to the adapter's loadMraid, together with the params and callback fixed at construction. On
 * failure the error is reported to that same callback.
 */
package ads.mraid.banner;

import android.content.Context;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.mraid.UnifiedMraidNetworkParams;
import com.appodeal.ads.unified.tasks.S2SAdTask;

public class BannerS2SCallback implements S2SAdTask.Callback {

    public final MraidBannerAdapter adapter;
    public final UnifiedBannerParams params;
    public final UnifiedBannerCallback callback;

    public BannerS2SCallback(MraidBannerAdapter adapter, UnifiedBannerParams params, UnifiedBannerCallback callback) {
        this.adapter = adapter;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Context context, Object data) {
        // Data of any type other than UnifiedMraidNetworkParams throws ClassCastException here, so
        // loadMraid is never reached.
        UnifiedMraidNetworkParams networkParams = (UnifiedMraidNetworkParams) data;
        adapter.loadMraid(context, params, networkParams, callback);
    }

    @Override
    public void onFail(LoadingError error) {
        callback.onAdLoadFailed(error);
    }
}

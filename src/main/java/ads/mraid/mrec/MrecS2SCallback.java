/*
 * Bridges an S2SAdTask MRAID request back into the MREC adapter. On success the returned data goes
 * to loadMraid, and on failure the error goes to the stored MREC callback.
 */
package ads.mraid.mrec;

import android.content.Context;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;
import com.appodeal.ads.unified.mraid.UnifiedMraidNetworkParams;
import com.appodeal.ads.unified.tasks.S2SAdTask;

public class MrecS2SCallback implements S2SAdTask.Callback {

    public final MraidMrecAdapter adapter;
    public final UnifiedMrecParams params;
    public final UnifiedMrecCallback callback;

    public MrecS2SCallback(MraidMrecAdapter adapter, UnifiedMrecParams params, UnifiedMrecCallback callback) {
        this.adapter = adapter;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Context context, Object data) {
        // Data that is not a UnifiedMraidNetworkParams throws ClassCastException before loadMraid
        // runs.
        UnifiedMraidNetworkParams networkParams = (UnifiedMraidNetworkParams) data;
        // params and callback are the ones MraidMrecAdapter captured when it created this object,
        // so loading continues with the original request's settings.
        adapter.loadMraid(context, params, networkParams, callback);
    }

    @Override
    public void onFail(LoadingError error) {
        callback.onAdLoadFailed(error);
    }
}

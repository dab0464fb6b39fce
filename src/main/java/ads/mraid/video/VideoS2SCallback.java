/*
 * Bridges an S2SAdTask MRAID request back into the video adapter. On success the data goes to
 * loadMraid, and on failure the error goes to the stored video callback.
 */
package ads.mraid.video;

import android.content.Context;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.appodeal.ads.unified.UnifiedVideoParams;
import com.appodeal.ads.unified.mraid.UnifiedMraidNetworkParams;
import com.appodeal.ads.unified.tasks.S2SAdTask;

public class VideoS2SCallback implements S2SAdTask.Callback {

    public final MraidVideoAdapter adapter;
    public final UnifiedVideoParams params;
    public final UnifiedVideoCallback callback;

    public VideoS2SCallback(MraidVideoAdapter adapter, UnifiedVideoParams params, UnifiedVideoCallback callback) {
        this.adapter = adapter;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Context context, Object data) {
        // Data that is not a UnifiedMraidNetworkParams throws ClassCastException before loadMraid
        // runs.
        UnifiedMraidNetworkParams networkParams = (UnifiedMraidNetworkParams) data;
        // params and callback are those captured by MraidVideoAdapter when it built this object,
        // so loading resumes with the original request's settings.
        adapter.loadMraid(context, params, networkParams, callback);
    }

    @Override
    public void onFail(LoadingError error) {
        callback.onAdLoadFailed(error);
    }
}

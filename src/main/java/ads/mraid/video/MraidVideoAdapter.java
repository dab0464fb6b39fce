/*
 * Connects the generic MRAID video flow to S2SAdTask. requestMraid narrows the shared params and
 * callback to their video types and starts the request with a VideoS2SCallback that later calls
 * back into this adapter's loadMraid. obtainMraidParams passes the ad-type params through with
 * only a cast.
 */
package ads.mraid.video;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.adapters.mraid.MraidNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.appodeal.ads.unified.UnifiedVideoParams;
import com.appodeal.ads.unified.mraid.UnifiedMraidNetworkParams;
import com.appodeal.ads.unified.mraid.UnifiedMraidVideo;
import com.appodeal.ads.unified.tasks.S2SAdTask;

public class MraidVideoAdapter extends UnifiedMraidVideo {

    @Override
    public void requestMraid(Context context, UnifiedAdParams adParams, UnifiedMraidNetworkParams networkParams, UnifiedAdCallback callback, String content) {
        // Both casts throw ClassCastException if the params or callback are not the video types.
        UnifiedVideoParams params = (UnifiedVideoParams) adParams;
        UnifiedVideoCallback videoCallback = (UnifiedVideoCallback) callback;
        S2SAdTask.requestMraid(
                context,
                content,
                networkParams,
                videoCallback,
                new VideoS2SCallback(this, params, videoCallback)
        );
    }

    @Override
    public UnifiedMraidNetworkParams obtainMraidParams(Activity activity, UnifiedAdParams adParams, Object adTypeParams, UnifiedAdCallback callback) {
        // A null adTypeParams is returned as null. An object of another type throws
        // ClassCastException.
        return (MraidNetwork.a) adTypeParams;
    }
}

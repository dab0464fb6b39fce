/*
 * Connects the generic MRAID MREC flow to S2SAdTask. requestMraid narrows the shared params and
 * callback to their MREC types and starts the request with an MrecS2SCallback, which continues
 * through this adapter's loadMraid on success. obtainMraidParams returns the ad-type params as
 * given, after a cast.
 */
package ads.mraid.mrec;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.adapters.mraid.MraidNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;
import com.appodeal.ads.unified.mraid.UnifiedMraidMrec;
import com.appodeal.ads.unified.mraid.UnifiedMraidNetworkParams;
import com.appodeal.ads.unified.tasks.S2SAdTask;

public class MraidMrecAdapter extends UnifiedMraidMrec {

    @Override
    public void requestMraid(Context context, UnifiedAdParams adParams, UnifiedMraidNetworkParams networkParams, UnifiedAdCallback callback, String content) {
        // Both casts throw ClassCastException if the caller supplies params or a callback that are
        // not for MRECs.
        UnifiedMrecParams params = (UnifiedMrecParams) adParams;
        UnifiedMrecCallback mrecCallback = (UnifiedMrecCallback) callback;
        S2SAdTask.requestMraid(
                context,
                content,
                networkParams,
                mrecCallback,
                new MrecS2SCallback(this, params, mrecCallback)
        );
    }

    @Override
    public UnifiedMraidNetworkParams obtainMraidParams(Activity activity, UnifiedAdParams adParams, Object adTypeParams, UnifiedAdCallback callback) {
        // A null adTypeParams is returned as null. An object of another type throws
        // ClassCastException.
        return (MraidNetwork.a) adTypeParams;
    }
}

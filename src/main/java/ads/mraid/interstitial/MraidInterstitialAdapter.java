/*
 * Connects the generic MRAID interstitial flow to S2SAdTask. requestMraid narrows the shared
 * params and callback to their interstitial types and starts the request with an
 * InterstitialS2SCallback that resumes loading through this adapter. obtainMraidParams passes the
 * ad-type params through with a cast.
 */
package ads.mraid.interstitial;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.adapters.mraid.MraidNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.appodeal.ads.unified.mraid.UnifiedMraidInterstitial;
import com.appodeal.ads.unified.mraid.UnifiedMraidNetworkParams;
import com.appodeal.ads.unified.tasks.S2SAdTask;

public class MraidInterstitialAdapter extends UnifiedMraidInterstitial {

    @Override
    public void requestMraid(Context context, UnifiedAdParams adParams, UnifiedMraidNetworkParams networkParams, UnifiedAdCallback callback, String content) {
        UnifiedInterstitialParams params = (UnifiedInterstitialParams) adParams;
        // The same interstitial callback is given to S2SAdTask directly and is also wrapped in
        // InterstitialS2SCallback, which reports failures to it and passes it on to loadMraid.
        UnifiedInterstitialCallback interstitialCallback = (UnifiedInterstitialCallback) callback;
        S2SAdTask.requestMraid(
                context,
                content,
                networkParams,
                interstitialCallback,
                new InterstitialS2SCallback(this, params, interstitialCallback)
        );
    }

    @Override
    public UnifiedMraidNetworkParams obtainMraidParams(Activity activity, UnifiedAdParams adParams, Object adTypeParams, UnifiedAdCallback callback) {
        // A null adTypeParams passes the cast and is returned as null. A non-null object of
        // another type throws ClassCastException.
        return (MraidNetwork.a) adTypeParams;
    }
}

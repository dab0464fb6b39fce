/*
 * Connects the generic MRAID banner flow to S2SAdTask. requestMraid narrows the shared params and
 * callback to their banner types and starts the request, pairing it with a BannerS2SCallback that
 * later calls back into this adapter's loadMraid. obtainMraidParams returns the ad-type params
 * unchanged apart from a cast.
 */
package ads.mraid.banner;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.adapters.mraid.MraidNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.mraid.UnifiedMraidBanner;
import com.appodeal.ads.unified.mraid.UnifiedMraidNetworkParams;
import com.appodeal.ads.unified.tasks.S2SAdTask;

public class MraidBannerAdapter extends UnifiedMraidBanner {

    @Override
    public void requestMraid(Context context, UnifiedAdParams adParams, UnifiedMraidNetworkParams networkParams, UnifiedAdCallback callback, String content) {
        // Both casts throw ClassCastException if the caller passes params or a callback that are
        // not for banners.
        UnifiedBannerParams params = (UnifiedBannerParams) adParams;
        UnifiedBannerCallback bannerCallback = (UnifiedBannerCallback) callback;
        // The banner callback is passed twice: once directly, and once wrapped in
        // BannerS2SCallback, which hands it on to loadMraid or to onAdLoadFailed.
        S2SAdTask.requestMraid(
                context,
                content,
                networkParams,
                bannerCallback,
                new BannerS2SCallback(this, params, bannerCallback)
        );
    }

    @Override
    public UnifiedMraidNetworkParams obtainMraidParams(Activity activity, UnifiedAdParams adParams, Object adTypeParams, UnifiedAdCallback callback) {
        return (MraidNetwork.a) adTypeParams;
    }
}

/*
 * Wires rewarded MRAID ads to S2SAdTask. obtainMraidParams rebuilds the ad-type params with a
 * close time read from their configuration. requestMraid starts the S2SAdTask request with a
 * RewardedS2SCallback, which resumes loading through this adapter's loadMraid or reports the
 * failure.
 */
package ads.mraid.rewarded;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.adapters.mraid.MraidNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.appodeal.ads.unified.mraid.UnifiedMraidNetworkParams;
import com.appodeal.ads.unified.mraid.UnifiedMraidRewarded;
import com.appodeal.ads.unified.tasks.S2SAdTask;

public class MraidRewardedAdapter extends UnifiedMraidRewarded {

    @Override
    public UnifiedMraidNetworkParams obtainMraidParams(Activity activity, UnifiedAdParams adParams, Object adTypeParams, UnifiedAdCallback callback) {
        MraidNetwork.a networkParams = (MraidNetwork.a) adTypeParams;

        // The value under "close_time" becomes the close time, with 30 as the fallback given to
        // optInt. A null adTypeParams throws NullPointerException here when its field is read.
        int closeTime = networkParams.a.optInt("close_time", 30);
        // The builder is seeded with the cast params, and setCloseTime is the one value set on top
        // of them before build().
        return new UnifiedMraidNetworkParams.Builder(networkParams)
                .setCloseTime(closeTime)
                .build();
    }

    @Override
    public void requestMraid(Context context, UnifiedAdParams adParams, UnifiedMraidNetworkParams networkParams, UnifiedAdCallback callback, String content) {
        UnifiedRewardedParams params = (UnifiedRewardedParams) adParams;
        // Both casts throw ClassCastException if the params or callback are not the rewarded
        // types.
        UnifiedRewardedCallback rewardedCallback = (UnifiedRewardedCallback) callback;

        S2SAdTask.requestMraid(
                context,
                content,
                networkParams,
                rewardedCallback,
                new RewardedS2SCallback(this, params, rewardedCallback)
        );
    }
}

/*
 * Tests two MRAID ad adapters under Robolectric. The banner adapter returns the ad-type params it
 * is given as its network params, hands them to loadMraid when a request is made, and reports
 * NoFill through its callback for this request. The rewarded adapter reads close_time from its
 * params' JSON and falls back to 30 when the key is absent.
 */
package ads.mraid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.mraid.MraidNetwork;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.appodeal.ads.unified.mraid.UnifiedMraidNetworkParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.mraid.banner.MraidBannerAdapter;
import ads.mraid.rewarded.MraidRewardedAdapter;

@RunWith(RobolectricTestRunner.class)
public class MraidAdapterTest {

    @Test
    public void bannerRequestIsHandedOnAndReportsNoAd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Object> loaded = new ArrayList<>();
        List<LoadingError> failures = new ArrayList<>();
        // The anonymous subclass records the network params that each loadMraid call receives and
        // then runs the real loading, so the test can see what requestMraid forwards.
        MraidBannerAdapter adapter = new MraidBannerAdapter() {
            @Override
            public void loadMraid(Context c, UnifiedBannerParams params, UnifiedMraidNetworkParams networkParams, UnifiedBannerCallback callback) {
                loaded.add(networkParams);
                super.loadMraid(c, params, networkParams, callback);
            }
        };
        UnifiedBannerParams params = new UnifiedBannerParams() { };
        // The callback is a method reference that appends each reported error, so the first entry
        // of failures is the first error the adapter reported.
        UnifiedBannerCallback callback = failures::add;
        MraidNetwork.a adTypeParams = new MraidNetwork.a(new JSONObject("{}"));

        // The first argument is null here, and the assertions below expect the returned network
        // params to be the very ad-type params object passed in.
        UnifiedMraidNetworkParams networkParams = adapter.obtainMraidParams(null, params, adTypeParams, callback);
        // The test expects this request, with "<html/>" as markup, to reach loadMraid exactly once
        // and to end in a NoFill error on the callback.
        adapter.requestMraid(context, params, networkParams, callback, "<html/>");

        assertSame(adTypeParams, networkParams);
        assertEquals(1, loaded.size());
        assertSame(networkParams, loaded.get(0));
        assertEquals(LoadingError.NoFill, failures.get(0));
    }

    @Test
    public void rewardedParamsCarryTheCloseTimeOr30() throws Exception {
        MraidRewardedAdapter adapter = new MraidRewardedAdapter();
        UnifiedRewardedParams params = new UnifiedRewardedParams() { };
        UnifiedRewardedCallback callback = error -> { };

        // A close_time of 12 in the JSON comes back as closeTime 12, while the empty object on the
        // next call yields the fallback of 30.
        assertEquals(12, adapter.obtainMraidParams(null, params,
                new MraidNetwork.a(new JSONObject("{\"close_time\": 12}")), callback).closeTime);
        assertEquals(30, adapter.obtainMraidParams(null, params,
                new MraidNetwork.a(new JSONObject("{}")), callback).closeTime);
    }
}

// Stand-in for the Appodeal SDK's MRAID network adapter: its request params, which carry the ad
// server's JSON answer (the names are the SDK's own).
package com.appodeal.ads.adapters.mraid;

import com.appodeal.ads.unified.mraid.UnifiedMraidNetworkParams;

import org.json.JSONObject;

public class MraidNetwork {

    public static class a extends UnifiedMraidNetworkParams {

        public final JSONObject a;

        public a(JSONObject a) {
            super(0);
            this.a = a;
        }
    }
}

// Stand-in for the Appodeal SDK's MRAID network params: the close time the rewarded adapter sets.
package com.appodeal.ads.unified.mraid;

public class UnifiedMraidNetworkParams {

    public final int closeTime;

    public UnifiedMraidNetworkParams(int closeTime) {
        this.closeTime = closeTime;
    }

    public static final class Builder {

        private int closeTime;

        public Builder(UnifiedMraidNetworkParams params) {
            closeTime = params.closeTime;
        }

        public Builder setCloseTime(int closeTime) {
            this.closeTime = closeTime;
            return this;
        }

        public UnifiedMraidNetworkParams build() {
            return new UnifiedMraidNetworkParams(closeTime);
        }
    }
}

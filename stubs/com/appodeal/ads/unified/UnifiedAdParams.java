// Stand-in for the Appodeal SDK's unified ad request parameters.
package com.appodeal.ads.unified;

public interface UnifiedAdParams {
}

// Stand-in for the Appodeal SDK's video request parameters.
package com.appodeal.ads.unified;

public interface UnifiedVideoParams extends UnifiedAdParams {
}

// Stand-in for Google's consent library (com.google.ads.consent): the listener that hears the
// result of a consent information update.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}

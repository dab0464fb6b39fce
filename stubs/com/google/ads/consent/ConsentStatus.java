// Stand-in for Google's consent library (com.google.ads.consent, not served by any registry): the
// consent states the app switches on.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}

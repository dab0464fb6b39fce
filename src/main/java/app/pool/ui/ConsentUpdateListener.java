/*
 * Reacts to a refresh of consent information by choosing how MainActivity.initAppodeal is called,
 * or whether the consent form is shown instead.
 */
package app.pool.ui;

import android.app.Activity;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.MainActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {
    public final Activity activity;

    public ConsentUpdateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus status) {
        ConsentInformation info = ConsentInformation.getInstance(activity);
        // When the request location is known to be outside the EEA, no consent is asked and true
        // is passed, as for PERSONALIZED.
        boolean isRequestingConsent = info.isRequestLocationInEeaOrUnknown();
        if (!isRequestingConsent) {
            MainActivity.initAppodeal(activity, true);

            return;
        }

        // UNKNOWN shows the consent form instead of starting anything.
        switch (status) {
            case UNKNOWN:
                MainActivity.showConsentForm(activity);

                break;

            case NON_PERSONALIZED:
                MainActivity.initAppodeal(activity, false);

                break;

            case PERSONALIZED:
                MainActivity.initAppodeal(activity, true);

                break;
        }
    }

    /**
     * A failed update is ignored, so nothing is started in that case.
     */
    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) { }
}

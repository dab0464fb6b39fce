/*
 * Shows four onboarding cards on first launch, then an interstitial ad, then MainActivity; later
 * launches go straight to MainActivity. A boolean "LOADED_BEFORE" in shared preferences named
 * after the app marks onboarding as seen and is set when the finish button is pressed. onCreate
 * initialises the ad SDK and registers InterstitialListener, and each listener outcome goes
 * through proceedToMain to open MainActivity.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

import com.appodeal.ads.Appodeal;

import app.pool.ui.AdInterstitialCallbacks;

import com.codemybrainsout.onboarder.AhoyOnboarderActivity;
import com.codemybrainsout.onboarder.AhoyOnboarderCard;

import java.util.ArrayList;

public class OnboardingActivity extends AhoyOnboarderActivity {

    /**
     * finish() removes onboarding from the back stack and makes isFinishing true, which
     * proceedToMain checks to avoid starting MainActivity twice.
     */
    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = this
            .getSharedPreferences(this.getString(R.string.app_name), MODE_PRIVATE);

        // A missing key reads as false, so a fresh install counts as a first launch.
        boolean isFirstTime = !sharedPreferences.getBoolean("LOADED_BEFORE", false);

        if (isFirstTime) {
            // This path initialises ads with personalisation set to true and uses the same ad-type
            // value 7 as initAppodeal's mask.
            Appodeal.initialize(this, this.getString(R.string.APPODEAL_APP_KEY), 7, true);
            // The first interstitial outcome (failed show, click, close) moves on to MainActivity.
            Appodeal.setInterstitialCallbacks(new InterstitialListener(this));

            AhoyOnboarderCard card1 = this.createCard(this.getString(R.string.teams), this.getString(R.string.description_card_1), R.drawable.ic_team_icon);
            AhoyOnboarderCard card2 = this.createCard(this.getString(R.string.pools), this.getString(R.string.description_card_2), R.drawable.ic_league_icon);
            // Customizing cards
            card2.iconWidth  = ViewGroup.LayoutParams.MATCH_PARENT;
            card2.iconHeight  = ViewGroup.LayoutParams.WRAP_CONTENT;
            card2.marginLeft  = 24;
            card2.marginRight  = 24;
            card2.marginTop  = 24;
            card2.marginBottom  = 400;
            AhoyOnboarderCard card3 = this.createCard(this.getString(R.string.create_pools), this.getString(R.string.description_card_3), R.drawable.ic_pool_icon);
            AhoyOnboarderCard card4 = this.createCard(this.getString(R.string.play), this.getString(R.string.description_card_4), R.drawable.ic_joystick_best_path_thick);
            ArrayList<AhoyOnboarderCard> cards = new ArrayList<>();

            cards.add(card1);
            cards.add(card2);
            cards.add(card3);
            cards.add(card4);
            setOnboardPages(cards);

            // animated background
            setGradientBackground();
        } else {
            // Returning users skip ad initialisation and the interstitial callbacks entirely.
            openMainActivity();
        }
    }

    /**
     * The finish button on the last card records that onboarding was seen and moves on to
     * MainActivity through the interstitial listener registered in onCreate.
     */
    @Override
    public void onFinishButtonPressed() {
        // The flag is saved before the ad is requested, so a later launch skips onboarding
        // whatever the ad does; apply writes it in the background.
        this.getSharedPreferences(this.getString(R.string.app_name), MODE_PRIVATE)
            .edit().putBoolean("LOADED_BEFORE", true).apply();
        Appodeal.show(this, Appodeal.INTERSTITIAL);
    }

    /**
     * Gives every card the same colours (resource ids), full-width icons, margins of 24, and title
     * and description sizes from dpToPixels at 6 and 4.
     */
    public final AhoyOnboarderCard createCard(String cardHeader, String cardDesc, @DrawableRes int drawableResource) {
        AhoyOnboarderCard card = new AhoyOnboarderCard(cardHeader, cardDesc, drawableResource);
        card.backgroundColor = R.color.black_transparent;
        card.titleColor = R.color.black;
        card.descriptionColor = R.color.grey_200;
        card.titleTextSize = dpToPixels(6, this);
        card.descriptionTextSize = dpToPixels(4, this);
        card.iconWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        card.iconHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        card.marginLeft = 24;
        card.marginRight = 24;
        card.marginTop = 24;
        card.marginBottom = 24;
        return card;
    }

    /**
     * An inner class, so its callbacks can reach OnboardingActivity.this; banner is inherited and
     * may be null.
     */
    public class InterstitialListener extends AdInterstitialCallbacks {
        public InterstitialListener(Activity activity) {
            super(activity);
        }

        /**
         * A failed show still moves on, so the user is not left on the last card.
         */
        @Override
        public void onInterstitialShowFailed() {
            proceedToMain(OnboardingActivity.this);
        }

        @Override
        public void onInterstitialClicked() {
            // Called when the Interstitial is clicked.
            if (super.banner != null)
                super.banner.setVisibility(View.VISIBLE);

            proceedToMain(OnboardingActivity.this);
        }

        @Override
        public void onInterstitialClosed() {
            // Called when the Interstitial is closed.
            if (super.banner != null)
                super.banner.setVisibility(View.VISIBLE);

            proceedToMain(OnboardingActivity.this);
        }
    }

    /**
     * Static and given the activity explicitly; the isFinishing check lets only the first callback
     * after the finish button open MainActivity.
     */
    public static void proceedToMain(final OnboardingActivity onboardingActivity) {
        // A click is followed by a close; once finishing, MainActivity has been started already.
        if (!onboardingActivity.isFinishing())
            onboardingActivity.openMainActivity();
    }
}

package co.ke.tonyoa.android.ea_sports_fifa_team_selector;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.appodeal.ads.Appodeal;

import app.pool.ui.AdInterstitialCallbacks;

import e.f.a.c_2;
import e.f.a.g_2;

import java.util.ArrayList;

/**
 * Shown only until the LOADED_BEFORE preference is true; after that it forwards straight to
 * MainActivity.
 */
public class OnboardingActivity extends e.f.a.a {

    /**
     * finish removes onboarding from the back stack, so back from MainActivity does not return
     * here.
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

        // A missing key counts as first time.
        boolean isFirstTime = !sharedPreferences.getBoolean("LOADED_BEFORE", false);

        if (isFirstTime) {
            // Uses the same ad type value, 7, as MainActivity.initAppodeal, so its isInitialized
            // check sees this initialization.
            Appodeal.initialize(this, this.getString(R.string.APPODEAL_APP_KEY), 7, true);
            // Every interstitial outcome (failed show, click, close) moves on to MainActivity.
            Appodeal.setInterstitialCallbacks(new InterstitialListener(this));

            c_2 card1 = this.createCard(this.getString(R.string.teams), this.getString(R.string.description_card_1), R.drawable.ic_team_icon);
            c_2 card2 = this.createCard(this.getString(R.string.pools), this.getString(R.string.description_card_2), R.drawable.ic_league_icon);
            // Customizing cards
            card2.i  = -1;
            card2.j  = -2;
            card2.l  = 24;
            card2.m  = 24;
            card2.k  = 24;
            card2.n  = 400;
            c_2 card3 = this.createCard(this.getString(R.string.create_pools), this.getString(R.string.description_card_3), R.drawable.ic_pool_icon);
            c_2 card4 = this.createCard(this.getString(R.string.play), this.getString(R.string.description_card_4), R.drawable.ic_joystick_best_path_thick);
            ArrayList<c_2> cards = new ArrayList<>();

            cards.add(card1);
            cards.add(card2);
            cards.add(card3);
            cards.add(card4);
            q = cards;
            e.f.a.b_2 adapter = new e.f.a.b_2(cards, this.getSupportFragmentManager(), m(0, this), null);
            f = adapter;
            e.f.a.j.a transformer = new e.f.a.j.a(e_4, adapter);
            o = transformer;
            // scale up the current card
            if (!transformer.e) {
                FrameLayout currentCard = ((e.f.a.b_2) transformer.c).a(transformer.b.getCurrentItem());
                if (currentCard != null) {
                    currentCard.animate().scaleY(1.1F);
                    currentCard.animate().scaleX(1.1F);
                }
            }
            transformer.e = true;

            e_4.setAdapter(f);
            e_4.setPageTransformer(false, o);

            // The indicator count comes from the list, so it stays in step with the cards added
            // above.
            d.setPageIndicators(cards.size());

            // animated background
            final int bg_res = g_2.translate;
            RelativeLayout parentLayout = l;
            if (parentLayout != null)
                parentLayout.setBackgroundResource(bg_res);

            // The cast requires the background resource to be an AnimationDrawable; each frame
            // fades in and out over 4000 ms.
            AnimationDrawable background = null;
            if (parentLayout != null)
                background = (AnimationDrawable) parentLayout.getBackground();
            background.setEnterFadeDuration(4000);
            background.setExitFadeDuration(4000);
            background.start();
        } else {
            openMainActivity();
        }
    }

    /**
     * Applies the styling shared by every card; callers change fields afterwards, as done for
     * card2.
     */
    public final c_2 createCard(String cardHeader, String cardDesc, @DrawableRes int drawableResource) {
        c_2 card1 = new c_2(cardHeader, cardDesc, drawableResource);
        card1.f = R.color.black_transparent;
        card1.d = R.color.black;
        card1.e = R.color.grey_200;
        card1.g = m(6, this);
        card1.h = m(4, this);
        card1.i = -1;
        card1.j = -2;
        card1.l = 24;
        card1.m = 24;
        card1.k = 24;
        card1.n = 24;
        return card1;
    }

    public class InterstitialListener extends AdInterstitialCallbacks {
        public InterstitialListener(Activity activity) {
            super(activity);
        }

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

    public static void proceedToMain(final OnboardingActivity onboardingActivity) {
        onboardingActivity.openMainActivity();
    }
}

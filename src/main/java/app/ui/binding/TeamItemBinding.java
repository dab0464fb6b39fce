package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a team card with ratings (item_fifa_team).
 */
public final class TeamItemBinding {
    public final CardView rootView;
    public final ImageView leagueLogo;
    public final ImageView teamLogo;
    public final RatingBar rating;
    public final TextView attack;
    public final TextView country;
    public final TextView defence;
    public final TextView league;
    public final TextView midfield;
    public final TextView overall;
    public final TextView teamName;

    public TeamItemBinding(CardView rootView, ConstraintLayout constraintLayout, ImageView leagueLogo, ImageView logo, LinearLayout attackLayout, LinearLayout defenceLayout, LinearLayout leagueLayout, LinearLayout midfieldLayout, LinearLayout overallLayout, RatingBar ratingBar, TextView attack, TextView country, TextView defence, TextView league, TextView midfield, TextView overall, TextView teamName) {
        this.rootView = rootView;
        this.leagueLogo = leagueLogo;
        this.teamLogo = logo;
        this.rating = ratingBar;
        this.attack = attack;
        this.country = country;
        this.defence = defence;
        this.league = league;
        this.midfield = midfield;
        this.overall = overall;
        this.teamName = teamName;
    }

    public CardView getRoot() {
        return rootView;
    }
}

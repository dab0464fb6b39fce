package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a team card in the play rows: logos, name, league, country, the four
 * ratings and the rating bar.
 */
public final class FifaTeamInPlayBinding {
    public final CardView root;
    public final ImageView leagueLogo;
    public final ImageView teamLogo;
    public final RatingBar ratingBar;
    public final TextView attackRating;
    public final TextView textCountry;
    public final TextView defenceRating;
    public final TextView textLeague;
    public final TextView midfieldRating;
    public final TextView overallRating;
    public final TextView textName;

    public FifaTeamInPlayBinding(CardView root, ConstraintLayout constraintLayout, ImageView leagueLogo, ImageView teamLogo, LinearLayout attackLayout, LinearLayout defenceLayout, LinearLayout midfieldLayout, LinearLayout overallLayout, LinearLayout ratingBarLayout, LinearLayout leagueLayout, RatingBar ratingBar, TextView attackRating, TextView textCountry, TextView defenceRating, TextView textLeague, TextView midfieldRating, TextView overallRating, TextView textName) {
        this.root = root;
        this.leagueLogo = leagueLogo;
        this.teamLogo = teamLogo;
        this.ratingBar = ratingBar;
        this.attackRating = attackRating;
        this.textCountry = textCountry;
        this.defenceRating = defenceRating;
        this.textLeague = textLeague;
        this.midfieldRating = midfieldRating;
        this.overallRating = overallRating;
        this.textName = textName;
    }
}

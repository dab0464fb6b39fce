package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of a rating card on the team screen (item_fifa_team_in_team); the layout-only
 * views are taken but not kept.
 */
public final class FifaTeamInTeamBinding {
    public final CardView root;
    public final ImageView deleteButton;
    public final ImageView leagueLogo;
    public final ImageView mergeButton;
    public final RatingBar ratingBar;
    public final TextView overallRating;
    public final TextView attackRating;
    public final TextView textCountry;
    public final TextView defenceRating;
    public final TextView textFifa;
    public final TextView textName;
    public final TextView textLeague;
    public final TextView midfieldRating;

    public FifaTeamInTeamBinding(CardView root, FrameLayout imagesLayout, ImageView deleteButton, ImageView leagueLogo, ImageView mergeButton, LinearLayout linearLayout5, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout attackLayout, LinearLayout leagueLayout, RatingBar ratingBar, TextView overallRating, TextView attackRating, TextView textCountry, TextView defenceRating, TextView textFifa, TextView textName, TextView textLeague, TextView midfieldRating) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.leagueLogo = leagueLogo;
        this.mergeButton = mergeButton;
        this.ratingBar = ratingBar;
        this.overallRating = overallRating;
        this.attackRating = attackRating;
        this.textCountry = textCountry;
        this.defenceRating = defenceRating;
        this.textFifa = textFifa;
        this.textName = textName;
        this.textLeague = textLeague;
        this.midfieldRating = midfieldRating;
    }
}

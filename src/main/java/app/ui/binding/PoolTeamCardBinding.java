package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of a team card in a pool (item_pool_team_in_pool): the remove button, the team
 * logo, the fifas text and the team name.
 */
public final class PoolTeamCardBinding {
    public final CardView rootView;
    public final ImageView deleteButton;
    public final ImageView teamLogo;
    public final TextView fifas;
    public final TextView teamName;

    public PoolTeamCardBinding(CardView rootView, ImageView deleteButton, ImageView teamLogo, TextView fifas, TextView teamName) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.teamLogo = teamLogo;
        this.fifas = fifas;
        this.teamName = teamName;
    }

    public CardView getRoot() {
        return rootView;
    }
}

package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds the views of a team card (item_team): the team logo as image and the team name as text.
 */
public final class TeamCardBinding {
    public final CardView card;
    public final ImageView image;
    public final TextView text;

    public TeamCardBinding(CardView rootView, ImageView imageView, TextView textView) {
        this.card = rootView;
        this.image = imageView;
        this.text = textView;
    }
}

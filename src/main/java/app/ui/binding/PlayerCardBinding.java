package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds a card with two images and two text views; which image and text is first depends only on
 * constructor argument order.
 */
public final class PlayerCardBinding {
    public final CardView rootView;
    public final ImageView thumbnail;
    public final ImageView badge;
    public final TextView title;
    public final TextView subtitle;

    public PlayerCardBinding(CardView rootView, ImageView thumbnail, ImageView badge, TextView title, TextView subtitle) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
    }

    public CardView getRoot() {
        return rootView;
    }
}

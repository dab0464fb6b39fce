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
    public final ImageView firstImageView;
    public final ImageView secondImageView;
    public final TextView firstTextView;
    public final TextView secondTextView;

    public PlayerCardBinding(CardView rootView, ImageView firstImageView, ImageView secondImageView, TextView firstTextView, TextView secondTextView) {
        this.rootView = rootView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}

/*
 * Holds a CardView with one ImageView and one TextView; getRoot returns the card itself so that
 * callers can reach it.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class ImageCardBinding {
    public final CardView rootView;
    public final ImageView image;
    public final TextView text;

    public ImageCardBinding(CardView rootView, ImageView image, TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    public CardView getRoot() {
        return rootView;
    }
}

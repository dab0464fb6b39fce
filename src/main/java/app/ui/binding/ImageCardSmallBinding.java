package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds a card with one image and one text view, with the same fields as ImageCardBinding.
 */
public final class ImageCardSmallBinding {
    public final CardView card;
    public final ImageView image;
    public final TextView text;

    public ImageCardSmallBinding(CardView rootView, ImageView imageView, TextView textView) {
        this.card = rootView;
        this.image = imageView;
        this.text = textView;
    }
}

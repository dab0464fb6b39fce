package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds a card with one image and one text view, with the same fields as ImageCardBinding.
 */
public final class ImageCardSmallBinding {
    public final CardView rootView;
    public final ImageView imageView;
    public final TextView textView;

    public ImageCardSmallBinding(CardView rootView, ImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }
}

package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds a card showing one image and one text view.
 */
public final class ImageCardBinding {
    public final CardView rootView;
    public final ImageView imageView;
    public final TextView textView;

    public ImageCardBinding(CardView rootView, ImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }
}

package app.ui.binding;

import android.widget.GridLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds a card whose content is a GridLayout with two text views.
 */
public final class GridCardBinding {
    public final CardView rootView;
    public final GridLayout gridLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;

    public GridCardBinding(CardView rootView, GridLayout gridLayout, TextView firstTextView, TextView secondTextView) {
        this.rootView = rootView;
        this.gridLayout = gridLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}

/*
 * Holds a CardView, its GridLayout and two TextViews. The constructor maps the first TextView to
 * titleText and the second to valueText, so the order of the arguments decides which is which.
 */
package app.ui.binding;

import android.widget.GridLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class GridCardBinding {
    public final CardView card;
    public final GridLayout grid;
    public final TextView titleText;
    public final TextView valueText;

    public GridCardBinding(CardView rootView, GridLayout gridLayout, TextView firstTextView, TextView secondTextView) {
        this.card = rootView;
        this.grid = gridLayout;
        this.titleText = firstTextView;
        this.valueText = secondTextView;
    }
}

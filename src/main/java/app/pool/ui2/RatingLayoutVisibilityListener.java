package app.pool.ui2;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Shows the rating range layout only while the button is checked, and hides it with GONE otherwise.
 */
public final class RatingLayoutVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final LinearLayout layout;

    public RatingLayoutVisibilityListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        // GONE rather than INVISIBLE, so the hidden layout takes no space in its parent.
        layout.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows the layout while the button is checked and sets it to GONE when unchecked, so it frees its
 * space.
 */
package app.pool.ui2;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public final class LinearLayoutVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final LinearLayout layout;

    public LinearLayoutVisibilityListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        layout.setVisibility(b ? View.VISIBLE : View.GONE);
    }

}

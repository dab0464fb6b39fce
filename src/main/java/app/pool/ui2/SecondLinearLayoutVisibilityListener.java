package app.pool.ui2;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Shows this second layout only while the button is checked, and hides it with GONE otherwise.
 */
public final class SecondLinearLayoutVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final LinearLayout layout;

    public SecondLinearLayoutVisibilityListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        layout.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}

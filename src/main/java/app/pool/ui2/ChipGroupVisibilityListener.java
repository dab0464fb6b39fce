/*
 * Shows the chip group while the watched button is checked and sets it to GONE otherwise, so the
 * hidden group takes up no layout space.
 */
package app.pool.ui2;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final ChipGroup chipGroup;

    public ChipGroupVisibilityListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        chipGroup.setVisibility(b ? View.VISIBLE : View.GONE);
    }
}

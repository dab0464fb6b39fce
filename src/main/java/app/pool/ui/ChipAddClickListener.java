/*
 * Opens the teams screen's filter dialog when the "Add" chip that FilterChipsObserver appends to
 * the chip group is tapped.
 */
package app.pool.ui;

import android.view.View;

public class ChipAddClickListener implements View.OnClickListener {
    public final FilterChipsObserver filterObserver;

    public ChipAddClickListener(FilterChipsObserver filterObserver) {
        this.filterObserver = filterObserver;
    }

    @Override
    public void onClick(View view) {
        TeamsFragment.openFilterDialog(filterObserver.screen);
    }
}

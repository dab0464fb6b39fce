/*
 * Asks the teams screen to refresh, if it is loading, whenever the sort option changes; the new
 * option itself is not read.
 */
package app.pool.ui;

import androidx.lifecycle.Observer;

import app.pool.ui2.SortOption;

public class ScreenStateObserver implements Observer<SortOption> {
    public final TeamsFragment screen;

    public ScreenStateObserver(TeamsFragment teamsFragment) {
        this.screen = teamsFragment;
    }

    @Override
    public void onChanged(SortOption state) {
        TeamsFragment.refreshIfLoading(screen);
    }
}

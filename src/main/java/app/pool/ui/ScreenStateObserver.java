package app.pool.ui;

import c.q.t;

import app.pool.ui2.SortOrder;

/**
 * Refreshes the teams screen whenever the sort order changes.
 */
public class ScreenStateObserver implements t<SortOrder> {
    public final TeamsFragment screen;

    public ScreenStateObserver(TeamsFragment teamsFragment) {
        this.screen = teamsFragment;
    }

    @Override
    public void a(SortOrder state) {
        TeamsFragment.refreshIfLoading(screen);
    }
}

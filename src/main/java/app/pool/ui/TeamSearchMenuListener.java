/*
 * Keeps the team search action view in step with the view model's searchQuery. On expand, a stored
 * query is restored without submitting it, and focus is cleared. On collapse, refreshing is set to
 * true and searchQuery is cleared to null. Both handlers return true so the item expands and
 * collapses.
 */
package app.pool.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.SelectTeamActivity;

public class TeamSearchMenuListener implements MenuItem.OnActionExpandListener {
    public final SelectTeamActivity activity;
    public final SearchView searchView;
    public TeamSearchMenuListener(SelectTeamActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        if (activity.viewModel.searchQuery.getValue() != null) {
            searchView.onActionViewExpanded();
            searchView.setQuery(activity.viewModel.searchQuery.getValue(), false);
            searchView.clearFocus();
        }
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.viewModel.refreshing.setValue(true);
        activity.viewModel.searchQuery.setValue(null);
        return true;
    }
}

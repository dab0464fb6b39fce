/*
 * Keeps the pool search action view in step with the view model's searchText. On expand, a stored
 * query is put back into the search view without submitting it, and focus is then cleared. On
 * collapse, refreshing is set to true and the query is cleared to null. Both handlers return true
 * so the item expands and collapses.
 */
package app.pool.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.SelectPoolActivity;

public class PoolSearchMenuListener implements MenuItem.OnActionExpandListener {
    public final SelectPoolActivity activity;
    public final SearchView searchView;
    public PoolSearchMenuListener(SelectPoolActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        if (activity.viewModel.searchText.getValue() != null) {
            searchView.onActionViewExpanded();
            searchView.setQuery(activity.viewModel.searchText.getValue(), false);
            searchView.clearFocus();
        }
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.viewModel.refreshing.setValue(true);
        activity.viewModel.searchText.setValue(null);
        return true;
    }
}

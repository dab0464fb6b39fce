/*
 * Pool list fragment search menu handling: on expand, a stored searchText is restored into the
 * search view without submitting it, and focus is cleared. On collapse, refreshing is set to true
 * and searchText becomes null. Both handlers return true so the menu item expands and collapses.
 */
package app.pool.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

public class SearchMenuListener implements MenuItem.OnActionExpandListener {
    public final PoolListFragment owner;
    public final SearchView searchView;
    public SearchMenuListener(PoolListFragment owner, SearchView searchView) {
        this.owner = owner;
        this.searchView = searchView;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        if (owner.viewModel.searchText.getValue() != null) {
            searchView.onActionViewExpanded();
            searchView.setQuery(owner.viewModel.searchText.getValue(), false);
            searchView.clearFocus();
        }
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        owner.viewModel.refreshing.setValue(true);
        owner.viewModel.searchText.setValue(null);
        return true;
    }
}

/*
 * Keeps the toolbar search view in step with the fragment's stored query: expanding shows the
 * saved query, collapsing clears it and rebuilds the options menu.
 */
package app.pool.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

public class SearchExpandListener implements MenuItem.OnActionExpandListener {

    public final TeamsFragment owner;
    public final SearchView searchView;

    public SearchExpandListener(TeamsFragment owner, SearchView searchView) {
        this.owner = owner;
        this.searchView = searchView;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // setQuery with false refills the box without submitting, and clearFocus takes focus off
        // the field; with no stored query the view opens empty.
        if (owner.viewModel.searchQuery.getValue() != null) {
            searchView.onActionViewExpanded();
            searchView.setQuery(owner.viewModel.searchQuery.getValue(), false);
            searchView.clearFocus();
        }
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Sets loadingFlag before clearing the query, the same order the submit and sort paths
        // use.
        owner.viewModel.loadingFlag.setValue(true);
        owner.viewModel.searchQuery.setValue(null);
        owner.getActivity().invalidateOptionsMenu();
        return true;
    }
}

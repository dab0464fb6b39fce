/*
 * Handles query submission in the pool search view: it marks the view model as refreshing, stores
 * the submitted text in searchText and hides the keyboard through Utils.
 */
package app.pool.ui;

import androidx.appcompat.widget.SearchView;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.SelectPoolActivity;

public class PoolSearchQueryListener implements SearchView.OnQueryTextListener {
    public final SelectPoolActivity activity;
    public final SearchView searchView;
    public PoolSearchQueryListener(SelectPoolActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.viewModel.refreshing.setValue(true);
        // Loading is set first, then the query is posted, then Utils.hideSearchKeyboard runs on the search view.
        activity.viewModel.searchText.setValue(query);
        Utils.hideSearchKeyboard(activity, searchView);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves each text change to the search view's default handling, so typing
        // alone does not start a search.
        return false;
    }
}

/*
 * On submit, marks the team list view model as refreshing, stores the query in searchQuery and
 * hides the keyboard through Utils, in that order, so observers see refreshing before the new
 * query.
 */
package app.pool.ui;

import androidx.appcompat.widget.SearchView;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.SelectTeamActivity;

public class TeamSearchQueryListener implements SearchView.OnQueryTextListener {
    public final SelectTeamActivity activity;
    public final SearchView searchView;
    public TeamSearchQueryListener(SelectTeamActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.viewModel.refreshing.setValue(true);
        activity.viewModel.searchQuery.setValue(query);
        Utils.hideSearchKeyboard(activity, searchView);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves each text change to the search view's default handling, so typing
        // alone does not search.
        return false;
    }
}

/*
 * Applies a search only on submit, raising the view model's loading flag before storing the query
 * and then hiding the keyboard.
 */
package app.pool.ui;

import androidx.appcompat.widget.SearchView;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final TeamsFragment owner;
    public final SearchView searchView;

    public SearchQueryListener(TeamsFragment owner, SearchView searchView) {
        this.owner = owner;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        owner.viewModel.loadingFlag.setValue(true);
        owner.viewModel.searchQuery.setValue(s);
        Utils.hideSearchKeyboard(owner.getContext(), searchView);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Returning false leaves typing to SearchView's default handling; nothing is searched
        // until submit.
        return false;
    }
}

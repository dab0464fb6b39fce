/*
 * Handles search box input for PoolListFragment. On submit it sets refreshing to TRUE before the
 * search text, an order that lets the text's observer pass the gate in refreshPools. It then hides
 * the keyboard.
 */
package app.pool.ui;

import androidx.appcompat.widget.SearchView;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

public class PoolQueryTextListener implements SearchView.OnQueryTextListener {

    public final PoolListFragment fragment;
    public final SearchView searchView;

    public PoolQueryTextListener(PoolListFragment fragment, SearchView searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.viewModel.refreshing.setValue(Boolean.TRUE);
        fragment.viewModel.searchText.setValue(query);

        Utils.hideSearchKeyboard(fragment.getContext(), searchView);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling; the list changes only on
        // submit.
        return false;
    }
}

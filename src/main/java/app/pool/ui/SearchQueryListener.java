package app.pool.ui;

import androidx.appcompat.widget.SearchView;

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
        c.a0.z.E0(owner.getContext(), searchView);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }
}

/*
 * Lets the user pick pools from a paged, searchable list. Changes to excluded ids, to search text
 * and pull-to-refresh all go through refreshPools, which reloads pagedPools only while the view
 * model's refreshing flag is true, then reattaches poolsObserver. The adapter is given
 * selectionListener, whose onAdd and onRemove rewrite selectedPools; selectionObserver then
 * redraws the chip row, and invalidateOptionsMenu lets onPrepareOptionsMenu decide whether Done
 * shows. In single-select mode the first added pool ends the screen at once; in multi-select mode
 * the Done item does.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.SyncWorker;

import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;

import app.pool.ui.PoolItemClickListener;
import app.pool.ui.PoolSearchMenuListener;
import app.pool.ui.PoolSearchQueryListener;
import app.team.list.ItemEvents;
import app.team.list.PickerSelectionAdapter;
import app.team.list.TeamListAdapter;
import app.model.item.TeamListItem;
import app.ui.binding.RecyclerLayoutBinding;
import app.pool.ui2.LoadResult;
import app.pool.ui2.LoadStateObserver;
import app.pool.ui2.PoolPickerViewModel;
import app.pool.ui2.RefreshObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Screen for picking one or more pools; the chosen pool ids go back to the caller as a long array
 * under "SELECTED_IDS".
 */
public class SelectPoolActivity extends AppCompatActivity {

    public PickerSelectionAdapter<TeamListItem> poolAdapter;
    public RecyclerLayoutBinding binding;
    public PoolPickerViewModel viewModel;
    /**
     * Read from the IS_MULTI_SELECT extra in onCreate and false when absent; it decides whether
     * onAdd returns at once and whether Done can appear.
     */
    public boolean multiSelect;

    // refresh pool data
    public static void refreshPools(SelectPoolActivity activity) {
        // Reloads only while refreshing is true; a null or false value skips the reload, so
        // search changes show nothing until that flag has been set.
        if (activity.viewModel.refreshing.getValue() != null ? activity.viewModel.refreshing.getValue() : false) {
            // Observers come off the current pagedPools before loadPools, so if loadPools swaps
            // the object, lists from the old one stop reaching the adapter.
            if (activity.viewModel.pagedPools != null)
                activity.viewModel.pagedPools.removeObservers(activity);
            activity.viewModel.loadPools();
            // Checked again after loadPools, because only the object held now gets poolsObserver.
            if (activity.viewModel.pagedPools != null)
                activity.viewModel.pagedPools.observe(activity, activity.poolsObserver);
        }
    }

    public Observer<PagedList<TeamListItem>> poolsObserver = new Observer<PagedList<TeamListItem>>() {

        @Override
        public void onChanged(PagedList<TeamListItem> teamLists) {
            // The message is "" when the list holds items and null when it is null or empty; for
            // example, a list of 0 pools sends LOADED with null.
            poolAdapter.submitList(teamLists);
            viewModel.loadState.setValue(new LoadResult(LoadResult.State.LOADED,
                    (teamLists != null && teamLists.size() != 0) ? "" : null));
        }
    };

    public void openPoolsFromAdd(View view) {
        startActivity(new Intent(this, PoolActivity.class));
    }

    public void openPoolsFromEmpty(View view) {
        startActivity(new Intent(this, PoolActivity.class));
    }

    public Observer<String> filterObserver = new Observer<String>() {

        @Override
        public void onChanged(String s) {
            // Runs for every search text change, null included, but refreshPools does nothing
            // until refreshing is true.
            refreshPools(SelectPoolActivity.this);
        }
    };

    public Observer<Set<TeamListItem>> selectionObserver = new Observer<Set<TeamListItem>>() {
        @Override
        public void onChanged(Set<TeamListItem> poolDetails) {

            // Every chip is cleared first, so the row is rebuilt from the whole set; a set going
            // from 3 to 2 pools leaves exactly 2 chips.
            binding.chipGroup.removeAllViews();

            if (poolDetails == null || poolDetails.size() <= 0) {

                binding.chipGroup.setVisibility(View.GONE);

            } else {
                binding.chipGroup.setVisibility(View.VISIBLE);

                for (TeamListItem poolDetail : poolDetails) {
                    Chip chip = new Chip(new ContextThemeWrapper(SelectPoolActivity.this,
                            R.style.Widget_MaterialComponents_Chip_Entry), null);
                    chip.setText(poolDetail.pool.name);
                    // Each chip carries its own pool item as its tag.
                    chip.setTag(poolDetail);
                    chip.setCheckable(false);
                    chip.setCloseIconVisible(true);
                    chip.setOnCloseIconClickListener(new PoolItemClickListener(SelectPoolActivity.this));
                    binding.chipGroup.addView(chip);
                }
            }
        }
    };

    public ItemEvents<TeamListItem> selectionListener = new ItemEvents<TeamListItem>() {

        @Override
        public void onRemove(TeamListItem poolDetail) {

            Set<TeamListItem> poolSet = viewModel.selectedPools.getValue();

            // A null set is replaced by a new one, so the first change before any selection still
            // works.
            if (poolSet == null) poolSet = new HashSet<>();

            // A search reloads the list with new, equal items, so the equal one is removed.
            for (Iterator<TeamListItem> it = poolSet.iterator(); it.hasNext(); ) if (it.next().equals(poolDetail)) it.remove();

            // LiveData's setValue notifies observers even when the same set instance is passed
            // back, so the chip row is redrawn after an in-place edit.
            viewModel.selectedPools.setValue(poolSet);

            invalidateOptionsMenu();
        }

        @Override
        public void onAdd(TeamListItem poolDetail) {
            Set<TeamListItem> poolSet = viewModel.selectedPools.getValue();

            if (poolSet == null) poolSet = new HashSet<>();

            // Adding uses the set's equals and hashCode; adding an equal pool twice keeps one
            // entry, yet setValue still fires.
            poolSet.add(poolDetail);

            viewModel.selectedPools.setValue(poolSet);

            // In single-select mode the result is sent and the screen finishes;
            // invalidateOptionsMenu still runs afterward because finish does not stop this method.
            if (!multiSelect) returnSelectedIds();

            invalidateOptionsMenu();
        }
    };

    public Observer<long[]> excludedIdsObserver = new Observer<long[]>() {
        @Override
        public void onChanged(long[] longs) {
            // A change of excluded ids turns on refreshing, which lets refreshPools go on and
            // reload.
            viewModel.refreshing.setValue(true);
            refreshPools(SelectPoolActivity.this);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerLayoutBinding
                .bind(getLayoutInflater()
                        .inflate(R.layout.layout_recycler, null, false)
                );
        setContentView(binding.root);

        setTitle(getString(R.string.select_pools));

        multiSelect = getIntent().getBooleanExtra("IS_MULTI_SELECT", false);

        // adapter instance
        poolAdapter = new PickerSelectionAdapter<>(this, TeamListAdapter.ViewType.ITEM_POOL,
                TeamListItem.DIFF_CALLBACK, selectionListener);

        // viewModel instance
        viewModel = new ViewModelProvider(this).get(PoolPickerViewModel.class);

        // Null when the caller sent no EXEMPTED_POOLS extra.
        long[] poolsFetchedToEdit = getIntent().getLongArrayExtra("EXEMPTED_POOLS");

        // This compares array references, not contents, so setting the value fires
        // excludedIdsObserver once observed, which turns refreshing on and loads the first list.
        if (viewModel.excludedIds.getValue() != poolsFetchedToEdit) {
            viewModel.excludedIds.setValue(poolsFetchedToEdit);
        }

        // set pre-selected pools
        poolAdapter.selectedItems = new ArrayList<>(viewModel.getSelectedPools());
        // The adapter's selected list is copied from the view model, which outlives configuration
        // changes, so marked rows return after rotation.
        poolAdapter.notifyDataSetChanged();

        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(poolAdapter);

        viewModel.loadState.observe(this, new LoadStateObserver(getString(R.string.no_pool_found),
                getString(R.string.error_fetching_pools), binding.emptyText, binding.recycler,
                binding.refreshLayout, binding.addButton));

        // observe search text
        viewModel.searchText.observe(this, filterObserver);

        // observe selection
        viewModel.selectedPools.observe(this, selectionObserver);

        // observe exempted ids
        viewModel.excludedIds.observe(this, excludedIdsObserver);

        // pagedPools may be null before any load; when the view model already holds one, it is
        // attached here without a reload.
        if (viewModel.pagedPools != null)
            viewModel.pagedPools.observe(this, poolsObserver);

        // work info observer
        viewModel.workInfos.observe(this, new RefreshObserver(binding.refreshLayout));

        // refresh listener
        binding.refreshLayout.setOnRefreshListener(() -> {
            // When enqueueSync returns false, a snackbar asks the user to check the connection;
            // the local reload below runs either way.
            if (!SyncWorker.enqueueSync(SelectPoolActivity.this)) {
                Snackbar.make(binding.recycler, R.string.check_internet, Snackbar.LENGTH_SHORT).show();
            }
            viewModel.refreshing.setValue(true);
            refreshPools(SelectPoolActivity.this);
        });
        binding.addButton.setOnClickListener(this::openPoolsFromAdd);
        // Both buttons open PoolActivity.
        binding.floatingButton.setOnClickListener(this::openPoolsFromEmpty);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        // filter not needed
        menu.removeItem(R.id.action_filter);

        // sort item reused as done action
        MenuItem selectItem = menu.findItem(R.id.action_sort);
        // The sort item becomes the Done action, with its icon cleared so only the title shows.
        selectItem.setTitle(getString(R.string.done));
        selectItem.setIcon(null);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // listen to search query
        searchView.setOnQueryTextListener(new PoolSearchQueryListener(this, searchView));
        searchView.setIconified(true);
        searchView.setIconifiedByDefault(true);

        // listen to menu events
        searchItem.setOnActionExpandListener(new PoolSearchMenuListener(this, searchView));

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem searchItem = menu.findItem(R.id.action_search);

        // Any non-null search text, even an empty one, reopens the search view when the menu is
        // rebuilt.
        if (viewModel.searchText.getValue() != null) {
            searchItem.expandActionView();
        }

        // Done is removed unless multi-select is on and at least one pool is chosen; the item
        // comes back only when invalidateOptionsMenu rebuilds the menu.
        if (!multiSelect || viewModel.getSelectedPools().size() <= 0) {
            menu.removeItem(R.id.action_sort);
        }

        return true;
    }

    public final void returnSelectedIds() {
        Intent intent = new Intent();

        // return selected pool ids ...

        Set<TeamListItem> selected = viewModel.getSelectedPools();

        // The array follows the set's iteration order; two pools with ids 4 and 9 give a length-2
        // array, and an empty set gives a zero-length array.
        long[] selectedIds = new long[selected.size()];
        int i = 0;
        for (TeamListItem li : selected) {
            selectedIds[i++] = li.pool.id;
        }
        intent.putExtra("SELECTED_IDS", selectedIds);
        // RESULT_OK is set before finish so the caller receives the ids.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // done option
        if (id == R.id.action_sort) {

            // return selected pool ids ...
            returnSelectedIds();

            // Handled here; other items, search included, go to the superclass.
            return true;
        }

        // handled by search view
        return super.onOptionsItemSelected(item);
    }
}

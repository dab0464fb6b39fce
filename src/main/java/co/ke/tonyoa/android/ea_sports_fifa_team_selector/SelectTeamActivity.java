/*
 * Lets the user pick teams from a paged, searchable list and returns their ids to the caller as a
 * long array under "SELECTED_IDS". Changes to excluded team ids, to the search query and
 * pull-to-refresh all call refreshTeams, which reloads pagedTeams only while refreshing is true
 * and reattaches teamsObserver. The adapter is given selectionListener, which rewrites
 * selectedTeams; selectionObserver redraws the chip row, and a rebuilt menu shows Done only in
 * multi-select mode with a selection. In single-select mode the first added team ends the screen.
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

import app.pool.ui.TeamItemClickListener;
import app.pool.ui.TeamSearchMenuListener;
import app.pool.ui.TeamSearchQueryListener;
import app.team.list.ItemEvents;
import app.team.list.PickerSelectionAdapter;
import app.team.list.TeamListAdapter;
import app.model.item.TeamDetail;
import app.ui.binding.RecyclerLayoutBinding;
import app.pool.ui2.LoadResult;
import app.pool.ui2.LoadStateObserver;
import app.pool.ui2.RefreshObserver;
import app.pool.ui2.TeamListViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SelectTeamActivity extends AppCompatActivity {

    public PickerSelectionAdapter<TeamDetail> teamAdapter;
    public RecyclerLayoutBinding binding;
    public TeamListViewModel viewModel;
    /**
     * Set from IS_MULTI_SELECT in onCreate, false by default; controls the instant return in onAdd
     * and the Done item.
     */
    public boolean multiSelect;

    // refresh team data
    public static void refreshTeams(SelectTeamActivity activity) {
        // Reloads only while refreshing is true; a null or false value skips the reload, so
        // query changes show nothing until that flag has been set.
        if (activity.viewModel.refreshing.getValue() != null ? activity.viewModel.refreshing.getValue() : false) {
            // Detaching before loadTeams keeps lists from a replaced pagedTeams out of the
            // adapter.
            if (activity.viewModel.pagedTeams != null)
                activity.viewModel.pagedTeams.removeObservers(activity);
            activity.viewModel.loadTeams();
            // Only the pagedTeams held after loading gets teamsObserver.
            if (activity.viewModel.pagedTeams != null)
                activity.viewModel.pagedTeams.observe(activity, activity.teamsObserver);
        }
    }

    public Observer<PagedList<TeamDetail>> teamsObserver = new Observer<PagedList<TeamDetail>>() {

        @Override
        public void onChanged(PagedList<TeamDetail> teamDetails) {
            // LOADED carries "" for a non-empty list and null for a null or empty one; 12 teams
            // give "", 0 give null.
            teamAdapter.submitList(teamDetails);
            viewModel.loadState.setValue(new LoadResult(LoadResult.State.LOADED,
                    (teamDetails != null && teamDetails.size() != 0) ? "" : null));
        }
    };

    public void openTeamsFromAdd(View view) {
        startActivity(new Intent(this, TeamActivity.class));
    }

    public void openTeamsFromEmpty(View view) {
        startActivity(new Intent(this, TeamActivity.class));
    }

    public Observer<String> filterObserver = new Observer<String>() {

        @Override
        public void onChanged(String s) {
            // Fires for any query change, null included; nothing reloads unless refreshing is
            // already true.
            refreshTeams(SelectTeamActivity.this);
        }
    };

    public Observer<Set<TeamDetail>> selectionObserver = new Observer<Set<TeamDetail>>() {
        @Override
        public void onChanged(Set<TeamDetail> teamDetails) {
            // Clearing first rebuilds the row from the whole set, so removed teams lose their
            // chips.
            binding.chipGroup.removeAllViews();

            if (teamDetails == null || teamDetails.size() <= 0) {
                binding.chipGroup.setVisibility(View.GONE);

            } else {
                binding.chipGroup.setVisibility(View.VISIBLE);

                for (TeamDetail teamDetail : teamDetails) {
                    Chip chip = new Chip(new ContextThemeWrapper(SelectTeamActivity.this,
                            R.style.Widget_MaterialComponents_Chip_Entry), null);
                    chip.setText(teamDetail.team.teamName);
                    // Each chip keeps its team item as its tag.
                    chip.setTag(teamDetail);
                    chip.setCheckable(false);
                    chip.setCloseIconVisible(true);
                    chip.setOnCloseIconClickListener(new TeamItemClickListener(SelectTeamActivity.this));
                    binding.chipGroup.addView(chip);
                }
            }
        }
    };

    public ItemEvents<TeamDetail> selectionListener = new ItemEvents<TeamDetail>() {

        @Override
        public void onRemove(TeamDetail teamDetail) {

            Set<TeamDetail> teamSet = viewModel.selectedTeams.getValue();

            // A null set becomes a new one so changes work before any selection exists.
            if (teamSet == null) teamSet = new HashSet<>();

            // A search reloads the list with new, equal items, so the equal one is removed.
            for (Iterator<TeamDetail> it = teamSet.iterator(); it.hasNext(); ) if (it.next().equals(teamDetail)) it.remove();

            // setValue notifies observers even with the same instance, so the chips redraw.
            viewModel.selectedTeams.setValue(teamSet);

            invalidateOptionsMenu();
        }

        @Override
        public void onAdd(TeamDetail teamDetail) {

            Set<TeamDetail> teamSet = viewModel.selectedTeams.getValue();

            if (teamSet == null) teamSet = new HashSet<>();

            // Adding an equal team twice keeps one entry, though observers are still notified.
            teamSet.add(teamDetail);

            viewModel.selectedTeams.setValue(teamSet);

            // Single-select returns at once; invalidateOptionsMenu still runs after finish is
            // called.
            if (!multiSelect) returnSelectedIds();

            invalidateOptionsMenu();
        }
    };

    public Observer<long[]> excludedIdsObserver = new Observer<long[]>() {
        @Override
        public void onChanged(long[] longs) {
            // A change of excluded ids turns on refreshing, which lets refreshTeams go on and
            // reload.
            viewModel.refreshing.setValue(true);
            refreshTeams(SelectTeamActivity.this);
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

        setTitle(getString(R.string.select_teams));

        multiSelect = getIntent().getBooleanExtra("IS_MULTI_SELECT", false);

        // teamAdapter instance
        teamAdapter = new PickerSelectionAdapter<>(this, TeamListAdapter.ViewType.ITEM_TEAM,
               TeamDetail.DIFF_CALLBACK, selectionListener);

        // viewModel instance
        viewModel = new ViewModelProvider(this).get(TeamListViewModel.class);

        // Null when no EXEMPTED_TEAMS extra was sent.
        long[] teamsFetchedToEdit = getIntent().getLongArrayExtra("EXEMPTED_TEAMS");

        // References are compared, not contents; setting the value triggers excludedIdsObserver
        // once observed, which enables refreshing and loads the list.
        if (viewModel.excludedTeamIds.getValue() != teamsFetchedToEdit) {
            viewModel.excludedTeamIds.setValue(teamsFetchedToEdit);
        }

        // set pre-selected team details
        teamAdapter.selectedItems = new ArrayList<>(viewModel.getSelectedTeams());
        // Seeds marked rows from the view model, which survives configuration changes, then
        // rebinds.
        teamAdapter.notifyDataSetChanged();

        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycler.setAdapter(teamAdapter);

        viewModel.loadState.observe(this, new LoadStateObserver(getString(R.string.no_teams_found),
                getString(R.string.error_fetching_teams), binding.emptyText, binding.recycler,
                binding.refreshLayout, binding.addButton));

        // observe search query
        viewModel.searchQuery.observe(this, filterObserver);

        // observe selection
        viewModel.selectedTeams.observe(this, selectionObserver);

        // observe exempted ids
        viewModel.excludedTeamIds.observe(this, excludedIdsObserver);

        // A pagedTeams kept by the view model is attached without reloading; before any load it
        // may be null.
        if (viewModel.pagedTeams != null)
            viewModel.pagedTeams.observe(this, teamsObserver);

        // work info observer
        viewModel.workInfos.observe(this, new RefreshObserver(binding.refreshLayout));

        // refresh listener
        binding.refreshLayout.setOnRefreshListener(() -> {
            // A false return from enqueueSync shows a connection snackbar; the local reload
            // happens regardless.
            if (!SyncWorker.enqueueSync(SelectTeamActivity.this)) {
                Snackbar.make(binding.recycler, R.string.check_internet, Snackbar.LENGTH_SHORT).show();
            }
            viewModel.refreshing.setValue(true);
            refreshTeams(SelectTeamActivity.this);
        });

        binding.floatingButton.setOnClickListener(this::openTeamsFromAdd);
        // Both buttons open TeamActivity.
        binding.addButton.setOnClickListener(this::openTeamsFromEmpty);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        // filter not needed
        menu.removeItem(R.id.action_filter);

        // sort item reused as done action
        MenuItem selectItem = menu.findItem(R.id.action_sort);
        // The sort item serves as Done, with no icon.
        selectItem.setTitle(getString(R.string.done));
        selectItem.setIcon(null);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // listen to search query
        searchView.setOnQueryTextListener(new TeamSearchQueryListener(this, searchView));
        searchView.setIconified(true);
        searchView.setIconifiedByDefault(true);

        // listen to menu events
        searchItem.setOnActionExpandListener(new TeamSearchMenuListener(this, searchView));

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem searchItem = menu.findItem(R.id.action_search);

        // A non-null query, even empty, reopens search on each menu rebuild.
        if (viewModel.searchQuery.getValue() != null) {
            searchItem.expandActionView();
        }

        // Done disappears unless multi-select is on and a team is chosen; invalidateOptionsMenu
        // brings it back by rebuilding the menu.
        if (!multiSelect || viewModel.getSelectedTeams().size() <= 0) {
            menu.removeItem(R.id.action_sort);
        }

        return true;
    }

    public final void returnSelectedIds() {
        Intent intent = new Intent();

        // return selected team ids ...

        Set<TeamDetail> selected = viewModel.getSelectedTeams();

        // Ids follow set iteration order; teams 7 and 3 yield a length-2 array, an empty set a
        // zero-length one.
        long[] selectedIds = new long[selected.size()];
        int i = 0;
        for (TeamDetail team : selected) {
            selectedIds[i++] = team.team.teamId;
        }
        intent.putExtra("SELECTED_IDS", selectedIds);
        // The result is set before finishing so the caller receives it.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // selection option
        if (id == R.id.action_sort) {

            // return selected team ids ...
            returnSelectedIds();

            // Done is consumed here; every other item goes to the superclass.
            return true;
        }

        // handled by search view
        return super.onOptionsItemSelected(item);
    }
}

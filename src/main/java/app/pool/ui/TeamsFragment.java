/*
 * Shows a paged list of teams in one of two forms: plain team details, or squad items from the
 * edition chosen in the toolbar spinner. The filter dialog, chip close, edition choice and swipe
 * refresh each set the view model's loadingFlag before they change query state. refreshIfLoading
 * acts only while that flag is true: it detaches the old paged sources, has the view model rebuild
 * its query, and attaches whichever source now exists together with its matching adapter. Both
 * adapters share the activity toolbar for selection mode. Chosen teams are held in poolTeamIds
 * while the pool picker is open, then written to each chosen pool on a background thread.
 */
package app.pool.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.SelectPoolActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.SyncWorker;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;

import app.data.model.Country;
import app.data.model.League;
import app.model.item.SquadItem;
import app.model.item.TeamDetail;
import app.pool.ui2.ChipGroupVisibilityListener;
import app.pool.ui2.FilterState;
import app.pool.ui2.ItemSelector;
import app.pool.ui2.LinearLayoutVisibilityListener;
import app.pool.ui2.LoadResult;
import app.pool.ui2.LoadStateObserver;
import app.pool.ui2.NamedRange;
import app.pool.ui2.MainViewModel;
import app.pool.ui2.RefreshObserver;
import app.pool.ui2.Retryable;
import app.pool.ui2.RatingLayoutVisibilityListener;
import app.pool.ui2.SelectionState;
import app.pool.ui2.SortOption;
import app.pool.ui2.TeamsViewModel;
import app.team.list.ActionListener;
import app.team.list.PagedSelectionAdapter;
import app.team.list.TeamListAdapter;
import app.ui.binding.TeamsBinding;
import app.ui.binding.RecyclerLayoutBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

/**
 * List of teams, or of the teams of the edition chosen in the toolbar with their ratings, with
 * search, sort, filter chips, swipe-to-refresh, selection and a banner.
 */
public class TeamsFragment extends Fragment implements ItemSelector, Retryable, ActionListener, PoolAddListener {

    /**
     * Request code for the pool picker; onActivityResult reads the selected pool ids only when the
     * returned code matches this one.
     */
    public static final int ADD_TO_POOL = 1;

    /**
     * Scoped to this fragment. It holds the search, sort, filter and edition state, the loading
     * flag and the paged sources.
     */
    public TeamsViewModel viewModel;
    /**
     * Scoped to the activity; it provides the toolbar used for selection mode and the edition
     * spinner used in retry.
     */
    public MainViewModel sharedViewModel;
    /**
     * Adapter for the plain team list, attached to the recycler when teamPages exists.
     */
    public PagedSelectionAdapter<TeamDetail> teamAdapter;
    /**
     * Adapter for the edition squad list, attached when fifaTeamPages exists.
     */
    public PagedSelectionAdapter<SquadItem> fifaTeamAdapter;
    /**
     * Set in onCreateView only once both required views are found; before that it is null.
     */
    public TeamsBinding binding;
    // The teams picked for "add to pool", kept until the pool picker returns.
    public List<Long> poolTeamIds = new ArrayList<>();

    /**
     * As in the pool list, a non-empty page reports an empty message and an empty page a null
     * one, so the load state observer shows the empty text.
     */
    public Observer<PagedList<TeamDetail>> teamsObserver = new Observer<PagedList<TeamDetail>>() {
        @Override
        public void onChanged(PagedList<TeamDetail> pagedList) {
            teamAdapter.submitList(pagedList);
            // A null list is handled like an empty one and also produces a null message.
            String message = pagedList != null && pagedList.size() != 0 ? "" : null;
            viewModel.loadState.setValue(new LoadResult(LoadResult.State.LOADED, message));
        }
    };

    /**
     * Squad-list version of teamsObserver; it feeds fifaTeamAdapter and follows the same rule for
     * the message.
     */
    public Observer<PagedList<SquadItem>> fifaTeamsObserver = new Observer<PagedList<SquadItem>>() {
        @Override
        public void onChanged(PagedList<SquadItem> pagedList) {
            fifaTeamAdapter.submitList(pagedList);
            String message = pagedList != null && pagedList.size() != 0 ? "" : null;
            viewModel.loadState.setValue(new LoadResult(LoadResult.State.LOADED, message));
        }
    };

    /**
     * Does nothing unless the view model's loading flag is true; otherwise rebuilds the query and
     * shows the new paged list with the adapter of its view type.
     */
    public static void refreshIfLoading(final TeamsFragment fragment) {

        TeamsViewModel viewModel = fragment.viewModel;

        // A flag that has never been set (null) counts as false, so nothing reloads until some
        // action sets it to true.
        if (!(viewModel.loadingFlag.getValue() != null ? viewModel.loadingFlag.getValue().booleanValue() : false)) {
            return;
        }
        // Selection mode is closed in both adapters, because the items selected belong to the list
        // that is about to be replaced.
        fragment.teamAdapter.finishActionMode();
        fragment.fifaTeamAdapter.finishActionMode();

        // The old paged sources are detached before rebuildQuery replaces them.
        if (viewModel.teamPages != null) {
            viewModel.teamPages.removeObservers(fragment.getViewLifecycleOwner());
        }
        if (viewModel.fifaTeamPages != null) {
            viewModel.fifaTeamPages.removeObservers(fragment.getViewLifecycleOwner());
        }

        // rebuildQuery decides which of teamPages and fifaTeamPages is non-null, so the checks
        // below must read the fields after this call.
        viewModel.rebuildQuery();
        if (viewModel.teamPages != null) {
            fragment.binding.content.recycler.setAdapter(fragment.teamAdapter);
            viewModel.teamPages.observe(fragment.getViewLifecycleOwner(), fragment.teamsObserver);
        }
        if (viewModel.fifaTeamPages != null) {
            fragment.binding.content.recycler.setAdapter(fragment.fifaTeamAdapter);
            viewModel.fifaTeamPages.observe(fragment.getViewLifecycleOwner(), fragment.fifaTeamsObserver);
        }
    }

    /**
     * Static entry point for code that holds a reference to the fragment; it only forwards to
     * showFilterDialog.
     */
    public static void openFilterDialog(TeamsFragment fragment) {
        fragment.showFilterDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance keeps this object, including poolTeamIds and the adapters' fields,
        // when the activity is recreated; the options menu flag makes the menu callbacks below
        // run.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is not attached to the container; the root is later cast to LinearLayout for
        // the binding.
        View view = inflater.inflate(R.layout.fragment_teams, container, false);
        //Bind the views by hand; missingId names the view that could not be found
        int missingId = R.id.bannerView_teams;
        // For example, if the banner is found but the recycler layout is not, missingId has
        // already moved to layout_recycler, so the error names that view.
        BannerView bannerView = view.findViewById(R.id.bannerView_teams);
        if (bannerView != null) {
            missingId = R.id.layout_recycler;
            View recyclerLayout = view.findViewById(R.id.layout_recycler);
            if (recyclerLayout != null) {
                RecyclerLayoutBinding filters = RecyclerLayoutBinding.bind(recyclerLayout);
                // The layout root must be a LinearLayout, or this cast fails.
                binding = new TeamsBinding((LinearLayout) view, bannerView, filters);

                // The activity's model supplies the toolbar the selection mode uses.
                sharedViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

                Context context = getContext();
                Toolbar toolbar = sharedViewModel.drawerBinding.toolbarBinding.toolbar;
                teamAdapter = new PagedSelectionAdapter<>(context, TeamListAdapter.ViewType.ITEM_TEAM, toolbar,
                        TeamDetail.DIFF_CALLBACK, this);
                fifaTeamAdapter = new PagedSelectionAdapter<>(context, TeamListAdapter.ViewType.ITEM_FIFA_TEAM, toolbar,
                        SquadItem.DIFF_CALLBACK, this);

                // The view model is fragment-scoped and the instance is retained, so it can
                // outlive a recreated view, and its paged sources may already exist here.
                viewModel = new ViewModelProvider(this).get(TeamsViewModel.class);

                // A vertical, non-reversed list.
                binding.content.recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                viewModel.loadState.observe(getViewLifecycleOwner(), new LoadStateObserver(
                        getString(R.string.no_teams_found),
                        getString(R.string.error_fetching_teams),
                        binding.content.emptyText,
                        binding.content.recycler,
                        binding.content.refreshLayout,
                        binding.content.addButton));

                // The filter chips read these maps, and the filter dialog these lists.
                viewModel.leaguesById.observe(getViewLifecycleOwner(), new MapChangeObserver(this));
                viewModel.countriesById.observe(getViewLifecycleOwner(), new MapChangeObserver(this));
                viewModel.leagues.observe(getViewLifecycleOwner(), new ListChangeObserver(this));
                viewModel.countries.observe(getViewLifecycleOwner(), new ListChangeObserver(this));

                // This observer does not set loadingFlag itself, so a change in the search text
                // reloads only if something has already set the flag to true.
                viewModel.searchQuery.observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        refreshIfLoading(TeamsFragment.this);
                    }
                });
                viewModel.sortOption.observe(getViewLifecycleOwner(), new ScreenStateObserver(this));
                viewModel.filterState.observe(getViewLifecycleOwner(), new FilterChipsObserver(this));

                // An edition with an id lists its teams with their ratings; "All" lists the teams.
                viewModel.selectedFifa.observe(getViewLifecycleOwner(), new Observer<SelectionState>() {
                    @Override
                    public void onChanged(SelectionState state) {
                        // An edition id of 7 selects ITEM_FIFA_TEAM; an id of 0 or less selects
                        // ITEM_TEAM. addItemsToPool reads filterType later to choose which
                        // adapter's selection to use.
                        viewModel.filterType.setValue(state.fifaId > 0 ? TeamListAdapter.ViewType.ITEM_FIFA_TEAM
                                : TeamListAdapter.ViewType.ITEM_TEAM);
                        refreshIfLoading(TeamsFragment.this);
                    }
                });

                // Re-attaches any source that survived from an earlier view, such as after
                // rotation, without rebuilding the query.
                if (viewModel.teamPages != null) {
                    binding.content.recycler.setAdapter(teamAdapter);
                    viewModel.teamPages.observe(getViewLifecycleOwner(), teamsObserver);
                }
                if (viewModel.fifaTeamPages != null) {
                    binding.content.recycler.setAdapter(fifaTeamAdapter);
                    viewModel.fifaTeamPages.observe(getViewLifecycleOwner(), fifaTeamsObserver);
                }

                //Follow the sync work to update the refresh indicator
                viewModel.workInfo.observe(getViewLifecycleOwner(),
                        new RefreshObserver(binding.content.refreshLayout));

                // If enqueueSync returns false, the snackbar asks the user to check the
                // connection, but the local reload still runs because the flag is set in either
                // case.
                binding.content.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (!SyncWorker.enqueueSync(getContext())) {
                            Snackbar.make(binding.content.recycler, R.string.check_internet, Snackbar.LENGTH_SHORT).show();
                        }
                        viewModel.loadingFlag.setValue(Boolean.TRUE);
                        refreshIfLoading(TeamsFragment.this);
                    }
                });

                // Both the empty-state button and the floating button open the same screen.
                binding.content.addButton.setOnClickListener(this::onAddTeamClick);
                binding.content.floatingButton.setOnClickListener(this::onAddTeamClick);

                return binding.rootView;
            }
        }
        // The resource name is in package:type/name form. The throw makes a layout that lacks
        // either view fail here, while the view is being created.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Starts TeamActivity with no extras and does not wait for a result.
     */
    public void onAddTeamClick(View view) {
        final Intent intent = new Intent(getContext(), TeamActivity.class);
        startActivity(intent);
    }

    /**
     * A chip's close icon drops its filter: a league or country id, or the bound of a range that
     * the chip's text shows.
     */
    public void onFilterChipClose(View view) {
        // The cast holds because this listener is attached only in createFilterChip.
        Chip chip = (Chip) view;
        Object tag = chip.getTag();
        // The current state is changed in place and then set again below; setValue notifies
        // observers even when it is given the same object.
        FilterState cache = viewModel.filterState.getValue();
        if (tag instanceof League) {
            cache.removeId("leagueId", ((League) tag).id);
        } else if (tag instanceof Country) {
            cache.removeId("countryId", ((Country) tag).id);
        } else if (tag instanceof NamedRange) {
            // A chip whose text contains ">=" clears its lower bound and any other range chip
            // clears its upper bound; -1 marks a bound as open.
            if (chip.getText().toString().contains(">=")) {
                ((NamedRange) tag).min = -1f;
            } else {
                ((NamedRange) tag).max = -1f;
            }
        }
        // The flag is set before filterState changes, so whatever that change triggers finds the
        // flag already true.
        viewModel.loadingFlag.setValue(true);
        viewModel.filterState.setValue(cache);
    }

    public Chip createFilterChip(String text, Object tag) {
        // Built with the entry chip style and no attribute set.
        Chip chip = new Chip(new ContextThemeWrapper(getContext(),
                R.style.Widget_MaterialComponents_Chip_Entry), null);
        chip.setText(text);
        // The tag holds the filtered item so the close icon listener knows what to drop.
        chip.setTag(tag);
        // Not checkable: these chips only show active filters, and the close icon is their only
        // action.
        chip.setCheckable(false);
        chip.setCloseIconVisible(true);
        chip.setOnCloseIconClickListener(this::onFilterChipClose);
        return chip;
    }

    /**
     * Shows the leagues, countries and rating ranges to filter on, filled from the current
     * filters; Done replaces them with what is checked and typed.
     */
    public void showFilterDialog() {
        View dialogLayout = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_filter, null, false);

        final CheckBox leaguesBox = dialogLayout.findViewById(R.id.checkBox_filter_leagues);
        final ChipGroup leagueGroup = dialogLayout.findViewById(R.id.chipGroup_filter_leagues);
        final CheckBox countriesBox = dialogLayout.findViewById(R.id.checkBox_filter_countries);
        final ChipGroup countryGroup = dialogLayout.findViewById(R.id.chipGroup_filter_countries);
        final CheckBox overallBox = dialogLayout.findViewById(R.id.checkBox_filter_overall);
        final LinearLayout overallLayout = dialogLayout.findViewById(R.id.linearLayout_filter_overall);
        final EditText overallMin = dialogLayout.findViewById(R.id.editText_filter_overallMin);
        final EditText overallMax = dialogLayout.findViewById(R.id.editText_filter_overallMax);
        final CheckBox ratingBox = dialogLayout.findViewById(R.id.checkBox_filter_rating);
        final LinearLayout ratingLayout = dialogLayout.findViewById(R.id.linearLayout_filter_rating);
        final EditText ratingMin = dialogLayout.findViewById(R.id.editText_filter_ratingMin);
        final EditText ratingMax = dialogLayout.findViewById(R.id.editText_filter_ratingMax);

        // Each checkbox shows or hides its group of chips or its pair of bound fields.
        leaguesBox.setOnCheckedChangeListener(new ChipGroupVisibilityListener(leagueGroup));
        countriesBox.setOnCheckedChangeListener(new ChipGroupVisibilityListener(countryGroup));
        overallBox.setOnCheckedChangeListener(new LinearLayoutVisibilityListener(overallLayout));
        ratingBox.setOnCheckedChangeListener(new RatingLayoutVisibilityListener(ratingLayout));

        // This state is only read here. Done builds a new FilterState, so Cancel leaves the
        // current filters unchanged.
        FilterState cache = viewModel.filterState.getValue();

        // One checkable chip per league and country, checked when its id is filtered on.
        Set<Long> leagueIds = cache.idsByKey.get("leagueId");
        // Before the leagues have loaded the list is null, and the group stays empty.
        List<League> leagues = viewModel.leagues.getValue();
        if (leagues != null) {
            for (League league : leagues) {
                Chip chip = new Chip(getContext());
                chip.setText(league.name);
                chip.setTag(league);
                chip.setCheckable(true);
                chip.setChecked(leagueIds != null && leagueIds.contains(league.id));
                leagueGroup.addView(chip);
            }
        }
        // For example, league ids {3, 8} check the box; a missing or empty set leaves it
        // unchecked.
        leaguesBox.setChecked(leagueIds != null && leagueIds.size() > 0);

        Set<Long> countryIds = cache.idsByKey.get("countryId");
        List<Country> countries = viewModel.countries.getValue();
        if (countries != null) {
            for (Country country : countries) {
                Chip chip = new Chip(getContext());
                chip.setText(country.name);
                chip.setTag(country);
                chip.setCheckable(true);
                chip.setChecked(countryIds != null && countryIds.contains(country.id));
                countryGroup.addView(chip);
            }
        }
        countriesBox.setChecked(countryIds != null && countryIds.size() > 0);

        // A bound of -1 is open and shows as an empty field.
        NamedRange overall = cache.getOrCreate("overall");
        // For example, a minimum of 60 shows "60.0"; -1 shows an empty field.
        overallMin.setText(overall.min > -1f ? String.valueOf(overall.min) : "");
        overallMax.setText(overall.max > -1f ? String.valueOf(overall.max) : "");
        // The box is checked if either bound is set.
        overallBox.setChecked(overall.min > -1f || overall.max > -1f);

        // The rating range is shown with the same rules as the overall range.
        NamedRange rating = cache.getOrCreate("rating");
        ratingMin.setText(rating.min > -1f ? String.valueOf(rating.min) : "");
        ratingMax.setText(rating.max > -1f ? String.valueOf(rating.max) : "");
        ratingBox.setChecked(rating.min > -1f || rating.max > -1f);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.filter);
        builder.setView(dialogLayout);
        // The cancel button has no listener: it only closes the dialog and changes nothing.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A fresh state means any filter left unchecked is dropped rather than carried
                // over.
                FilterState filters = new FilterState();

                Set<Long> ids = new HashSet<>();
                // The box check is part of the loop condition. If the leagues box is unchecked,
                // the set stays empty even when some chips are checked.
                for (int i = 0; leaguesBox.isChecked() && i < leagueGroup.getChildCount(); i++) {
                    Chip chip = (Chip) leagueGroup.getChildAt(i);
                    if (chip.isChecked()) {
                        ids.add(((League) chip.getTag()).id);
                    }
                }
                // An empty set is stored under the key, rather than the key being left out.
                filters.idsByKey.put("leagueId", ids);

                ids = new HashSet<>();
                for (int i = 0; countriesBox.isChecked() && i < countryGroup.getChildCount(); i++) {
                    Chip chip = (Chip) countryGroup.getChildAt(i);
                    if (chip.isChecked()) {
                        ids.add(((Country) chip.getTag()).id);
                    }
                }
                filters.idsByKey.put("countryId", ids);

                // The range is created even when its box is unchecked; it then keeps whatever
                // bounds getOrCreate gives a new range.
                NamedRange overall = filters.getOrCreate("overall");
                if (overallBox.isChecked()) {
                    String min = Utils.textOf(overallMin), max = Utils.textOf(overallMax);
                    // An empty field becomes -1, an open bound; "75" becomes 75.0f.
                    overall.min = min.isEmpty() ? -1f : Float.parseFloat(min);
                    overall.max = max.isEmpty() ? -1f : Float.parseFloat(max);
                }

                NamedRange rating = filters.getOrCreate("rating");
                if (ratingBox.isChecked()) {
                    String min = Utils.textOf(ratingMin), max = Utils.textOf(ratingMax);
                    rating.min = min.isEmpty() ? -1f : Float.parseFloat(min);
                    rating.max = max.isEmpty() ? -1f : Float.parseFloat(max);
                }

                // Same order as in chip close: the flag first, then the new filters.
                viewModel.loadingFlag.setValue(true);
                viewModel.filterState.setValue(filters);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onAction() {
        // Both adapters are told to finish, since either one may be in selection mode.
        teamAdapter.finishActionMode();
        fifaTeamAdapter.finishActionMode();
    }

    /**
     * Keeps the ids of the selected teams and lets the user pick the pools to add them to.
     */
    @Override
    public void addItemsToPool() {
        // A new list replaces the old one, so ids from an earlier pick are not carried into this
        // one.
        poolTeamIds = new ArrayList<>();
        // When filterType is ITEM_FIFA_TEAM the squad selection is used; any other value,
        // including null, uses the plain team selection.
        if (viewModel.filterType.getValue() == TeamListAdapter.ViewType.ITEM_FIFA_TEAM) {
            for (SquadItem squadItem : fifaTeamAdapter.getSelectedItems()) {
                poolTeamIds.add(squadItem.team.teamId);
            }
        } else {
            for (TeamDetail teamDetail : teamAdapter.getSelectedItems()) {
                poolTeamIds.add(teamDetail.team.teamId);
            }
        }
        Intent intent = new Intent(getContext(), SelectPoolActivity.class);
        // Asks the picker to allow more than one pool.
        intent.putExtra("IS_MULTI_SELECT", true);
        startActivityForResult(intent, ADD_TO_POOL);
        // Selection mode closes after the picker starts; the ids have already been copied into
        // poolTeamIds.
        onAction();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_TO_POOL && resultCode == Activity.RESULT_OK) {
            final long[] poolIds = data.getLongArrayExtra("SELECTED_IDS");
            // Captured in a local variable, so a later addItemsToPool that replaces the field does
            // not change what this task writes.
            final List<Long> teamIds = poolTeamIds;
            // The links are written off the main thread, since they go to the database.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // Every pool receives the full team list; for example, two pools and three teams mean
            // two calls, each with the same three ids.
            executor.execute(() -> {
                for (long poolId : poolIds) {
                    viewModel.addTeamsToPool(teamIds, poolId);
                }
            });
            // shutdown lets the queued task run to the end and then lets the thread stop.
            executor.shutdown();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The search item must already be in the menu; this method only connects listeners to it.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchQueryListener(this, searchView));
        // Search starts collapsed; onPrepareOptionsMenu opens it again when a query is stored.
        searchView.setIconified(true);
        searchView.setIconifiedByDefault(true);
        searchItem.setOnActionExpandListener(new SearchExpandListener(this, searchView));
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        // Any item other than filter and sort goes to the default handling.
        if (item.getItemId() != R.id.action_sort) {
            return super.onOptionsItemSelected(item);
        }
        View dialogLayout = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_sort, null, false);

        RadioGroup sortOrderGroup = dialogLayout.findViewById(R.id.radioGroup_sort_sortOrder);
        RadioGroup radioGroup = dialogLayout.findViewById(R.id.radioGroup_sort_field);

        // The current sort is checked, so the dialog shows what the list is sorted by.
        SortOption sortOption = viewModel.sortOption.getValue();
        // If no sort has been chosen yet, the default team sort is used to preselect the buttons.
        if (sortOption == null) {
            sortOption = Utils.defaultTeamSortOption(getContext());
        }

        // Any direction other than "ASC" checks the descending button.
        int buttonId = R.id.radioButton_sort_descending;
        if (sortOption.direction.equals("ASC")) {
            buttonId = R.id.radioButton_sort_ascending;
        }
        sortOrderGroup.check(buttonId);

        //These are the valid sort options for the team list
        ArrayList<SortOption> sortOptions = new ArrayList<>();
        // Each option is built with "ASC"; the dialog's separate order group carries the chosen
        // direction.
        sortOptions.add(new SortOption(getString(R.string.team_name), "team_name", "ASC"));
        sortOptions.add(new SortOption(getString(R.string.overall), "overall", "ASC"));
        sortOptions.add(new SortOption(getString(R.string.attack), "attack", "ASC"));
        sortOptions.add(new SortOption(getString(R.string.midfield), "midfield", "ASC"));
        sortOptions.add(new SortOption(getString(R.string.defence), "defence", "ASC"));
        sortOptions.add(new SortOption(getString(R.string.rating), "rating", "ASC"));
        // Preselects the option whose column matches the current sort.
        Utils.addSortOptions(radioGroup, sortOptions, sortOption.column, getContext());

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.sort);
        builder.setView(dialogLayout);
        // There is no cancel button; TeamSortClickListener applies the choice only when Done is
        // pressed.
        builder.setPositiveButton(R.string.done, new TeamSortClickListener(this, sortOrderGroup,
                sortOptions, radioGroup));
        builder.create().show();
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Any stored query that is not null opens the search view again, so the search stays
        // visible when the menu is rebuilt.
        if (viewModel.searchQuery.getValue() != null) {
            searchItem.expandActionView();
        }
    }

    @Override
    public void retry() {
        // If no edition has been selected yet, only the banner step runs.
        SelectionState state = viewModel.selectedFifa.getValue();
        if (state != null) {
            // The toolbar spinner is set back to this list's edition, clamped to its last entry.
            Spinner spinner = sharedViewModel.drawerBinding.toolbarBinding.spinner;
            int count = spinner.getCount();
            // For example, a saved position of 5 with 3 entries selects 2, the last entry.
            spinner.setSelection(state.position >= count ? count - 1 : state.position);
        }
        // The banner is shown again on every retry.
        Utils.showBanner(getActivity(), binding.bannerView.getId());
    }

    @Override
    public int getSelectedPosition() {
        SelectionState state = viewModel.selectedFifa.getValue();
        // -1 means no edition has been selected yet.
        return state == null ? -1 : state.position;
    }

    @Override
    public void selectItem(int position, long id) {
        // The new choice is compared with the stored one by value.
        SelectionState state = new SelectionState(id, position);
        // Only a change of edition sets the loading flag, so the same choice does not reload.
        if (!state.equals(viewModel.selectedFifa.getValue())) {
            viewModel.loadingFlag.setValue(true);
            viewModel.selectedFifa.setValue(state);
        }
        // The id is saved to preferences even when the choice has not changed.
        Utils.putLongPreference(getContext(), "SELECTED_FIFA_TEAMS", id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //Destroy the banner once the hosting view has been destroyed
        Appodeal.destroy(Appodeal.BANNER_VIEW);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner ad type each time the fragment becomes active again.
        Appodeal.onResume(getActivity(), Appodeal.BANNER_VIEW);
    }
}

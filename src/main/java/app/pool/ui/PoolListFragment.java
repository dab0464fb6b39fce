/*
 * Shows the paged pool list with a search box, a sort dialog, swipe-to-refresh and an ad banner.
 * onCreateView binds the views by hand, creates the adapter and the fragment-scoped
 * PoolSearchViewModel, and registers observers on its LiveData. Search text, sort order and swipe
 * all lead to refreshPools. It reloads only while the model's refreshing flag is TRUE, moving the
 * list observer from the old pagedPools to the new one. Each new PagedList goes to the adapter and
 * is reported to loadState, which LoadStateObserver reflects in the list views.
 */
package app.pool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.PoolActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.SyncWorker;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerView;
import com.google.android.material.snackbar.Snackbar;

import app.model.item.TeamListItem;
import app.pool.ui2.LoadResult;
import app.pool.ui2.LoadStateObserver;
import app.pool.ui2.PoolSearchViewModel;
import app.pool.ui2.MainViewModel;
import app.pool.ui2.RefreshObserver;
import app.pool.ui2.Retryable;
import app.pool.ui2.SortOption;
import app.team.list.ActionListener;
import app.team.list.PagedSelectionAdapter;
import app.team.list.SelectionActionCallback;
import app.team.list.TeamListAdapter;
import app.ui.binding.PoolListBinding;
import app.ui.binding.RecyclerLayoutBinding;

import java.util.ArrayList;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

/**
 * Serves as the ActionListener that closes the selection action mode, and as the Retryable that
 * shows the banner again.
 */
public class PoolListFragment extends Fragment implements ActionListener, Retryable {

    /**
     * These are assigned in onCreateView, so every observer and listener here assumes that method
     * has run.
     */
    public PoolSearchViewModel viewModel;
    public MainViewModel sharedViewModel;
    public PagedSelectionAdapter<TeamListItem> adapter;
    public PoolListBinding binding;

    /**
     * One shared instance, attached to whichever pagedPools is current.
     */
    public Observer<PagedList<TeamListItem>> poolsObserver = new Observer<PagedList<TeamListItem>>() {
        @Override
        public void onChanged(PagedList<TeamListItem> pagedList) {
            //Pass the new list to the adapter and report whether it is empty
            adapter.submitList(pagedList);
            // For 3 pools the message is empty text; for 0 pools or a null list it is null, and
            // the LOADED state carries that difference to loadState.
            String message = pagedList != null && pagedList.size() != 0 ? "" : null;
            viewModel.loadState.setValue(new LoadResult(LoadResult.State.LOADED, message));
        }
    };

    /**
     * Fires when searchText changes, and also for a value that is already set when observing
     * begins; refreshPools then decides whether to reload.
     */
    public Observer<String> queryObserver = new Observer<String>() {

        @Override
        public void onChanged(String s) {
            refreshPools(PoolListFragment.this);
        }
    };

    /**
     * The method is static and takes the fragment, so observers and listeners can call it with
     * PoolListFragment.this.
     */
    public static void refreshPools(final PoolListFragment fragment) {

        PoolSearchViewModel viewModel = fragment.viewModel;

        // This is the gate: a null or FALSE refreshing value makes the call a no-op, so callers
        // set refreshing to TRUE first when they want a reload.
        if (!(viewModel.refreshing.getValue() != null ? viewModel.refreshing.getValue().booleanValue() : false)) {
            return;
        }
        // Any selection in action mode belongs to the list about to be replaced, so it is ended
        // first.
        fragment.adapter.finishActionMode();

        final LiveData<PagedList<TeamListItem>> pagedPools = viewModel.pagedPools;
        // removeObservers drops every observer this view owner has on the old LiveData, so the old
        // list can no longer reach the adapter after the reload.
        if (pagedPools != null) {
            //Remove the old observer before adding a new one
            pagedPools.removeObservers(fragment.getViewLifecycleOwner());
        }

        // loadPools replaces viewModel.pagedPools, which is then read again to get the new
        // LiveData.
        viewModel.loadPools();
        final LiveData<PagedList<TeamListItem>> newPools = viewModel.pagedPools;
        if (newPools != null) {
            newPools.observe(fragment.getViewLifecycleOwner(), fragment.poolsObserver);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance across configuration changes; onCreateView still runs again and
        // binds the views and observers anew.
        setRetainInstance(true);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pools, container, false);
        //Bind the views by hand; missingId names the view that could not be found
        int missingId = R.id.bannerView_pools;
        BannerView bannerView = view.findViewById(R.id.bannerView_pools);
        if (bannerView != null) {
            missingId = R.id.layout_recycler;
            View recyclerLayout = view.findViewById(R.id.layout_recycler);
            if (recyclerLayout != null) {
                RecyclerLayoutBinding content = RecyclerLayoutBinding.bind(recyclerLayout);
                // The inflated root must be a LinearLayout for this cast to succeed.
                LinearLayout rootLayout = (LinearLayout) view;
                binding = new PoolListBinding(rootLayout, bannerView, content);

                FragmentActivity fragmentActivity = getActivity();
                // Scoped to the activity and shared with it; its drawerBinding has to be set
                // already, because the toolbar is read through it just below.
                sharedViewModel = new ViewModelProvider(fragmentActivity).get(MainViewModel.class);

                Context context = getContext();
                TeamListAdapter.ViewType itemType = TeamListAdapter.ViewType.ITEM_POOL;
                Toolbar actionBarToolbar = sharedViewModel.drawerBinding.toolbarBinding.toolbar;
                PagedSelectionAdapter<TeamListItem> poolAdapter = new PagedSelectionAdapter<>(context, itemType,
                        TeamListItem.DIFF_CALLBACK);
                poolAdapter.toolbar = actionBarToolbar;
                TeamListAdapter.ViewType adapterItemType = poolAdapter.type;
                // The adapter fills several of the callback's roles at once, passed together with
                // its view type.
                poolAdapter.actionCallback = new SelectionActionCallback<>(context, poolAdapter, poolAdapter,
                        poolAdapter, poolAdapter, adapterItemType, poolAdapter);
                adapter = poolAdapter;

                // Scoped to this fragment, unlike sharedViewModel.
                viewModel = new ViewModelProvider(this).get(PoolSearchViewModel.class);

                final RecyclerView recyclerView = binding.content.recycler;
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                binding.content.recycler.setAdapter(adapter);

                //Show the load state in the list views
                viewModel.loadState.observe(getViewLifecycleOwner(), new LoadStateObserver(
                        getString(R.string.no_pool_found),
                        getString(R.string.error_fetching_pools),
                        binding.content.emptyText,
                        binding.content.recycler,
                        binding.content.refreshLayout,
                        binding.content.addButton));

                viewModel.searchText.observe(getViewLifecycleOwner(), queryObserver);

                viewModel.sortOrder.observe(getViewLifecycleOwner(), new Observer<SortOption>() {
                    @Override
                    public void onChanged(SortOption sortOption) {
                        refreshPools(PoolListFragment.this);
                    }
                });

                // pagedPools may still be null at this point; in that case no list observer is
                // attached until refreshPools adds one.
                final LiveData<PagedList<TeamListItem>> pagedPools = viewModel.pagedPools;
                if (pagedPools != null) {
                    pagedPools.observe(getViewLifecycleOwner(), poolsObserver);
                }

                //Follow the sync work to update the refresh indicator
                viewModel.workInfos.observe(getViewLifecycleOwner(),
                        new RefreshObserver(binding.content.refreshLayout));

                binding.content.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // When enqueueSync returns false, a check-internet message is shown, but
                        // the local list is reloaded anyway.
                        if (!SyncWorker.enqueueSync(getContext())) {
                            Snackbar.make(binding.content.recycler, R.string.check_internet, Snackbar.LENGTH_SHORT).show();
                        }
                        // Setting refreshing to TRUE before the call is what lets refreshPools
                        // pass its gate.
                        viewModel.refreshing.setValue(Boolean.TRUE);
                        refreshPools(PoolListFragment.this);
                    }
                });

                // Both buttons open PoolActivity with no extras.
                binding.content.addButton.setOnClickListener(this::onCreatePoolClick);
                binding.content.floatingButton.setOnClickListener(this::onOpenPoolClick);

                return binding.root;
            }
        }
        // Reached only when a view lookup above returned null; getResourceName turns missingId
        // into a readable resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public void onCreatePoolClick(View view) {
        final Intent intent = new Intent(getContext(), PoolActivity.class);
        startActivity(intent);
    }

    public void onOpenPoolClick(View view) {
        final Intent intent = new Intent(getContext(), PoolActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAction() {
        adapter.finishActionMode();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // This method inflates nothing, so the menu must already contain action_search with a
        // SearchView as its action view.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView)searchItem.getActionView();
        searchView.setOnQueryTextListener(  new PoolQueryTextListener(this, searchView));
        // The search view starts collapsed to its icon; onPrepareOptionsMenu expands it again when
        // search text is set.
        searchView.setIconified(true);
        searchView.setIconifiedByDefault(true);
        SearchMenuListener searchMenuListener = new SearchMenuListener(this, searchView);
        searchItem.setOnActionExpandListener(searchMenuListener);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the sort item is handled here; every other item goes to the default handling.
        if (item.getItemId() != R.id.action_sort) {
            return super.onOptionsItemSelected(item);
        }
        //Inflate the layout
        View dialogLayout = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_sort, null, false);

        RadioGroup sortOrderGroup = dialogLayout.findViewById(R.id.radioGroup_sort_sortOrder);
        RadioGroup radioGroup = dialogLayout.findViewById(R.id.radioGroup_sort_field);

        //Check the sort order
        SortOption sortOption = viewModel.sortOrder.getValue();
        if (sortOption == null) {
            // If no sort has been chosen yet, Utils supplies the default pool sort.
            sortOption = Utils.defaultPoolSortOption(getContext());
        }

        int buttonId = R.id.radioButton_sort_descending;
        // Any direction other than exactly ASC checks the descending button.
        if (sortOption.direction.equals("ASC")) {
            buttonId =  R.id.radioButton_sort_ascending;
        }
        sortOrderGroup.check(buttonId);

        //These are the valid sort options for pool list
        ArrayList<SortOption> sortOptions = new ArrayList<>();
        // pool_name is the only sortable column; Utils.addSortOptions builds the radio group from
        // this list and is given the current column.
        sortOptions.add(new SortOption(getString(R.string.pool_name), "pool_name", "ASC"));
        Utils.addSortOptions(radioGroup, sortOptions, sortOption.column, getContext());

        AlertDialog.Builder builder = new  AlertDialog.Builder(getContext());
        builder.setTitle(R.string.sort);
        // The dialog content view is the inflated sort layout.
        builder.setView(dialogLayout);
        // The choice is applied only through Done, by SortOrderClickListener reading both radio
        // groups; dismissing the dialog changes nothing.
        builder.setPositiveButton(R.string.done, new SortOrderClickListener(this, sortOrderGroup,
                sortOptions, radioGroup));
        builder.create().show();
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        //Remove any filter menu items left intact from another tab
        super.onPrepareOptionsMenu(menu);
        menu.removeItem(R.id.action_filter);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Any non-null search text, even an empty string, reopens the search box, so an active
        // search stays visible when the menu is prepared again.
        if (viewModel.searchText.getValue() != null) {
            searchItem.expandActionView();
        }
    }

    @Override
    public void retry() {
        // Shows the ad banner again through Utils, using the banner view's id.
        Utils.showBanner(getActivity(), binding.banner.getId());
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
        // Resumes the banner ad each time the fragment resumes; it pairs with the destruction in
        // onDestroyView.
        Appodeal.onResume(getActivity(), Appodeal.BANNER_VIEW);
    }
}

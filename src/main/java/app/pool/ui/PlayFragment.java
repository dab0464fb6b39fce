/*
 * Shows the teams of the chosen pool in two horizontal lists and, on a shuffle tap, scrolls each
 * list to a random team to pair up two players. Choosing a pool in the spinner or a FIFA entry
 * through selectItem first sets loading to true and then changes selectedPool or selectedFifa,
 * whose observers call reloadTeams. That runs loadTeams on a worker thread and reattaches
 * teamsObserver, which feeds the shared adapter and the load state. Both lists use one adapter and
 * ignore touches, so only the code's own scrolling moves them. The duplicates checkbox is stored
 * in preferences and read by pickRandomPair.
 */
package app.pool.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.PoolActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import com.appodeal.ads.Appodeal;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.data.model.Pool;
import app.model.item.SquadItem;
import app.pool.ui2.LoadResult;
import app.pool.ui2.LoadStateObserver;
import app.pool.ui2.PoolListViewModel;
import app.pool.ui2.MainViewModel;
import app.pool.ui2.Retryable;
import app.pool.ui2.ItemSelector;
import app.pool.ui2.SelectionState;
import app.team.list.TeamListAdapter;
import app.ui.binding.PlayBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

public class PlayFragment extends Fragment implements Retryable, ItemSelector {

    public PlayBinding binding;
    /**
     * Gives the adapter a copy of the list, not the LiveData's own instance, then reports LOADED
     * with an empty-string message for a non-empty list and a null message for a null or empty
     * one.
     */
    public Observer<List<SquadItem>> teamsObserver = new Observer<List<SquadItem>>() {
        @Override
        public void onChanged(List<SquadItem> teams) {
            itemAdapter.submitList(teams == null ? null : new ArrayList<>(teams));
            playViewModel.loadState.setValue(new LoadResult(LoadResult.State.LOADED,
                    teams != null && teams.size() != 0 ? "" : null));
        }
    };
    /**
     * Rebuilds the spinner adapter on every emission; each row is a one-entry map under the "pool"
     * key, and SimpleAdapter fills text1 with the Pool's toString(). The stored pool is then
     * re-selected by indexOf, which relies on Pool.equals; a pool missing from the list leaves the
     * spinner where it is.
     */
    public Observer<List<Pool>> poolsObserver = new Observer<List<Pool>>() {
        @Override
        public void onChanged(List<Pool> pools) {
            List<Map<String, Object>> data = new ArrayList<>();
            for(Pool pool : pools) {
                Map<String, Object> map = new HashMap<>();
                map.put("pool", pool);
                data.add(map);
            }
            SimpleAdapter adapter = new SimpleAdapter(getContext(), data, R.layout.item_spinner_one_line, new String[]{"pool"},
                    new int[]{ android.R.id.text1});
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spinner.setAdapter(adapter);
            Pool selectedPool = playViewModel.selectedPool.getValue();
            if(selectedPool != null) {
                int position = pools.indexOf(selectedPool);
                if(position != -1) {
                    binding.spinner.setSelection(position);
                }
            }
        }
    };
    public TeamListAdapter<SquadItem> itemAdapter;
    public PoolListViewModel playViewModel;
    public MainViewModel sharedViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields across configuration changes; the view and binding
        // are still rebuilt in onCreateView.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_play, container, false);
        binding = PlayBinding.bind(root);

        Utils.showBanner(getActivity(), binding.banner.getId());
        Appodeal.setInterstitialCallbacks(new AdInterstitialCallbacks(getActivity(), binding.banner));

        itemAdapter = new TeamListAdapter(getContext(), TeamListAdapter.ViewType.ITEM_FIFA_TEAM_IN_PLAY, SquadItem.DIFF_CALLBACK);
        // The list view model is scoped to this fragment, while the shared one belongs to the
        // activity and supplies the toolbar spinner used by retry.
        playViewModel = new ViewModelProvider(this).get(PoolListViewModel.class);
        sharedViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        binding.firstRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.secondRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Both recyclers share one adapter, so they list the same teams in the same order and a
        // shuffle reorders both.
        binding.firstRecycler.setAdapter(itemAdapter);
        binding.secondRecycler.setAdapter(itemAdapter);
        // Consumes all touches on both lists, so they move only through scrollRecycler.
        TouchBlocker touchBlocker = new TouchBlocker(PlayFragment.this);
        binding.firstRecycler.setOnTouchListener(touchBlocker);
        binding.secondRecycler.setOnTouchListener(touchBlocker);

        // Two observers on one load state, one per player column, each driving its own title text,
        // recycler and add button.
        playViewModel.loadState.observe(getViewLifecycleOwner(), new LoadStateObserver(getString(R.string.no_teams_found),
                getString(R.string.error_fetching_teams), binding.titleText, binding.firstRecycler, null, binding.firstButton));
        playViewModel.loadState.observe(getViewLifecycleOwner(), new LoadStateObserver(getString(R.string.no_teams_found),
                getString(R.string.error_fetching_teams), binding.subtitleText, binding.secondRecycler, null, binding.secondButton));
        playViewModel.teams.observe(getViewLifecycleOwner(), teamsObserver);

        playViewModel.pools.observe(getViewLifecycleOwner(), poolsObserver);
        playViewModel.selectedPool.observe(getViewLifecycleOwner(), new Observer<Pool>() {
            @Override
            public void onChanged(Pool pool) {
                // The remembered pool can arrive after the spinner was filled and set to its
                // first entry, so the spinner is moved to it here as well.
                List<Pool> pools = playViewModel.pools.getValue();
                int position = pools == null ? -1 : pools.indexOf(pool);
                if(position != -1 && position != binding.spinner.getSelectedItemPosition()) {
                    binding.spinner.setSelection(position);
                }
                PlayFragment.reloadTeams(PlayFragment.this);
            }
        });
        playViewModel.selectedFifa.observe(getViewLifecycleOwner(), new Observer<SelectionState>() {
            @Override
            public void onChanged(SelectionState selectionState) {
                PlayFragment.reloadTeams(PlayFragment.this);
            }
        });
        // Registering the same observer again with the same owner is accepted by LiveData and adds
        // no second callback.
        LiveData<List<SquadItem>> teams = playViewModel.teams;
        if(teams != null) {
            playViewModel.teams.observe(getViewLifecycleOwner(), teamsObserver);
        }

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                List<Pool> pools = playViewModel.pools.getValue();
                // Skips positions that do not fit the current pool list, such as while pools is
                // still null or empty; the chosen pool's id is saved as SELECTED_POOL.
                if(pools != null && pools.size() > 0 && position < pools.size() && position != -1) {
                    // The flag must be set before the pool changes, because the selectedPool
                    // observer reloads only while loading is true.
                    playViewModel.loading.setValue(true);
                    Pool selectedPool = pools.get(position);
                    playViewModel.selectedPool.setValue(selectedPool);
                    Utils.putLongPreference(getContext(), "SELECTED_POOL", selectedPool.id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Restores the duplicates setting from the preferences file named by app_name, defaulting
        // to false; the listener below writes changes back under the same key.
        binding.checkBox.setChecked(getContext().getSharedPreferences(
                getContext().getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean("DUPLICATES_ALLOWED", false));
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Utils.putBooleanPreference(getContext(), "DUPLICATES_ALLOWED", isChecked);
            }
        });

        binding.firstButton.setOnClickListener(this::onAddPlayerOneClick);
        binding.secondButton.setOnClickListener(this::onAddPlayerTwoClick);
        binding.cardView.setOnClickListener(this::onShuffleClick);

        return binding.root;
    }

    /**
     * Does nothing unless loading is true, with a null LiveData or value counted as false.
     * Otherwise it detaches this view owner's observers from the current teams LiveData, queues
     * loadTeams on a new single-thread executor, and attaches teamsObserver to whatever teams
     * LiveData the view model holds right after queuing, without waiting for the task.
     */
    public static void reloadTeams(PlayFragment fragment) {
        boolean loading = fragment.playViewModel.loading == null || fragment.playViewModel.loading.getValue() == null ?
                false : fragment.playViewModel.loading.getValue();
        if(loading) {
            LiveData<List<SquadItem>> teams = fragment.playViewModel.teams;
            if(teams != null) {
                teams.removeObservers(fragment.getViewLifecycleOwner());
            }
            PoolListViewModel viewModel = fragment.playViewModel;
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> viewModel.loadTeams());
            executor.shutdown();
            teams = fragment.playViewModel.teams;
            if(teams != null) {
                fragment.playViewModel.teams.observe(fragment.getViewLifecycleOwner(), fragment.teamsObserver);
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clears every menu item each time the menu is prepared, so no options show while this
        // fragment is displayed.
        menu.clear();
    }

    /**
     * Re-selects the stored FIFA position in the toolbar spinner, clamped to the last entry: a
     * stored position 5 with 3 entries becomes 2. With no stored state only the banner is shown
     * again.
     */
    @Override
    public void retry() {
        SelectionState state = playViewModel.selectedFifa.getValue();
        if(state != null) {
            Spinner spinner = sharedViewModel.drawerBinding.toolbarBinding.spinner;
            int count = spinner.getCount();
            spinner.setSelection(state.position >= count ? count - 1 : state.position);
        }
        Utils.showBanner(getActivity(), binding.banner.getId());
    }

    @Override
    public int getSelectedPosition() {
        SelectionState state = playViewModel.selectedFifa.getValue();
        return state == null ? -1 : state.position;
    }

    /**
     * Sets loading and then selectedFifa only when the new state differs by SelectionState.equals,
     * so repeats cause no reload; the id is saved as SELECTED_FIFA_POOLS on every call.
     */
    @Override
    public void selectItem(int position, long id) {
        SelectionState state = new SelectionState(id, position);
        if(!state.equals(playViewModel.selectedFifa.getValue())) {
            playViewModel.loading.setValue(true);
            playViewModel.selectedFifa.setValue(state);
        }
        Utils.putLongPreference(getContext(), "SELECTED_FIFA_POOLS", id);
    }

    public void onAddPlayerOneClick(View view) {
        Intent i = new Intent(getContext(), PoolActivity.class);
        startActivity(i);
    }

    public void onAddPlayerTwoClick(View view) {
        Intent i = new Intent(getContext(), PoolActivity.class);
        startActivity(i);
    }

    /**
     * Shuffles the LiveData's list in place and sets the same instance back to notify observers;
     * teamsObserver copies it, so the adapter gets a new list. Both lists scroll to the start
     * after 100 ms and the pair is drawn after 1000 ms with the size taken now. A null list does
     * nothing, and the new_game analytics event is logged only when a pool is selected.
     */
    public void onShuffleClick(View view) {
        List<SquadItem> teams = playViewModel.teams.getValue();
        // Bound to the calling thread's looper, the UI thread for this click, so the delayed tasks
        // run there.
        Handler handler = new Handler();

        if(teams != null) {
            Collections.shuffle(teams);
            playViewModel.teams.setValue(teams);
            final int length = teams.size();
            handler.postDelayed(() -> {
                PlayFragment.scrollRecycler(0, binding.firstRecycler);
                PlayFragment.scrollRecycler(0, binding.secondRecycler);
            }, 100);
            handler.postDelayed(() -> pickRandomPair(length), 1000);
            Pool selectedPool = playViewModel.selectedPool.getValue();
            if(selectedPool != null) {
                Context context = getContext();
                Bundle bundle = new Bundle();
                bundle.putString("PLAYED_POOL", selectedPool.name);
                FirebaseAnalytics.getInstance(context).logEvent("new_game", bundle);
            }
        }
    }

    /**
     * Each index is floor(nextFloat() * length), in 0..length-1: with length 4 a float of 0.9
     * gives floor(3.6) = 3. The draw repeats while both indices match, duplicates are off and
     * there are at least two teams; with one or zero teams both indices are 0.
     */
    public void pickRandomPair(final int length) {
        int one, two;
        boolean allow = binding.checkBox.isChecked();
        Random rand = new Random();
        do {
            one = (int) Math.floor(rand.nextFloat() * length);
            two = (int) Math.floor(rand.nextFloat() * length);
        } while(one == two && !allow && length > 1);

        PlayFragment.scrollRecycler(one, binding.firstRecycler);
        PlayFragment.scrollRecycler(two, binding.secondRecycler);
    }

    /**
     * Smooth-scrolls through the layout manager when one is set, otherwise jumps straight to the
     * position.
     */
    public static void scrollRecycler(int position, RecyclerView recycler) {
        RecyclerView.LayoutManager manager = recycler.getLayoutManager();
        if(manager != null) {
            manager.smoothScrollToPosition(recycler, null, position);
        } else {
            recycler.scrollToPosition(position);
        }
    }

    /**
     * Destroys the banner with the view; onResume shows and resumes it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Appodeal.destroy(Appodeal.BANNER_VIEW);
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.showBanner(getActivity(), binding.banner.getId());
        Appodeal.onResume(getActivity(), Appodeal.BANNER_VIEW);
    }
}

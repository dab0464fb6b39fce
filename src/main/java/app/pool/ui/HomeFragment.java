/*
 * Hosts the three bottom-navigation tabs (teams, play, pools) as child fragments that are added
 * once and then shown or hidden. It also drives the toolbar: a spinner of FifaClub entries on the
 * non-pools tabs, and a fixed title plus a random club logo on the pools tab. A change to
 * fifaItemsLiveData re-posts selectedTab. selectionObserver then adds or removes the "all" entry
 * and publishes the list to fifaItems, and fifasObserver rebuilds the spinner adapter from it. The
 * visible child and tab position survive recreation through fragment references saved in the
 * instance state bundle.
 */
package app.pool.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.bumptech.glide.Glide;

import app.data.model.FifaClub;
import app.pool.ui2.FifaListViewModel;
import app.pool.ui2.MainViewModel;
import app.ui.binding.BottomNavBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HomeFragment extends Fragment implements Serializable {
    /**
     * View binding for fragment_home, set in onCreateView and used for the bottom navigation and
     * the logo image.
     */
    public BottomNavBinding binding;

    public TeamsFragment teamsFragment;

    public PoolListFragment poolsFragment;

    public PlayFragment playFragment;

    /**
     * The child fragment now shown. showFragment hides it before showing the next one, so it must
     * be one of the three added children.
     */
    public Fragment currentFragment;

    public FifaListViewModel viewModel;

    /**
     * Activity-scoped view model holding the drawer binding, whose toolbar spinner and title this
     * fragment controls.
     */
    public MainViewModel activityViewModel;

    public boolean restorePending;

    public Observer<List<FifaClub>> fifasObserver = new Observer<List<FifaClub>>() {
        @Override
        public void onChanged(List<FifaClub> teams) {
            if (teams != null) {
                // Each club is wrapped in a one-entry row keyed "fifa", so SimpleAdapter binds it
                // to text1 using the club's string form.
                List<Map<String, Object>> data = new ArrayList<>();
                for (FifaClub team : teams) {
                    Map<String, Object> row = new HashMap<>();
                    row.put("fifa", team);
                    data.add(row);
                }
                SimpleAdapter adapter = new SimpleAdapter(
                        getContext(),
                        data,
                        R.layout.item_spinner_one_line,
                        new String[] { "fifa" },
                        new int[] { android.R.id.text1 }
                );
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Spinner spinner = activityViewModel.drawerBinding.toolbarBinding.spinner;
                spinner.setAdapter(adapter);
                // TabSpinnerListener gets the current fifaItems value, or an empty list when it is
                // null, together with the row data and the spinner.
                List<FifaClub> selectedItems = viewModel.fifaItems.getValue();
                if (selectedItems == null) {
                    selectedItems = new ArrayList<>();
                }
                spinner.setOnItemSelectedListener(new TabSpinnerListener(HomeFragment.this, selectedItems, data, spinner));
            }
        }
    };

    // Adds the "all" entry only while the first tab is selected
    public Observer<Integer> selectionObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer selectedTab) {
            // createAllItem builds a new object on each call, so contains and remove match it by
            // FifaClub equality rather than identity.
            FifaClub item = FifaListViewModel.createAllItem();

            List<FifaClub> items = viewModel.fifaItemsLiveData.getValue();

            if (selectedTab == 0) {
                // The list from fifaItemsLiveData is changed in place. On tab 0 the entry goes
                // first only if it is absent, so repeated emissions add it once.
                if (items != null && !items.contains(item)) {
                    items.add(0, item);
                }
            } else if (items != null) {
                items.remove(item);
            }

            // Republishing the list fires fifasObserver, which rebuilds the spinner.
            viewModel.fifaItems.setValue(items);
        }
    };

    /**
     * Returns a random club that has a logo from fifaItems, leaving out the "all" entry, or null
     * when no club qualifies. Working on a copy leaves the published list unchanged. Because clubs
     * without a logo are removed before drawing, the loop below stops on its first pick.
     */
    public final FifaClub pickRandomFifa() {
        List<FifaClub> teams = viewModel.fifaItems.getValue();
        if (teams == null) {
            teams = new ArrayList<>();
        }
        List<FifaClub> filtered = new ArrayList<>(teams);
        filtered.remove(FifaListViewModel.createAllItem());
        Iterator<FifaClub> i = filtered.iterator();
        while (i.hasNext()) {
            FifaClub team = i.next();
            if (team.logo == null) {
                i.remove();
            }
        }

        FifaClub selectedTeam = null;

        if (filtered.size() == 0) {
            return selectedTeam;
        }

        Random random = new Random();
        while (true) {
            FifaClub fifaClub = filtered.get(random.nextInt(filtered.size()));
            if (fifaClub.logo == null) {
                continue;
            }
            selectedTeam = fifaClub;
            break;
        }

        return selectedTeam;
    }

    /**
     * Position 2 (pools) hides the spinner, shows the pools title and loads a random club logo;
     * any other position brings the spinner back.
     */
    public final void updateVisibility(int position) {
        switch (position) {
            case 2:
                activityViewModel.drawerBinding.toolbarBinding.spinner.setVisibility(View.GONE);
                activityViewModel.drawerBinding.toolbarBinding.textView.setVisibility(View.VISIBLE);
                activityViewModel.drawerBinding.toolbarBinding.textView.setText(R.string.pools);

                FifaClub selectedTeam = pickRandomFifa();

                loadFifaLogo(selectedTeam);

                break;

            default:
                activityViewModel.drawerBinding.toolbarBinding.spinner.setVisibility(View.VISIBLE);
                activityViewModel.drawerBinding.toolbarBinding.textView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A null club or a missing logo makes it draw another random club; since pickRandomFifa only
     * returns clubs with logos, the recursion goes at most one level deep.
     */
    public final void loadFifaLogo(FifaClub team) {
        if (team == null || team.logo == null) {
            team = pickRandomFifa();
            if (team != null && team.logo != null) {
                loadFifaLogo(team);
            }
            return;
        }

        Glide.with(getContext())
                .load(team.logo)
                .into(binding.imageView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        binding = BottomNavBinding.bind(view);

        // FifaListViewModel is scoped to this fragment, while MainViewModel is shared with the
        // host activity.
        viewModel = new ViewModelProvider(this).get(FifaListViewModel.class);

        activityViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        restorePending = true;

        // Observers are tied to the view lifecycle owner, so they go away with the view and do not
        // pile up across repeated onCreateView calls.
        viewModel.fifaItems.observe(getViewLifecycleOwner(), fifasObserver);
        viewModel.fifaItemsLiveData.observe(getViewLifecycleOwner(), new Observer<List<FifaClub>>() {
            @Override
            public void onChanged(List<FifaClub> teams) {
                // Re-posting the current tab when the list changes makes
                // selectionObserver add or remove the "all" item for the new list.
                viewModel.selectedTab.setValue(viewModel.selectedTab.getValue());
            }
        });

        viewModel.selectedTab.observe(getViewLifecycleOwner(), selectionObserver);

        int pos;

        // On recreation the children are looked up by the same tags used in addFragment and
        // onSaveInstanceState. The shown child then sets the tab: teams is 0, pools is 2, and
        // anything else (play) is 1.
        if (savedInstanceState != null) {
            FragmentManager manager = getChildFragmentManager();
            if (manager != null) {
                Fragment fragment = manager.getFragment(savedInstanceState, getString(R.string.teams));
                if (fragment != null) {
                    teamsFragment = (TeamsFragment) fragment;
                }

                fragment = manager.getFragment(savedInstanceState, getString(R.string.pools));
                if (fragment != null) {
                    poolsFragment = (PoolListFragment) fragment;
                }

                fragment = manager.getFragment(savedInstanceState, getString(R.string.play));
                if (fragment != null) {
                    playFragment = (PlayFragment) fragment;
                }

                fragment = manager.getFragment(savedInstanceState, "VIEWABLE_FRAGMENT");
                if (fragment != null) {
                    currentFragment = fragment;
                }

                if (currentFragment != teamsFragment) {
                    if (currentFragment == poolsFragment) {
                        pos = 2;
                    } else {
                        pos = 1;
                    }
                } else {
                    pos = 0;
                }
            } else {
                pos = 1;
            }
        } else {
            teamsFragment = new TeamsFragment();
            poolsFragment = new PoolListFragment();
            playFragment = new PlayFragment();
            currentFragment = playFragment;
            pos = 1;
        }

        // Children that are not attached yet are added hidden; restored children are already in
        // the child manager, so they are not added twice.
        if (!teamsFragment.isAdded()) {
            addFragment(teamsFragment, getString(R.string.teams));
        }

        if (!poolsFragment.isAdded()) {
            addFragment(poolsFragment, getString(R.string.pools));
        }

        if (!playFragment.isAdded()) {
            addFragment(playFragment, getString(R.string.play));
        }

        FragmentManager manager = getChildFragmentManager();

        // Only the current child is shown here; children added by addFragment start out hidden.
        manager
                .beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                .show(currentFragment)
                .commit();

        AHBottomNavigationItem
                teamsItem = new AHBottomNavigationItem(getString(R.string.teams), R.drawable.ic_team_icon),
                poolsItem = new AHBottomNavigationItem(getString(R.string.pools), R.drawable.ic_league_icon),
                playItem = new AHBottomNavigationItem(getString(R.string.play), R.drawable.ic_joystick_best_path_thick);

        // Items are added in the order teams, play, pools, so their indexes 0, 1 and 2 match the
        // positions used by updateVisibility, TabSelectedListener and the restore logic above.
        binding.bottomNavigation.addItem(teamsItem);
        binding.bottomNavigation.addItem(playItem);
        binding.bottomNavigation.addItem(poolsItem);

        binding.bottomNavigation.setCurrentItem(pos);

        binding.bottomNavigation.setOnTabSelectedListener(new TabSelectedListener(this));

        // On first creation updateVisibility is not called, so the toolbar is left as it is for
        // the play tab; after recreation it is set for the restored position.
        if (savedInstanceState != null) {
            updateVisibility(pos);
        }

        return binding.getRoot();
    }

    /**
     * Adds a child into the home container under a tag and hides it in the same transaction, so
     * each tab fragment exists from the start and switching only toggles visibility.
     */
    public final void addFragment(Fragment fragment, String tag) {
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout_container_home, fragment, tag)
                .hide(fragment)
                .commit();
    }

    /**
     * Hides the current child and shows the given one. currentFragment is then updated, so the
     * next switch hides the right child.
     */
    public final void showFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                .hide(currentFragment)
                .show(fragment)
                .commit();

        currentFragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance keeps this fragment's fields, including the child references, across
        // configuration changes.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    /**
     * Saves the visible child under "VIEWABLE_FRAGMENT" and each attached child under its tab
     * title, so onCreateView and onViewStateRestored can find them again. putFragment requires the
     * fragment to be attached to this manager, which is why the isAdded checks are needed.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager manager = getChildFragmentManager();
        if (manager != null) {
            manager.putFragment(outState, "VIEWABLE_FRAGMENT", currentFragment);
            if (teamsFragment != null && teamsFragment.isAdded()) {
                manager.putFragment(outState, getString(R.string.teams), teamsFragment);
            }

            if (poolsFragment != null && poolsFragment.isAdded()) {
                manager.putFragment(outState, getString(R.string.pools), poolsFragment);
            }

            if (playFragment != null && playFragment.isAdded()) {
                manager.putFragment(outState, getString(R.string.play), playFragment);
            }
        }
    }

    /**
     * Repeats the lookup from onCreateView once view state is restored, refreshing the child
     * references from the bundle; with no bundle nothing changes.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        FragmentManager manager = getChildFragmentManager();
        if (manager != null && savedInstanceState != null) {
            Fragment fragment = manager.getFragment(savedInstanceState, getString(R.string.teams));
            if (fragment != null) {
                teamsFragment = (TeamsFragment) fragment;
            }

            fragment = manager.getFragment(savedInstanceState, getString(R.string.pools));
            if (fragment != null) {
                poolsFragment = (PoolListFragment) fragment;
            }

            fragment = manager.getFragment(savedInstanceState, getString(R.string.play));
            if (fragment != null) {
                playFragment = (PlayFragment) fragment;
            }

            fragment = manager.getFragment(savedInstanceState, "VIEWABLE_FRAGMENT");
            if (fragment != null) {
                currentFragment = fragment;
            }
        }
    }
}

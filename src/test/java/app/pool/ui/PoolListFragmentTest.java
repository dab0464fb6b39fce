/*
 * Robolectric tests for the Pools tab of the main activity. They cover the pool list and its
 * cards, the empty and error states, search and sort from the toolbar, swipe-to-refresh with its
 * WorkManager job and offline snackbar, selection mode with check-all and delete, and the intents
 * that open PoolActivity. setUp gives each test fresh singletons and a fresh database. Tests seed
 * pools with pool() before calling openPools, which launches the app as a returning user and
 * switches to the Pools tab. Because Room and the UI answer on different threads, every check that
 * follows an action waits through settle.
 */
package app.pool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.data.json.SelectorRepository;
import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.data.model.Team;
import app.model.item.TeamListItem;
import app.pool.ui2.LoadResult;
import app.team.list.SelectionActionCallback;
import app.team.list.PagedSelectionAdapter;
import app.team.list.TeamListAdapter;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.MainActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.OnboardingActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.PoolActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.DatabaseUtils;

@RunWith(RobolectricTestRunner.class)
public class PoolListFragmentTest {

    private Context context;
    private SelectorRepository repository;
    private MainActivity activity;
    private PoolListFragment fragment;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // one repository, database, WorkManager, view-model factory (it keeps the first
        // Application) and snackbar queue per process: a fresh app gets fresh ones
        for (Field single : new Field[]{ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance"),
                WorkManagerImpl.class.getDeclaredField("sDefaultInstance"),
                Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")}) {
            single.setAccessible(true);
            single.set(null, null);
        }
        SelectorRepository.instance = null;
        DatabaseUtils.instance = null;
        // Android creates the manifest's providers, WorkManager's initializer among them, when
        // the app starts; under Robolectric the test does it.
        WorkManagerImpl.setDelegate(null);
        // Must follow setDelegate(null) so WorkManager.getInstance finds a new instance for the
        // enqueue tests.
        Robolectric.setupContentProvider(WorkManagerInitializer.class,
                "co.ke.tonyoa.android.ea_sports_fifa_team_selector.workmanager-init");
        repository = SelectorRepository.getInstance(context);
    }

    /** Saves a pool and its teams off the main thread, as Room requires. */
    private long pool(String name, String description, String... teamNames) throws Exception {
        // Each call creates new Team rows, so the same team name used in two pools yields two
        // separate teams.
        Pool pool = new Pool(name, description);
        Executors.newSingleThreadExecutor().submit(() -> {
            repository.savePool(pool);
            for (String teamName : teamNames) {
                Team team = new Team(teamName, null, null);
                repository.saveTeam(team);
                repository.saveTeamLinks(new PoolTeam[]{new PoolTeam(pool.id, team.teamId)});
            }
        }).get();
        // pool.id is read after get() returns, so it already holds the id assigned by savePool.
        return pool.id;
    }

    private Pool stored(long id) throws Exception {
        // Read off the main thread for Room; the delete test expects null once the pool is gone.
        return Executors.newSingleThreadExecutor().submit(() -> repository.getPoolById(id)).get();
    }

    /** Starts the app from its launcher (a returning user) and opens the Pools tab. */
    private void openPools() {
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putBoolean("LOADED_BEFORE", true).commit();
        OnboardingActivity launcher = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        Intent main = shadowOf(launcher).getNextStartedActivity();
        activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Index 2 of the bottom navigation is the Pools tab.
        activity.homeFragment.binding.bottomNavigation.setCurrentItem(2);
        fragment = activity.homeFragment.poolsFragment;
        // A non-null list means the first load has answered, even if the list is empty.
        settle(() -> fragment.adapter.getCurrentList() != null);
    }

    /** Room works on its own threads and answers on the main one: run both until done. */
    private static void settle(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                break;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView recycler() {
        RecyclerView recycler = fragment.binding.content.recycler;
        // Forces a measure and layout at a fixed 480 by 1600 size so the recycler attaches its
        // cards; getChildAt would find nothing otherwise.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 1600);
        return recycler;
    }

    private String shownName(int position) {
        // Uses the child index, which matches the adapter position only while the list sits at its
        // top, as it does here.
        View card = recycler().getChildAt(position);
        return ((TextView) card.findViewById(R.id.textView_item_pool_poolName)).getText().toString();
    }

    private List<TeamListItem> shown() {
        return fragment.adapter.getCurrentList();
    }

    private Menu toolbarMenu() {
        return activity.viewModel.drawerBinding.toolbarBinding.toolbar.getMenu();
    }

    /**
     * Depth-first search of the view tree for a visible TextView whose characters equal text; a
     * matching view that is hidden does not count.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void listShowsEachPoolWithItsTeamCount() throws Exception {
        pool("Premier", "English clubs", "Arsenal", "Chelsea", "Everton");
        pool("Liga", "Spanish clubs", "Sevilla");
        openPools();

        // Both pools fit in the 1600-pixel layout, so each gets a card; "Liga" comes first, before
        // "Premier".
        assertEquals(2, recycler().getChildCount());
        assertEquals("Liga", shownName(0));
        View card = recycler().getChildAt(1);
        // Child 1 is "Premier", seeded with three teams, so its size label reads "3 teams".
        assertEquals("3 teams", ((TextView) card.findViewById(R.id.textView_item_pool_poolSize)).getText().toString());
        // four cells in the grid, each half of its fixed size
        ViewGroup grid = card.findViewById(R.id.gridLayout_item_pool_images);
        assertEquals(4, grid.getChildCount());
        View cell = grid.getChildAt(0).findViewById(R.id.imageView_singleImageInPool);
        // Each image cell takes half the grid's width, giving a two-by-two grid.
        assertEquals(grid.getLayoutParams().width / 2, cell.getLayoutParams().width);
        assertFalse(fragment.binding.content.emptyText.isShown());
    }

    @Test
    public void noPoolsShowsTheEmptyTextAndAddButton() throws Exception {
        openPools();

        assertTrue(fragment.binding.content.emptyText.isShown());
        assertEquals(context.getString(R.string.no_pool_found), fragment.binding.content.emptyText.getText().toString());
        assertTrue(fragment.binding.content.addButton.isShown());
    }

    @Test
    public void errorStateShowsTheErrorText() throws Exception {
        openPools();

        // Setting the state directly on the main thread bypasses the repository, so the error
        // branch is shown without a real failure.
        fragment.viewModel.loadState.setValue(new LoadResult(LoadResult.State.ERROR, null));

        assertEquals(View.VISIBLE, fragment.binding.content.emptyText.getVisibility());
        assertEquals(context.getString(R.string.error_fetching_pools), fragment.binding.content.emptyText.getText().toString());
    }

    @Test
    public void searchSubmitFiltersAndCollapseShowsAllAgain() throws Exception {
        pool("Premier", "English clubs", "Arsenal");
        pool("Liga", "Spanish clubs", "Sevilla");
        pool("Serie A", "Italian clubs", "Roma");
        openPools();
        MenuItem searchItem = toolbarMenu().findItem(R.id.action_search);
        searchItem.expandActionView();
        SearchView searchView = (SearchView) searchItem.getActionView();

        // The flag submits the query. "spanish" matches only Liga's description "Spanish clubs",
        // so the search also looks at descriptions and ignores case.
        searchView.setQuery("spanish", true);
        settle(() -> shown().size() == 1);
        assertEquals("Liga", shown().get(0).pool.name);

        searchItem.collapseActionView();
        settle(() -> shown().size() == 3);
        // Collapsing the search view clears the stored search text to null and restores the full
        // list.
        assertNull(fragment.viewModel.searchText.getValue());
        assertEquals(3, shown().size());
    }

    @Test
    public void sortDialogSetsTheDirectionAndRemembersIt() throws Exception {
        pool("Alpha", null, "Arsenal");
        pool("Beta", null, "Sevilla");
        openPools();
        // Returns true only when the toolbar menu handled the sort item, which opens the dialog
        // checked below.
        assertTrue(toolbarMenu().performIdentifierAction(R.id.action_sort, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioGroup order = dialog.findViewById(R.id.radioGroup_sort_sortOrder);
        RadioGroup field = dialog.findViewById(R.id.radioGroup_sort_field);
        assertEquals(R.id.radioButton_sort_ascending, order.getCheckedRadioButtonId());
        assertEquals(0, field.getCheckedRadioButtonId());

        order.check(R.id.radioButton_sort_descending);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With two pools, "Beta" moving to the top shows that the descending order reached the
        // query.
        settle(() -> "Beta".equals(shown().get(0).pool.name));

        assertEquals("DESC", fragment.viewModel.sortOrder.getValue().direction);
        assertEquals("Beta", shown().get(0).pool.name);
        toolbarMenu().performIdentifierAction(R.id.action_sort, 0);
        order = ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup_sort_sortOrder);
        // Reopening the dialog shows descending checked, because it reads the view model's saved
        // sort order.
        assertEquals(R.id.radioButton_sort_descending, order.getCheckedRadioButtonId());
    }

    private void swipeToRefresh() throws Exception {
        // mListener is SwipeRefreshLayout's private listener; calling it directly does what a
        // finished swipe gesture would trigger.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.binding.content.refreshLayout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refreshEnqueuesTheOneTimeSync() throws Exception {
        pool("Premier", null, "Arsenal");
        openPools();

        swipeToRefresh();

        // The refresh enqueues unique work under the name "oneTime"; exactly one entry still
        // waiting to run is expected.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("oneTime").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertTrue(fragment.viewModel.refreshing.getValue());
    }

    @Test
    public void refreshWhileOfflineShowsTheSnackbarAndEnqueuesNothing() throws Exception {
        pool("Premier", null, "Arsenal");
        openPools();
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        swipeToRefresh();
        // the snackbar slides in over a few frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(showsText(activity.getWindow().getDecorView(), context.getString(R.string.check_internet)));
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("oneTime").get().isEmpty());
    }

    @Test
    public void longPressSelectsCheckAllSelectsEveryPoolAndDeleteRemovesThem() throws Exception {
        long premier = pool("Premier", null, "Arsenal", "Chelsea");
        long liga = pool("Liga", null, "Sevilla");
        openPools();
        PagedSelectionAdapter<TeamListItem> adapter = fragment.adapter;

        // A long press on the first card enters selection mode with just that pool selected.
        assertTrue(recycler().getChildAt(0).performLongClick());
        assertTrue(adapter.isSelectionMode());
        assertEquals(1, adapter.getSelectedItems().size());
        Menu menu = adapter.actionMode.getMenu();
        assertNotNull(menu.findItem(R.id.action_main_longclick_delete));
        // Pool selection offers delete but not merge; the next test checks that merge appears for
        // teams.
        assertNull(menu.findItem(R.id.action_main_longclick_merge));

        // The action callback is called directly with the adapter's own action mode, as a toolbar
        // tap would do.
        adapter.actionCallback.onActionItemClicked(adapter.actionMode, menu.findItem(R.id.action_main_longclick_checkall));
        assertEquals(2, adapter.getSelectedItems().size());
        adapter.actionCallback.onActionItemClicked(adapter.actionMode, menu.findItem(R.id.action_main_longclick_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> shown().isEmpty());

        assertNull(stored(premier));
        assertNull(stored(liga));
        assertTrue(shown().isEmpty());
        assertFalse(adapter.isSelectionMode());
        // the queued deletions went to the task: the next delete starts from nothing
        assertTrue(adapter.items.isEmpty());
    }

    @Test
    public void mergeIsOfferedOnlyForTeams() throws Exception {
        // A standalone MenuBuilder gives onCreateActionMode a menu to fill without an activity or
        // a real action mode.
        MenuBuilder menu = new MenuBuilder(context);
        PagedSelectionAdapter<TeamListItem> adapter = new PagedSelectionAdapter<>(context,
                TeamListAdapter.ViewType.ITEM_TEAM, TeamListItem.DIFF_CALLBACK);

        // The same adapter fills every collaborator role, and ITEM_TEAM marks the selection as
        // teams, which is the case where merge is offered.
        new SelectionActionCallback<>(context, adapter, adapter, adapter, adapter,
                TeamListAdapter.ViewType.ITEM_TEAM, adapter).onCreateActionMode(null, menu);

        assertNotNull(menu.findItem(R.id.action_main_longclick_merge));
        assertNotNull(menu.findItem(R.id.action_main_longclick_delete));
    }

    @Test
    public void tapOpensThePoolInPoolActivity() throws Exception {
        long premier = pool("Premier", null, "Arsenal");
        openPools();

        // A tap, unlike the long press, starts PoolActivity instead of selecting.
        recycler().getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoolActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes the assertion fail if the extra is missing.
        assertEquals(premier, intent.getLongExtra("poolId", -1));
    }

    @Test
    public void addButtonsOpenPoolActivityForANewPool() throws Exception {
        openPools();

        fragment.binding.content.floatingButton.performClick();
        Intent fromFloating = shadowOf(activity).getNextStartedActivity();
        fragment.binding.content.addButton.performClick();
        Intent fromEmpty = shadowOf(activity).getNextStartedActivity();

        for (Intent intent : new Intent[]{fromFloating, fromEmpty}) {
            assertEquals(PoolActivity.class.getName(), intent.getComponent().getClassName());
            // Without a poolId extra, PoolActivity is opened for a new pool rather than an
            // existing one.
            assertFalse(intent.hasExtra("poolId"));
        }
    }
}

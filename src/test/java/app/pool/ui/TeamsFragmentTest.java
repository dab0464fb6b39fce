/*
 * Drives the Teams tab of MainActivity under Robolectric against the app's real database, and
 * checks the list, the edition spinner, search, the sort and filter dialogs, swipe-to-refresh, the
 * selection actions and the intents the tab starts. setUp resets the app's singletons and the
 * cached view-model factory, starts WorkManager, and writes countries, leagues, editions, teams
 * and ratings on a background thread. Each test then calls openTeams, which goes through the
 * launcher and waits until four rows show. Database results arrive on the main looper, so every
 * check after a change waits through settle. tearDown closes the database that setUp opened.
 */
package app.pool.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data.json.FootballDaoImpl;
import app.data.json.SelectorRepository;
import app.data.model.Country;
import app.data.model.FifaClub;
import app.data.model.FifaLeague;
import app.data.model.League;
import app.data.model.Pool;
import app.data.model.Team;
import app.data.model.TeamRating;
import app.team.list.PagedSelectionAdapter;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.MainActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.OnboardingActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.DatabaseUtils;

/**
 * The Teams tab, opened from the app's start with teams written through SelectorRepository:
 * Ajax (no rating), Arsenal (PL 20, overall 80), Arsenal FC (PL 21, 82), Sevilla (Liga 20, 78).
 */
@RunWith(RobolectricTestRunner.class)
public class TeamsFragmentTest {

    private Context context;
    private SelectorRepository repository;
    /**
     * Kept so a test can save state, stop and destroy the activity, and then rebuild it from the
     * same intent.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private TeamsFragment fragment;
    /**
     * Filled inside setUp's background call; the teamId each gets from saveTeam is what the SQL
     * checks and intent assertions compare against.
     */
    private Team ajax, arsenal, arsenalFc, sevilla;

    /**
     * Runs the call on a new single-thread executor and blocks until its result is ready, so
     * database work stays off the main thread the test runs on; a failure inside the call comes
     * out of get as an ExecutionException.
     */
    private <T> T bg(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /** Room works on its own threads and answers on the main one: run both until done. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 20 ms looper time plus 10 ms real sleep, so a condition gets
        // roughly 2 s of wall time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The last check makes a condition that never came true fail here, at the wait, and not at
        // a later assertion.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the first column of each row as a long, read through the DAO's database on the
     * background thread, so a test can check the tables directly rather than through the UI.
     */
    private List<Long> column(String sql, Object... args) throws Exception {
        return bg(() -> {
            List<Long> values = new ArrayList<>();
            // try-with-resources closes the cursor even when reading throws.
            try (Cursor cursor = ((FootballDaoImpl) repository.dao).database.query(sql, args)) {
                while (cursor.moveToNext()) values.add(cursor.getLong(0));
            }
            return values;
        });
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Clearing both singletons makes getInstance build a new repository and database for this
        // test's application, not reuse the ones from an earlier test.
        SelectorRepository.instance = null;
        DatabaseUtils.instance = null;
        // Android creates WorkManager's initializer provider when the app starts; here the test does.
        WorkManagerImpl.setDelegate(null);
        // The view-model factory keeps the Application (and so the preferences) it was made with.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // Registering the initializer provider sets up WorkManager, which the refresh test's
        // WorkManager.getInstance needs.
        Robolectric.setupContentProvider(WorkManagerInitializer.class,
                "co.ke.tonyoa.android.ea_sports_fifa_team_selector.workmanager-init");
        repository = SelectorRepository.getInstance(context);
        FootballDaoImpl dao = (FootballDaoImpl) repository.dao;
        // All inserts run in one background call, and the ids are set by hand so that the leagues,
        // editions and ratings below can point at them.
        bg(() -> {
            Country england = new Country("England"), spain = new Country("Spain");
            england.id = 1;
            spain.id = 2;
            dao.insertCountries(england, spain);
            // The last League argument is the country id, 1 or 2, set just above; the edition row
            // later shows that country's name.
            League premier = new League("Premier League", null, null, 1), liga = new League("LaLiga", null, null, 2);
            premier.id = 1;
            liga.id = 2;
            dao.insertLeagues(premier, liga);
            FifaClub fifa20 = new FifaClub("FIFA 20", null, null), fifa21 = new FifaClub("FIFA 21", null, null);
            fifa20.id = 20;
            fifa21.id = 21;
            dao.insertFifaClubs(fifa20, fifa21);
            // FifaLeague takes the league id and then the edition id: 7 and 9 belong to edition 20
            // and 8 to edition 21, so choosing edition 20 keeps only teams rated in 7 or 9.
            FifaLeague pl20 = new FifaLeague("PL 20", 1, 20), pl21 = new FifaLeague("PL 21", 1, 21),
                    liga20 = new FifaLeague("Liga 20", 2, 20);
            pl20.id = 7;
            pl21.id = 8;
            liga20.id = 9;
            dao.insertFifaLeagues(pl20, pl21, liga20);
            ajax = new Team("Ajax", null, null);
            arsenal = new Team("Arsenal", null, null);
            arsenalFc = new Team("Arsenal FC", null, null);
            sevilla = new Team("Sevilla", null, null);
            // Teams go through the repository so that each gets its teamId before the ratings
            // below refer to it.
            for (Team team : new Team[]{ajax, arsenal, arsenalFc, sevilla}) repository.saveTeam(team);
            // The last argument of each rating is a FifaLeague id: the first rating is in 7
            // (edition 20), the second in 8 (edition 21) and the third in 9 (edition 20), while
            // the team saved first gets no rating.
            repository.saveTeamStats(new TeamRating[]{
                    new TeamRating(arsenal.teamId, "Arsenal", 82, 80, 78, 80, 4.5f, 7),
                    new TeamRating(arsenalFc.teamId, "Arsenal FC", 84, 82, 80, 82, 5, 8),
                    new TeamRating(sevilla.teamId, "Sevilla", 79, 77, 78, 78, 4, 9)});
            return null;
        });
    }

    @After
    public void tearDown() {
        // Closes the database opened through setUp; the next setUp clears DatabaseUtils.instance
        // before it asks for another.
        DatabaseUtils.instance.close();
    }

    /** Starts the app from its launcher (a returning user) and opens the Teams tab. */
    private void openTeams() throws InterruptedException {
        // Marks a returning user in the preferences file named after the app; commit writes it
        // synchronously, before the launcher reads it.
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putBoolean("LOADED_BEFORE", true).commit();
        OnboardingActivity launcher = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // The intent the launcher starts is reused, so MainActivity receives exactly what a real
        // start would give it.
        Intent main = shadowOf(launcher).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        activity = controller.get();
        // Item 0 of the bottom navigation is the Teams tab.
        activity.homeFragment.binding.bottomNavigation.setCurrentItem(0);
        fragment = activity.homeFragment.teamsFragment;
        // Four rows means the first page has loaded from the database and been bound.
        settle(() -> names().size() == 4);
        // A further 100 ms lets pending layout and posted work finish before the test acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Measures and lays out the list at 480 by 1600 pixels on every call so that its rows exist as
     * children; that height leaves room for all four rows.
     */
    private RecyclerView recycler() {
        RecyclerView recycler = fragment.binding.content.recycler;
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 1600);
        return recycler;
    }

    /**
     * Reads the shown text of the TextView with that id in the row; the row must contain such a
     * view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The team names the list shows, read from its rows. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView recycler = recycler();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // Rows use one of two layouts, a plain team row or an edition row with league, country
            // and rating fields; whichever name view is present tells which one it is.
            names.add(text(row, row.findViewById(R.id.textView_item_team_teamName) != null
                    ? R.id.textView_item_team_teamName : R.id.textView_item_fifaTeam_teamName));
        }
        return names;
    }

    /**
     * The menu of the toolbar that the activity's view model binds, where the search, sort and
     * filter actions are.
     */
    private Menu toolbarMenu() {
        return activity.viewModel.drawerBinding.toolbarBinding.toolbar.getMenu();
    }

    /**
     * Each dialog step reads this again, because a new dialog replaces the latest one.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Calls the adapter's action-mode callback directly, with the item from the open action mode's
     * menu, as a tap on it would; the raw cast gets past the wildcard type. An action mode must
     * already be open.
     */
    private void actionItem(PagedSelectionAdapter<?> adapter, int id) {
        ((PagedSelectionAdapter) adapter).actionCallback.onActionItemClicked(adapter.actionMode,
                adapter.actionMode.getMenu().findItem(id));
    }

    @Test
    public void listsTheTeamsOrTheChosenEditionsTeamsWithTheirRatings() throws Exception {
        openTeams();
        // With no edition chosen, all four teams show in name order.
        assertEquals(List.of("Ajax", "Arsenal", "Arsenal FC", "Sevilla"), names());

        Spinner spinner = activity.viewModel.drawerBinding.toolbarBinding.spinner;
        // Each spinner item is a map whose fifa entry is the edition label; the loop selects the
        // label of edition 20.
        for (int i = 0; i < spinner.getCount(); i++) {
            if ("FIFA 20".equals(((Map<?, ?>) spinner.getItemAtPosition(i)).get("fifa").toString())) spinner.setSelection(i);
        }
        // Edition 20 covers only ratings in leagues 7 and 9, so the team with no rating and the
        // one rated only in 8 drop out.
        settle(() -> names().equals(List.of("Arsenal", "Sevilla")));
        View row = recycler().getChildAt(0);
        // The first row shows its league-7 rating: the league name, country 1 through that league,
        // and the rating's values.
        assertEquals("PL 20", text(row, R.id.textView_item_fifaTeam_league));
        assertEquals("England", text(row, R.id.textView_item_fifaTeam_country));
        assertEquals("80", text(row, R.id.textView_item_fifaTeam_overall));
        assertEquals("82", text(row, R.id.textView_item_fifaTeam_attack));
    }

    @Test
    public void theLastEditionSurvivesTheScreenBeingRestored() throws Exception {
        openTeams();
        Spinner spinner = activity.viewModel.drawerBinding.toolbarBinding.spinner;
        // The last spinner item is selected, and the wait below requires it to show edition 20's
        // teams.
        spinner.setSelection(spinner.getCount() - 1);
        settle(() -> names().equals(List.of("Arsenal", "Sevilla")));

        // The app was ended in the background: its screen comes back from the saved state with new
        // view models.
        Bundle state = new Bundle();
        // Saves state before tearing down, as the system does; the new activity gets that bundle
        // and the same intent.
        controller.saveInstanceState(state).pause().stop().destroy();
        activity = Robolectric.buildActivity(MainActivity.class, controller.getIntent()).setup(state).get();
        fragment = activity.homeFragment.teamsFragment;
        // The restored fragment has new view models, so the edition-20 list can only come back
        // from the saved state.
        settle(() -> names().equals(List.of("Arsenal", "Sevilla")));
        assertEquals("FIFA 20", ((Map<?, ?>) activity.viewModel.drawerBinding.toolbarBinding.spinner.getSelectedItem()).get("fifa").toString());
    }

    @Test
    public void searchShowsTheMatchingTeamsAndCollapseShowsAllAgain() throws Exception {
        openTeams();
        MenuItem searchItem = toolbarMenu().findItem(R.id.action_search);
        searchItem.expandActionView();
        ((SearchView) searchItem.getActionView()).setQuery("sev", true);
        settle(() -> names().equals(List.of("Sevilla")));

        // Collapsing the search view must set the view model's query back to null, which brings
        // back all four teams.
        searchItem.collapseActionView();
        settle(() -> names().size() == 4);
        assertNull(fragment.viewModel.searchQuery.getValue());
    }

    @Test
    public void sortDialogOrdersTheListAndRemembersTheChoice() throws Exception {
        openTeams();
        // performIdentifierAction returns true when the menu handled the id, here by showing the
        // sort dialog.
        assertTrue(toolbarMenu().performIdentifierAction(R.id.action_sort, 0));
        RadioGroup order = dialog().findViewById(R.id.radioGroup_sort_sortOrder);
        // Descending order on the default field reverses the name order, as the wait below
        // expects.
        order.check(R.id.radioButton_sort_descending);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> names().equals(List.of("Sevilla", "Arsenal FC", "Arsenal", "Ajax")));

        // When the dialog opens again it must show the remembered descending choice, and the field
        // group's checked id is compared with 0.
        toolbarMenu().performIdentifierAction(R.id.action_sort, 0);
        order = dialog().findViewById(R.id.radioGroup_sort_sortOrder);
        assertEquals(R.id.radioButton_sort_descending, order.getCheckedRadioButtonId());
        assertEquals(0, ((RadioGroup) dialog().findViewById(R.id.radioGroup_sort_field)).getCheckedRadioButtonId());
    }

    @Test
    public void filterDialogAddsChipsThatTheirCloseIconsRemove() throws Exception {
        openTeams();
        toolbarMenu().performIdentifierAction(R.id.action_filter, 0);
        AlertDialog filter = dialog();
        ((CheckBox) filter.findViewById(R.id.checkBox_filter_leagues)).setChecked(true);
        ChipGroup leagues = filter.findViewById(R.id.chipGroup_filter_leagues);
        assertEquals(View.VISIBLE, leagues.getVisibility());
        // Only the chip for league 1 stays checked.
        for (int i = 0; i < leagues.getChildCount(); i++) {
            Chip chip = (Chip) leagues.getChildAt(i);
            chip.setChecked("Premier League".contentEquals(chip.getText()));
        }
        ((CheckBox) filter.findViewById(R.id.checkBox_filter_overall)).setChecked(true);
        ((EditText) filter.findViewById(R.id.editText_filter_overallMin)).setText("81");
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Through their ratings, two teams are in league 1 (overall 80 in 7 and 82 in 8), and only
        // the 82 meets the minimum of 81.
        settle(() -> names().equals(List.of("Arsenal FC")));

        ChipGroup chips = fragment.binding.content.chipGroup;
        assertEquals(View.VISIBLE, chips.getVisibility());
        // One chip per active filter, the overall bound printed as a float, and then an Add chip.
        assertEquals("Premier League", ((Chip) chips.getChildAt(0)).getText().toString());
        assertEquals("overall>=81.0", ((Chip) chips.getChildAt(1)).getText().toString());
        assertEquals("Add", ((Chip) chips.getChildAt(2)).getText().toString());

        ((Chip) chips.getChildAt(1)).performCloseIconClick();
        settle(() -> names().equals(List.of("Arsenal", "Arsenal FC")));
        assertEquals(2, chips.getChildCount());
        ((Chip) chips.getChildAt(0)).performCloseIconClick();
        settle(() -> names().size() == 4);
        assertEquals(View.GONE, chips.getVisibility());
    }

    @Test
    public void swipeToRefreshQueuesTheSyncAndReloadsTheList() throws Exception {
        openTeams();
        // The paged data before the refresh; the check below needs a different object afterwards.
        Object pages = fragment.viewModel.teamPages;
        // SwipeRefreshLayout has no public way to fire its listener, so the private field is read
        // by reflection and called as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.binding.content.refreshLayout)).onRefresh();
        settle(() -> names().size() == 4);

        assertNotSame(pages, fragment.viewModel.teamPages);
        // Exactly one work item must be queued under the unique name oneTime.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("oneTime").get().size());
    }

    @Test
    public void longPressSelectsCheckAllTogglesAndDeleteRemovesTheTeam() throws Exception {
        openTeams();
        PagedSelectionAdapter<?> adapter = fragment.teamAdapter;
        // A long press on the first row must start selection mode, with an action mode whose menu
        // has merge.
        assertTrue(recycler().getChildAt(0).performLongClick());
        assertTrue(adapter.isSelectionMode());
        assertNotNull(adapter.actionMode.getMenu().findItem(R.id.action_main_longclick_merge));

        // Check-all selects all four rows; pressing it again clears them, and selection mode must
        // then end.
        actionItem(adapter, R.id.action_main_longclick_checkall);
        assertEquals(4, adapter.getSelectedItems().size());
        actionItem(adapter, R.id.action_main_longclick_checkall);
        assertFalse(adapter.isSelectionMode());

        recycler().getChildAt(0).performLongClick();
        // Delete asks for confirmation, and the positive button carries it out.
        actionItem(adapter, R.id.action_main_longclick_delete);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> names().equals(List.of("Arsenal", "Arsenal FC", "Sevilla")));
        // The row must be gone from the team table, not just hidden from the list.
        assertTrue(column("SELECT teamId FROM team WHERE team_name = 'Ajax'").isEmpty());
    }

    @Test
    public void mergeKeepsTheLongestNameMovesTheRatingsAndDeletesTheOthers() throws Exception {
        openTeams();
        PagedSelectionAdapter<?> adapter = fragment.teamAdapter;
        // In selection mode a plain tap adds the row to the selection instead of opening it.
        recycler().getChildAt(1).performLongClick();
        recycler().getChildAt(2).performClick();
        assertEquals(2, adapter.getSelectedItems().size());
        actionItem(adapter, R.id.action_main_longclick_merge);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Merge keeps the longer name, 10 characters against 7.
        settle(() -> names().equals(List.of("Ajax", "Arsenal FC", "Sevilla")));

        // The shorter-named team's row is deleted, and both ratings (leagues 7 and 8) now point at
        // the kept team.
        assertTrue(column("SELECT teamId FROM team WHERE teamId = ?", arsenal.teamId).isEmpty());
        assertEquals(2, column("SELECT fifaTeamId FROM fifa_team WHERE team_id = ?", arsenalFc.teamId).size());
    }

    @Test
    public void addToPoolStartsThePoolPickerAndLinksTheSelectedTeams() throws Exception {
        Pool pool = new Pool("Top", null);
        // The pool is saved before the screen opens; savePool fills in the pool.id that goes into
        // the result.
        bg(() -> repository.savePool(pool));
        openTeams();
        // Row 3 is the last team in name order, the only one to be linked.
        recycler().getChildAt(3).performLongClick();
        actionItem(fragment.teamAdapter, R.id.action_main_longclick_add);

        // The picker is started for a result with multi-select on, and selection mode must already
        // have ended.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("co.ke.tonyoa.android.ea_sports_fifa_team_selector.SelectPoolActivity", picker.getComponent().getClassName());
        assertTrue(picker.getBooleanExtra("IS_MULTI_SELECT", false));
        assertFalse(fragment.teamAdapter.isSelectionMode());
        // Hands back the pool id under SELECTED_IDS, as the picker would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("SELECTED_IDS", new long[]{pool.id}));
        // The link is written off the main thread, so the query is polled; checked exceptions from
        // column are rethrown unchecked because BooleanSupplier cannot throw them.
        settle(() -> {
            try {
                return column("SELECT team_id FROM pool_team WHERE pool_id = ?", pool.id).size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertArrayEquals(new Object[]{sevilla.teamId}, column("SELECT team_id FROM pool_team WHERE pool_id = ?", pool.id).toArray());
    }

    @Test
    public void tapOpensTheTeamInTeamActivity() throws Exception {
        openTeams();
        // Outside selection mode a tap opens the team, passing its id as teamId; row 1 is the
        // second team in name order.
        recycler().getChildAt(1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity", intent.getComponent().getClassName());
        assertEquals(arsenal.teamId, intent.getLongExtra("teamId", -1));
    }

    @Test
    public void addButtonsOpenTeamActivityForANewTeam() throws Exception {
        openTeams();
        fragment.binding.content.floatingButton.performClick();
        Intent fromFloating = shadowOf(activity).getNextStartedActivity();
        fragment.binding.content.addButton.performClick();
        Intent fromEmpty = shadowOf(activity).getNextStartedActivity();

        // Both the floating button and the button shown for an empty list must start TeamActivity
        // without a teamId extra.
        for (Intent intent : new Intent[]{fromFloating, fromEmpty}) {
            assertEquals("co.ke.tonyoa.android.ea_sports_fifa_team_selector.TeamActivity", intent.getComponent().getClassName());
            assertFalse(intent.hasExtra("teamId"));
        }
    }
}

/*
 * Robolectric tests that drive the Play tab of the main activity against a real repository and
 * database. Each test seeds teams (with a rating per edition) and pools on a worker thread. It
 * then starts the app through the onboarding launcher and polls the main looper until the Play
 * view model reports it is no longer loading. Seeding must come before openPlay, and teams before
 * pools, because pool links need the saved team ids. newProcess resets the static singletons, so a
 * second openPlay in the same test behaves like a fresh launch that still sees the same shared
 * preferences.
 */
package app.pool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.data.json.SelectorRepository;
import app.data.model.Country;
import app.data.model.FifaClub;
import app.data.model.FifaLeague;
import app.data.model.League;
import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.data.model.Team;
import app.data.model.TeamRating;
import app.model.item.SquadItem;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.MainActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.OnboardingActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.PoolActivity;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.DatabaseUtils;

@RunWith(RobolectricTestRunner.class)
public class PlayFragmentTest {

    /**
     * Filled by openPlay; every helper below reads the controller and fragment from the latest
     * launch.
     */
    private Context context;
    private SelectorRepository repository;
    private ActivityController<MainActivity> controller;
    private PlayFragment fragment;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        newProcess();
    }

    /**
     * One repository, database, WorkManager and view-model factory (it keeps the first
     * Application) per process; the manifest's WorkManager initializer runs at start.
     */
    private void newProcess() {
        try {
            // Clearing these static holders makes the next lookup build new instances bound to
            // this test's Application instead of reusing an earlier one.
            for (Field single : new Field[]{ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance"),
                    WorkManagerImpl.class.getDeclaredField("sDefaultInstance")}) {
                single.setAccessible(true);
                single.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // Nulling the app's own singletons forces getInstance to open a new repository and
        // database.
        SelectorRepository.instance = null;
        DatabaseUtils.instance = null;
        WorkManagerImpl.setDelegate(null);
        // The initializer has to be registered again after setDelegate(null); otherwise
        // WorkManager.getInstance would find no instance to return.
        Robolectric.setupContentProvider(WorkManagerInitializer.class,
                "co.ke.tonyoa.android.ea_sports_fifa_team_selector.workmanager-init");
        repository = SelectorRepository.getInstance(context);
    }

    /** Room refuses the main thread: the data goes in from another one. */
    private static void offMain(Runnable work) {
        try {
            // get() blocks until the work finishes, so callers see its writes; a failure arrives
            // as an ExecutionException and is rethrown unchecked so the test fails.
            Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Two editions of one league; each team rated in both, its rating named after the edition. */
    private List<Team> teams(String... names) {
        // The worker fills this list, and offMain returns only after it is done, so the list is
        // complete when it is returned.
        List<Team> teams = new ArrayList<>();
        offMain(() -> insertTeams(teams, names));
        return teams;
    }

    private void insertTeams(List<Team> teams, String... names) {
        // Fixed ids tie the country, league and both editions together: edition 20 gets club and
        // league id 20, and edition 21 gets id 21.
        Country country = new Country("England");
        country.id = 1;
        repository.dao.insertCountries(country);
        League league = new League("Premier League", null, null, 1);
        league.id = 1;
        repository.dao.insertLeagues(league);
        for (int edition = 20; edition <= 21; edition++) {
            FifaClub fifa = new FifaClub("FIFA " + edition, null, null);
            fifa.id = edition;
            repository.dao.insertFifaClubs(fifa);
            FifaLeague fifaLeague = new FifaLeague("Premier League", 1, edition);
            fifaLeague.id = edition;
            repository.dao.insertFifaLeagues(fifaLeague);
        }
        for (String name : names) {
            Team team = new Team(name, null, null);
            // The rating below and any later pool link use team.teamId as it stands after this
            // save.
            repository.saveTeam(team);
            teams.add(team);
            for (int edition = 20; edition <= 21; edition++) {
                // Rating names carry the edition, e.g. "Arsenal 20", which is how shownTeams tells
                // which edition the list came from.
                repository.saveTeamStats(new TeamRating[]{new TeamRating(team.teamId, name + " " + edition,
                        80, 78, 76, 79, 4, edition)});
            }
        }
    }

    private Pool pool(String name, Team... members) {
        Pool pool = new Pool(name, null);
        offMain(() -> {
            repository.savePool(pool);
            for (Team team : members) {
                // Uses pool.id as set by savePool just above, so the links must be saved after the
                // pool.
                repository.saveTeamLinks(new PoolTeam[]{new PoolTeam(pool.id, team.teamId)});
            }
        });
        return pool;
    }

    /** Starts the app from its launcher (a returning user): it opens on the Play tab. */
    private void openPlay() {
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putBoolean("LOADED_BEFORE", true).commit();
        OnboardingActivity launcher = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // MainActivity is built from the exact intent the launcher sent, so it starts as a real
        // launch would.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        fragment = controller.get().homeFragment.playFragment;
        // Comparing with FALSE means a null (not yet set) loading value keeps the wait going.
        settle(() -> Boolean.FALSE.equals(fragment.playViewModel.loading.getValue()));
    }

    /** Room and the team loader work on their own threads and answer on the main one. */
    private static void settle(BooleanSupplier done) {
        // At most 200 rounds of 30 ms, about six seconds; on timeout it just returns, and the
        // test's own assertions then fail.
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
        // One last idle runs any callback posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Spinner editions() {
        return controller.get().viewModel.drawerBinding.toolbarBinding.spinner;
    }

    private List<String> shownTeams() {
        List<String> names = new ArrayList<>();
        for (SquadItem item : fragment.itemAdapter.getCurrentList()) {
            names.add(item.teamRating.name);
        }
        // Natural ordering, so comparisons do not depend on the order in which the adapter holds
        // the items.
        names.sort(null);
        return names;
    }

    /** Picks the pool and then the edition, as a user does, and waits for the teams. */
    private void choose(int poolPosition, int editionPosition) {
        // Each pick starts its own load, so waiting between them keeps the edition change from
        // racing the pool change.
        fragment.binding.spinner.setSelection(poolPosition);
        settle(() -> Boolean.FALSE.equals(fragment.playViewModel.loading.getValue()));
        editions().setSelection(editionPosition);
        settle(() -> Boolean.FALSE.equals(fragment.playViewModel.loading.getValue()));
    }

    @Test
    public void choosingAPoolAndAnEditionShowsThatPoolsTeamsInThatEdition() {
        List<Team> teams = teams("Arsenal", "Chelsea", "Everton", "Fulham");
        pool("Derby", teams.get(0), teams.get(1));
        pool("North", teams.get(2), teams.get(3));
        pool("Solo", teams.get(0));
        openPlay();
        // only pools of two or more teams are offered
        assertEquals(2, fragment.binding.spinner.getCount());

        // Pool position 1 resolves to "North" and edition position 1 to FIFA 20, as the assertions
        // below show; "Solo" is absent from the spinner.
        choose(1, 1);

        assertEquals("North", fragment.playViewModel.selectedPool.getValue().name);
        assertEquals(20, fragment.playViewModel.selectedFifa.getValue().fifaId);
        // the edition's reload runs in the background: wait for the list it posts
        settle(() -> shownTeams().equals(Arrays.asList("Everton 20", "Fulham 20")));
        assertEquals(Arrays.asList("Everton 20", "Fulham 20"), shownTeams());
        assertTrue(fragment.binding.firstRecycler.isShown());
        assertFalse(fragment.binding.titleText.isShown());
    }

    @Test
    public void theChoicesAreRememberedAcrossARestart() {
        List<Team> teams = teams("Arsenal", "Chelsea", "Everton", "Fulham");
        pool("Derby", teams.get(0), teams.get(1));
        pool("North", teams.get(2), teams.get(3));
        openPlay();
        choose(1, 1);
        // Ticking the checkbox is what keeps the pool and edition choice for the next launch,
        // which the restart test checks.
        fragment.binding.checkBox.performClick();
        // The old activity is torn down before the singletons are reset, so nothing from it
        // outlives the simulated process.
        controller.pause().stop().destroy();

        newProcess();
        openPlay();

        assertEquals("North", fragment.playViewModel.selectedPool.getValue().name);
        // The restored choice must also move the spinner, not only the view model.
        assertEquals(1, fragment.binding.spinner.getSelectedItemPosition());
        assertEquals(20, fragment.playViewModel.selectedFifa.getValue().fifaId);
        // the edition's reload runs in the background: wait for the list it posts
        settle(() -> shownTeams().equals(Arrays.asList("Everton 20", "Fulham 20")));
        assertEquals(Arrays.asList("Everton 20", "Fulham 20"), shownTeams());
        assertTrue(fragment.binding.checkBox.isChecked());
    }

    private int shownPosition(RecyclerView recycler) {
        // Returns -1 when no item is fully visible, which the tap test rules out.
        return ((LinearLayoutManager) recycler.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    @Test
    public void aTapPicksTwoDifferentTeamsAtRandom() {
        List<Team> teams = teams("Arsenal", "Chelsea");
        pool("Derby", teams.get(0), teams.get(1));
        openPlay();
        // Position 0 for both gives the "Derby" pool in FIFA 21, so the list holds "Arsenal 21"
        // and "Chelsea 21".
        choose(0, 0);
        // the edition's reload runs in the background: wait for the list it posts
        settle(() -> shownTeams().equals(Arrays.asList("Arsenal 21", "Chelsea 21")));
        assertFalse(fragment.binding.checkBox.isChecked());

        for (int round = 0; round < 3; round++) {
            fragment.binding.cardView.performClick();
            // Three seconds of looper time lets the random pick finish scrolling both recyclers
            // before their positions are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            assertEquals(2, fragment.itemAdapter.getItemCount());
            int first = shownPosition(fragment.binding.firstRecycler);
            int second = shownPosition(fragment.binding.secondRecycler);
            assertTrue(first >= 0 && second >= 0);
            // With only two teams, two different positions means each recycler shows a different
            // team.
            assertNotEquals(first, second);
        }
    }

    @Test
    public void withNoPoolOfTwoTeamsTheEmptyStateShowsAndItsButtonsOpenPoolActivity() {
        // Teams exist but no pool, so no pool qualifies for the spinner.
        teams("Arsenal", "Chelsea");
        openPlay();
        // a later reload may still be on its way: wait for its empty result
        settle(() -> fragment.binding.titleText.isShown());

        assertEquals(0, fragment.binding.spinner.getCount());
        assertTrue(fragment.binding.titleText.isShown());
        assertEquals(context.getString(R.string.no_teams_found), fragment.binding.titleText.getText().toString());
        assertTrue(fragment.binding.subtitleText.isShown());
        assertFalse(fragment.binding.firstRecycler.isShown());

        fragment.binding.firstButton.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PoolActivity.class.getName(), intent.getComponent().getClassName());
        fragment.binding.secondButton.performClick();
        // Both empty-state buttons must start the same PoolActivity component.
        assertEquals(intent.getComponent(), shadowOf(controller.get()).getNextStartedActivity().getComponent());
    }
}

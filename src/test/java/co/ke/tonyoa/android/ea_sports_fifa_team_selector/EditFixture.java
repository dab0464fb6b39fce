package co.ke.tonyoa.android.ea_sports_fifa_team_selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import app.data.json.FootballDaoImpl;
import app.data.json.SelectorRepository;
import app.data.model.Country;
import app.data.model.FifaClub;
import app.data.model.FifaLeague;
import app.data.model.League;
import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.data.model.Team;
import app.data.model.TeamRating;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.DatabaseUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * Data shared by the edit screen and picker tests, written through SelectorRepository: editions
 * 20 and 21 with a league each, Arsenal (a rating in 20, a system-generated one in 21), Chelsea,
 * Ajax; pools Top (Arsenal, Chelsea), Friends (Chelsea) and a system-generated one.
 */
public abstract class EditFixture {
    /**
     * All database work goes through this one thread, off the main looper, and one thread runs the
     * tasks in the order they were submitted.
     */
    final ExecutorService worker = Executors.newSingleThreadExecutor();
    SelectorRepository repository;
    Team arsenal, chelsea, ajax;
    Pool top, friends, generated;
    TeamRating arsenal20, arsenal21;

    <T> T bg(Callable<T> call) throws Exception {
        // get() blocks until the call ends and rethrows its failure wrapped in an
        // ExecutionException.
        return worker.submit(call).get();
    }

    /** Runs the main looper (posted values, frames) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, each advancing the main looper 20 ms and sleeping 10 ms of real time
        // so background threads can post. That is about 3 s of real time before the assertion
        // fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The first column of each row the query returns. */
    List<Long> column(String sql, Object... args) throws Exception {
        return bg(() -> {
            List<Long> values = new ArrayList<>();
            // Reads the dao's database directly, so the test sees what was stored rather than what
            // a screen shows. The cursor is closed even if reading fails.
            try (Cursor cursor = ((FootballDaoImpl) repository.dao).database.query(sql, args)) {
                while (cursor.moveToNext()) values.add(cursor.getLong(0));
            }
            return values;
        });
    }

    static void menu(Activity activity, int id) {
        activity.onOptionsItemSelected(new RoboMenuItem(id));
    }

    /** Polls the query until it returns the expected first column. */
    void assertColumn(List<Long> expected, String sql, Object... args) throws Exception {
        // Saves finish on another thread, so this polls up to 100 times, 20 ms apart. The last
        // read's assertEquals reports any difference.
        for (int i = 0; i < 100 && !expected.equals(column(sql, args)); i++) Thread.sleep(20);
        assertEquals(expected, column(sql, args));
    }

    /** Presses a button of the latest dialog; its click arrives through the main looper. */
    static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // The click only posts its handling, so the looper must run before the dialog's effect can
        // be checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the row at that position, or the row itself for id 0. */
    static View row(RecyclerView recycler, int position, int id) throws InterruptedException {
        // A holder exists only after layout frames have run, so the row is awaited before it is
        // read.
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        View card = recycler.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? card : card.findViewById(id);
    }

    @Before
    public void setUpData() throws Exception {
        // The repository and database are reset so each test builds fresh ones. The previous
        // test's database was closed in closeData.
        SelectorRepository.instance = null;
        DatabaseUtils.instance = null;
        // Android creates the manifest's providers, WorkManager's initializer among them, when the
        // app starts; under Robolectric the test does it.
        WorkManagerImpl.setDelegate(null);
        Robolectric.setupContentProvider(WorkManagerInitializer.class,
                "co.ke.tonyoa.android.ea_sports_fifa_team_selector.workmanager-init");
        repository = SelectorRepository.getInstance(RuntimeEnvironment.getApplication());
        FootballDaoImpl dao = (FootballDaoImpl) repository.dao;
        bg(() -> {
            Country england = new Country("England");
            // Fixed ids let the rows below refer to each other: league 1 to country 1, and FIFA
            // leagues 7 and 8 to editions 20 and 21.
            england.id = 1;
            dao.insertCountries(england);
            League premier = new League("Premier League", null, null, 1);
            premier.id = 1;
            dao.insertLeagues(premier);
            FifaClub fifa20 = new FifaClub("FIFA 20", null, null);
            fifa20.id = 20;
            FifaClub fifa21 = new FifaClub("FIFA 21", null, null);
            fifa21.id = 21;
            dao.insertFifaClubs(fifa20, fifa21);
            FifaLeague league20 = new FifaLeague("PL 20", 1, 20);
            league20.id = 7;
            FifaLeague league21 = new FifaLeague("PL 21", 1, 21);
            league21.id = 8;
            dao.insertFifaLeagues(league20, league21);
            arsenal = new Team("Arsenal", null, null);
            chelsea = new Team("Chelsea", null, null);
            ajax = new Team("Ajax", null, null);
            // teamId is read right after saving, so saveTeam must assign it before ratings and
            // links are built.
            repository.saveTeam(arsenal);
            repository.saveTeam(chelsea);
            repository.saveTeam(ajax);
            arsenal20 = new TeamRating(arsenal.teamId, "Arsenal", 82, 80, 78, 80, 4.5f, 7);
            arsenal21 = new TeamRating(arsenal.teamId, "Arsenal", 84, 82, 80, 82, 5, 8);
            arsenal21.systemGenerated = 1;
            repository.saveTeamStats(new TeamRating[]{arsenal20, arsenal21});
            top = new Pool("Top", "Big clubs");
            friends = new Pool("Friends", null);
            generated = new Pool("All", null);
            generated.systemGenerated = 1;
            // As with teams, the pools' ids are read below, so savePool must set them.
            repository.savePool(top);
            repository.savePool(friends);
            repository.savePool(generated);
            // Friends holds only Chelsea, and the generated pool holds no teams.
            repository.saveTeamLinks(new PoolTeam[]{new PoolTeam(top.id, arsenal.teamId),
                    new PoolTeam(top.id, chelsea.teamId), new PoolTeam(friends.id, chelsea.teamId)});
            return null;
        });
    }

    @After
    public void closeData() throws InterruptedException {
        // Loads a screen started last (a spinner's second selection) end before the database closes.
        Thread.sleep(200);
        // Closed before shutdown. shutdown() does not wait for queued tasks.
        DatabaseUtils.instance.close();
        worker.shutdown();
    }
}

/*
 * Tests SelectorRepository over the Room database it opens through DatabaseUtils. Setup clears
 * both singletons and saves a small graph: England, one league, editions 20 and 21, fifa_league 7
 * in edition 20, Arsenal and Chelsea each with one rating there, and a pool linked only to
 * Arsenal. The tests cover lookups, paged sources built by the factories, name search through
 * Utils.buildQuery, updates and deletes under foreign keys, and DateFormatter under threads.
 * Database calls go through bg() on one worker thread.
 */
package app.data.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteConstraintException;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.data.model.Country;
import app.data.model.FifaClub;
import app.data.model.FifaLeague;
import app.data.model.League;
import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.data.model.Team;
import app.data.model.TeamRating;
import app.model.item.SquadItem;
import app.model.item.TeamDetail;
import app.model.item.TeamListItem;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.DatabaseUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectorRepositoryTest {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private SelectorRepository repository;
    private FootballDaoImpl dao;
    private Team arsenal;
    private Team chelsea;
    private Pool pool;

    /** Room refuses the main thread, as the app's own background tasks avoid it. */
    private <T> T bg(Callable<T> call) throws Exception {
        // Failures are not unwrapped here, so they surface as ExecutionException, and the delete
        // test inspects their cause.
        return worker.submit(call).get();
    }

    private static <T> T await(LiveData<T> live) throws InterruptedException {
        // An observer makes the LiveData active so it starts loading; with no observer, getValue
        // would stay null.
        live.observeForever(value -> { });
        // This polls up to 200 times, 10 ms apart (about 2 seconds), idling the main looper each
        // time so that posted values get delivered. It returns null if nothing arrives.
        for (int i = 0; i < 200 && live.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return live.getValue();
    }

    @Before
    public void setUp() throws Exception {
        // Clearing both singletons makes getInstance build a new repository and database for each
        // test, rather than handing back the one tearDown closed.
        SelectorRepository.instance = null;
        DatabaseUtils.instance = null;
        repository = SelectorRepository.getInstance(RuntimeEnvironment.getApplication());
        // The cast gives the concrete FootballDaoImpl, which the source factories and
        // CountryQueryCallable take.
        dao = (FootballDaoImpl) repository.dao;
        bg(() -> {
            Country england = new Country("England");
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
            FifaLeague league20 = new FifaLeague("Premier League 20", 1, 20);
            league20.id = 7;
            dao.insertFifaLeagues(league20);
            arsenal = new Team("Arsenal", null, null);
            chelsea = new Team("Chelsea", null, null);
            // saveTeam gives arsenal and chelsea their ids, which the ratings and the pool link
            // below read.
            repository.saveTeam(arsenal);
            repository.saveTeam(chelsea);
            // Both ratings are in fifa_league 7. Arsenal has overall 80 and rating 4.5, Chelsea
            // overall 75 and rating 4; the tests read these back.
            repository.saveTeamStats(new TeamRating[]{
                    new TeamRating(arsenal.teamId, "Arsenal", 82, 80, 78, 80, 4.5f, 7),
                    new TeamRating(chelsea.teamId, "Chelsea", 76, 75, 74, 75, 4f, 7)});
            pool = new Pool("Top", "Big clubs");
            repository.savePool(pool);
            repository.saveTeamLinks(new PoolTeam[]{new PoolTeam(pool.id, arsenal.teamId)});
            return null;
        });
    }

    @After
    public void tearDown() {
        DatabaseUtils.instance.close();
        worker.shutdown();
    }

    @Test
    public void poolsComeWithTheirTeams() throws Exception {
        assertEquals("Top", bg(() -> repository.getPoolById(pool.id)).name);
        // The factory runs the given pool query and attaches each pool's linked teams to the row.
        PoolTeamSourceFactory factory = new PoolTeamSourceFactory(dao,
                RoomSQLiteQuery.acquire("SELECT * FROM pool ORDER BY pool_name", 0));
        // loadRange(0, 20) reads the first 20 rows straight from the data source, with no
        // PagedList; only the single pool exists.
        List<TeamListItem> pools = bg(() -> ((LimitOffsetDataSource<TeamListItem>) factory.create()).loadRange(0, 20));
        assertEquals(1, pools.size());
        assertEquals("Big clubs", pools.get(0).pool.description);
        assertEquals(Arrays.asList(arsenal), pools.get(0).teams);
    }

    @Test
    public void teamDetailHasRatingsAndTheirEditionLeagueAndCountry() throws Exception {
        TeamDetail detail = bg(() -> repository.getTeamById(arsenal.teamId));
        assertEquals("Arsenal", detail.team.teamName);
        assertEquals(1, detail.squad.size());
        SquadItem item = detail.squad.get(0);
        assertEquals(80f, item.teamRating.overall, 0f);
        assertEquals("Premier League 20", item.details.fifaLeague.name);
        assertEquals("FIFA 20", item.details.fifa.name);
        assertEquals("England", item.details.leagueDetail.country.name);
        // An unknown team id gives null rather than an exception.
        assertNull(bg(() -> repository.getTeamById(999)));
    }

    @Test
    public void editionsLeaguesAndCountries() throws Exception {
        assertEquals("[FIFA 21, FIFA 20]", bg(() -> repository.getAllFifas()).toString());
        // getLeagues returns LiveData, so its value is read through await.
        assertEquals("[Premier League]", await(repository.getLeagues()).toString());
        List<Country> countries = bg(new CountryQueryCallable(dao,
                RoomSQLiteQuery.acquire("SELECT * FROM country ORDER BY country_name", 0)));
        assertEquals("[England]", countries.toString());
    }

    @Test
    public void nameSearchLoadsEachRatingWithItsTeamAndBundle() throws Exception {
        // The inner joins tie each rating to its team and the team to its pool links, so a team
        // with no link, like Chelsea, drops out.
        String select = "SELECT * FROM fifa_team INNER JOIN team ON fifa_team.team_id=team.teamId "
                + "INNER JOIN pool_team ON team.teamId=pool_team.team_id ";
        List<Object> args = Arrays.asList("%ars%", pool.id);
        // buildQuery joins select and where as written and binds the args in order: the name
        // pattern first, then the pool id.
        List<SquadItem> found = bg(() -> repository.getTeamsByQuery(Utils.buildQuery(args, select,
                new StringBuilder("WHERE fifa_team_name_normal LIKE ? AND pool_id = ?"))));
        assertEquals(1, found.size());
        assertEquals(4.5f, found.get(0).teamRating.rating, 0f);
        assertEquals(arsenal, found.get(0).team);
        assertEquals("Premier League 20", found.get(0).details.fifaLeague.name);
        assertEquals("Premier League", found.get(0).details.leagueDetail.league.name);
    }

    @Test
    public void pagedRatingsAreFilteredAndSorted() throws Exception {
        // The WHERE text starts with a space because buildQuery adds none. Both ratings have
        // overall ≥ 70, and sorting by rating ascending puts Chelsea (4) before Arsenal (4.5).
        FifaTeamSourceFactory factory = new FifaTeamSourceFactory(dao, Utils.buildQuery(Arrays.<Object>asList(70),
                "SELECT * FROM fifa_team", new StringBuilder(" WHERE overall >= ? ORDER BY rating ASC")));
        List<SquadItem> page = bg(() -> ((LimitOffsetDataSource<SquadItem>) factory.create()).loadRange(0, 20));
        assertEquals(Arrays.asList(chelsea, arsenal), Arrays.asList(page.get(0).team, page.get(1).team));
        assertEquals("FIFA 20", page.get(1).details.fifa.name);
        TeamDataSourceFactory teams = new TeamDataSourceFactory(dao, Utils.buildQuery(Arrays.<Object>asList("Chel%"),
                "SELECT * FROM team", new StringBuilder(" WHERE team_name LIKE ? ORDER BY team_name")));
        List<TeamDetail> teamPage = bg(() -> ((LimitOffsetDataSource<TeamDetail>) teams.create()).loadRange(0, 20));
        assertEquals(chelsea, teamPage.get(0).team);
        assertEquals(75f, teamPage.get(0).squad.get(0).teamRating.overall, 0f);
    }

    @Test
    public void savesUpdatesAndDeletesChangeRowsUnderForeignKeys() throws Exception {
        TeamRating rating = bg(() -> repository.getTeamById(arsenal.teamId)).squad.get(0).teamRating;
        try {
            // Arsenal still has a rating row, so deleting it breaks a foreign key, and the
            // exception reaches the test wrapped by bg.
            bg(() -> repository.deleteTeams(arsenal));
            fail("a team with ratings must not be deleted");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause() instanceof SQLiteConstraintException);
        }
        // Only the in-memory objects change here; the update calls write them, and each returns 1
        // changed row.
        arsenal.teamName = "Arsenal FC";
        rating.overall = 90;
        assertEquals(1, (int) bg(() -> repository.updateTeams(arsenal)));
        assertEquals(1, (int) bg(() -> repository.updateTeamStats(rating)));
        assertEquals(arsenal.teamId, bg(() -> repository.getTeamByName("Arsenal FC")).teamId);
        assertEquals(90f, bg(() -> repository.getTeamById(arsenal.teamId)).squad.get(0).teamRating.overall, 0f);
        // Deleting the rating first removes the child row, which lets the team delete succeed.
        assertEquals(1, (int) bg(() -> repository.deleteTeamStats(rating)));
        assertEquals(1, (int) bg(() -> repository.deleteTeams(arsenal)));
        // The pattern "%" matches every name, and after the delete only Chelsea remains.
        assertEquals(Arrays.asList(chelsea), bg(() -> repository.searchTeams("%", -1)));
        assertEquals(1, (int) bg(() -> repository.deletePools(pool)));
        assertNull(bg(() -> repository.getPoolById(pool.id)));
    }

    @Test
    public void datesParseRightInParallelThreads() throws Exception {
        // Four threads each parse and format their own date string 2000 times, and each returns
        // false at the first mismatch.
        ExecutorService threads = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> results = new ArrayList<>();
        for (int t = 1; t <= 4; t++) {
            // For t = 1, this gives "2011-01-11T01:11:21", so each thread has a different value.
            String text = "201" + t + "-0" + t + "-1" + t + "T0" + t + ":1" + t + ":2" + t;
            results.add(threads.submit(() -> {
                for (int i = 0; i < 2000; i++) {
                    // Formatting the parsed date must give back the same text, and running this on
                    // four threads at once checks that results stay right under concurrent calls.
                    if (!text.equals(DateFormatter.formatDate(DateFormatter.parseDate(text)))) {
                        return false;
                    }
                }
                return true;
            }));
        }
        for (Future<Boolean> result : results) {
            assertTrue(result.get());
        }
        threads.shutdown();
    }
}

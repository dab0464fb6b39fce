/*
 * Tests FootballDaoImpl against a Room database built from the packaged asset, as the app builds
 * it. It covers the asset's schema check, inserting a linked graph of rows and reading it back
 * through fetchTeamDetails and the getters, rejection of orphan rows, updates and clearAllTables.
 * All database work goes through off(), which runs it on a single worker thread and passes any
 * failure back as its own type.
 */
package app.data.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.collection.LongSparseArray;
import androidx.room.Room;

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

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.DatabaseUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class FootballDaoImplTest {
    /**
     * The path under assets of the prebuilt database; createFromAsset copies it in setup, and the
     * schema test copies it raw.
     */
    private static final String ASSET = "databases/fifa_selector_version_1.db";

    /**
     * A single thread runs submitted work one job at a time, away from the test's thread.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private Context context;
    private DatabaseUtils database;
    private FootballDaoImpl dao;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        // As SelectorRepository builds it: Room copies the asset on first open.
        database = Room.databaseBuilder(context, DatabaseUtils.class, "fifa_selector.db")
                .createFromAsset(ASSET).build();
        dao = new FootballDaoImpl(database);
    }

    @After
    public void close() {
        database.close();
        io.shutdown();
    }

    /** Room refuses the main thread, which is the test's thread under Robolectric. */
    private <T> T off(Callable<T> work) throws Exception {
        try {
            // get() blocks until the work ends, so each test stays sequential, and any failure
            // arrives wrapped in ExecutionException.
            return io.submit(work).get();
        } catch (ExecutionException e) {
            // The cause is unwrapped so that AssertionErrors (which are Errors) and SQL exceptions
            // reach the test as themselves. The constraint test catches SQLiteConstraintException
            // directly because of this.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
    }

    /** country 1 <- league 2 <- fifa_league 4 -> fifa 3; team 5; rating 6 (team 5, fifa_league 4); pool 7 <- pool_team 8. */
    private void insertGraph() {
        // The ids are fixed so that child rows can name their parents as literals, and parents are
        // inserted before children because foreign keys are enforced.
        Country country = new Country("Kenya");
        country.id = 1;
        League league = new League("Premier", "l.png", null, 1);
        league.id = 2;
        FifaClub fifa = new FifaClub("FIFA 21", "f.png", null);
        fifa.id = 3;
        FifaLeague fifaLeague = new FifaLeague("Premier 21", 2, 3);
        fifaLeague.id = 4;
        Team team = new Team("Gor Mahia", "g.png", null);
        team.teamId = 5;
        // The team id 5 comes first and the fifa_league id 4 last, matching the graph; a later
        // assertion reads 73 back as overall.
        TeamRating rating = new TeamRating(5, "Gor", 70, 71, 72, 73, 4.5f, 4);
        rating.id = 6;
        Pool pool = new Pool("Local", "home teams");
        pool.id = 7;
        PoolTeam poolTeam = new PoolTeam(7, 5);
        poolTeam.poolTeamId = 8;

        // insertCountries returns one id per inserted row, whereas insertTeam and the other
        // single-row inserts return one row id, where > 0 shows a row was stored.
        assertEquals(1, dao.insertCountries(country).size());
        assertTrue(dao.insertLeagues(league).get(0) > 0);
        assertTrue(dao.insertFifaClubs(fifa).get(0) > 0);
        assertTrue(dao.insertFifaLeagues(fifaLeague).get(0) > 0);
        assertTrue(dao.insertTeam(team) > 0);
        assertTrue(dao.insertFifaTeam(rating) > 0);
        assertTrue(dao.insertPools(pool).get(0) > 0);
        assertTrue(dao.insertPoolTeam(poolTeam) > 0);
    }

    @Test
    public void assetSchemaValidatesAgainstTheExpectedTables() throws Exception {
        // Without room_master_table Room checks every table of the asset with onValidateSchema.
        File copy = new File(context.getCacheDir(), "unstamped.db");
        try (InputStream in = context.getAssets().open(ASSET)) {
            Files.copy(in, copy.toPath());
        }
        // The copy is opened outside Room so it can be changed before Room ever sees it.
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        assertEquals(1, raw.getVersion());
        // Once validation passes, Room writes its own room_master_table with an identity hash,
        // which the query below reads.
        raw.execSQL("DROP TABLE room_master_table");
        raw.close();
        DatabaseUtils unstamped = Room.databaseBuilder(context, DatabaseUtils.class, "unstamped_copy.db")
                .createFromFile(copy).build();
        // Room opens the database lazily, so the copy and the validation happen in this first
        // query, on the worker thread.
        String hash = off(() -> {
            try (Cursor c = unstamped.query("SELECT identity_hash FROM room_master_table", null)) {
                c.moveToFirst();
                return c.getString(0);
            }
        });
        unstamped.close();
        // The stored hash must match this fixed string exactly, so any difference in what Room
        // writes fails the test.
        assertEquals("ba32e4064ad64631a967f0ce64e8cb5c", hash);
    }

    @Test
    public void writesReadBackThroughTheDaoAndItsRelations() throws Exception {
        TeamDetail detail = off(() -> {
            insertGraph();
            LongSparseArray<TeamDetail> details = new LongSparseArray<>();
            // fetchTeamDetails fills a LongSparseArray keyed by team id; putting key 5 with a null
            // value asks for team 5, and its slot is then read back.
            details.put(5, null);
            dao.fetchTeamDetails(details);
            return details.get(5);
        });
        assertEquals("Gor Mahia", detail.team.teamName);
        SquadItem squad = detail.squad.get(0);
        // Rating 6 reaches its edition and league through fifa_league 4, which links fifa 3 and
        // league 2, and league 2 links country 1.
        assertEquals(6, squad.teamRating.id);
        assertEquals(73f, squad.teamRating.overall, 0f);
        assertEquals("Premier 21", squad.details.fifaLeague.name);
        assertEquals("FIFA 21", squad.details.fifa.name);
        assertEquals("Premier", squad.details.leagueDetail.league.name);
        assertEquals("Kenya", squad.details.leagueDetail.country.name);
        assertEquals("Kenya", off(() -> dao.getCountryById(1)).name);
        assertEquals("Local", off(() -> dao.getPoolById(7)).name);
        assertEquals(5, off(() -> dao.getPoolTeamById(8)).teamId);
    }

    @Test
    public void foreignKeysRejectAChildWithoutItsParent() throws Exception {
        try {
            // Neither pool 99 nor team 98 exists, so the insert fails inside the worker and off
            // rethrows the SQLiteConstraintException.
            off(() -> dao.insertPoolTeam(new PoolTeam(99, 98)));
            fail("pool_team without pool and team was stored");
        } catch (SQLiteConstraintException expected) {
            // FOREIGN KEY constraint failed
        }
    }

    @Test
    public void updateMethodsChangeTheStoredRows() throws Exception {
        off(() -> {
            insertGraph();
            // Each row is read back as an object, one field is changed on it, and the updates at
            // the end write the changes.
            Team team = dao.getTeamById(5);
            team.teamName = "K'Ogalo";
            TeamRating rating = dao.getFifaTeamById(6);
            rating.overall = 80;
            Pool pool = dao.getPoolById(7);
            pool.name = "Kenyan";
            // Pool 9 must exist before pool_team 8 can point to it, because the foreign key is
            // also checked on update.
            Pool second = new Pool("Other", null);
            second.id = 9;
            dao.insertPools(second);
            PoolTeam poolTeam = dao.getPoolTeamById(8);
            poolTeam.poolId = 9;
            // Each update returns the number of rows it changed, which is 1 for each call here.
            return Arrays.asList(dao.updateTeams(team), dao.updateFifaTeams(rating), dao.updatePools(pool),
                    dao.updatePoolTeams(poolTeam));
        }).forEach(count -> assertEquals(1, (int) count));
        assertEquals("K'Ogalo", off(() -> dao.getTeamById(5)).teamName);
        assertEquals(80f, off(() -> dao.getFifaTeamById(6)).overall, 0f);
        assertEquals("Kenyan", off(() -> dao.getPoolById(7)).name);
        assertEquals(9, off(() -> dao.getPoolTeamById(8)).poolId);
    }

    @Test
    public void clearAllTablesEmptiesEveryTable() throws Exception {
        int rows = off(() -> {
            insertGraph();
            database.clearAllTables();
            int count = 0;
            // These nine tables are counted after clearAllTables; pending_transaction gets no rows
            // from insertGraph but is checked too, and any leftover row makes the sum nonzero.
            for (String table : new String[]{"country", "fifa", "fifa_team", "league", "fifa_league", "pool",
                    "pool_team", "team", "pending_transaction"}) {
                try (Cursor c = database.query("SELECT COUNT(*) FROM " + table, null)) {
                    c.moveToFirst();
                    count += c.getInt(0);
                }
            }
            return count;
        });
        assertEquals(0, rows);
        assertNull(off(() -> dao.getTeamById(5)));
    }
}

/*
 * Runs the sync worker against a local API server that serves a JSON file copied into a temporary
 * folder. It then checks the database rows, the reported progress and the lastModified preferences
 * the worker saved. Each test resets the process-wide repository, database and API client, so the
 * worker builds new ones that reach the server through the api.base.url system property. The
 * worker comes from WorkManager's default factory with hand-made parameters whose progress updater
 * copies each value into a map. Deletions finish after the work's result, so tests poll for them
 * before asserting.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;
import androidx.work.impl.utils.futures.SettableFuture;

import app.data.json.SelectorRepository;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SyncWorkerTest {

    /** Rows in stubs/server/api-data.json, the one pending deletion included. */
    private static final int ROWS = 29;

    /**
     * Gives each test its own copy of the data file, so edits made by one test never reach
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The progress updater writes this map on the worker's thread while the test thread reads it.
     * It keeps only the latest value of each key.
     */
    private final Map<String, Object> progress = new ConcurrentHashMap<>();
    /**
     * The worker's background executor; tearDown shuts it down with shutdownNow, which interrupts
     * anything still running.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private Context context;
    private File dataFile;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        dataFile = folder.newFile("api-data.json");
        // REPLACE_EXISTING is needed because newFile has already created an empty file at that
        // path.
        Files.copy(Paths.get("stubs/server/api-data.json"), dataFile.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        server = new ApiServer(dataFile, 0);
        // Has to be set before sync() builds the worker, because the reset below makes the API
        // client get built afresh.
        System.setProperty("api.base.url", server.url());
        // one repository, database and API client per process: a fresh app gets fresh ones
        SelectorRepository.instance = null;
        DatabaseUtils.instance = null;
        Utils.apiService = null;
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so a later test that sets no URL does not point at a stopped server.
        System.clearProperty("api.base.url");
        background.shutdownNow();
    }

    /** Creates the worker and runs it on a background thread as WorkManager does. */
    private ListenableWorker.Result sync() throws Exception {
        // No input data, no tags and run attempt 0; the background executor runs the worker, and
        // the lambda receives its progress.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, background, null,
                null, (ctx, id, data) -> {
                    // Each setProgress call lands here; putAll overwrites earlier values, so the
                    // map ends with the last count reported.
                    progress.putAll(data.getKeyValueMap());
                    // The returned future is completed at once, so a worker that waits on its
                    // progress update is not held up.
                    SettableFuture<Void> done = SettableFuture.create();
                    done.set(null);
                    return done;
                }, null);
        // Instantiates SyncWorker by its class name, as WorkManager itself does.
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(context, SyncWorker.class.getName(), parameters);
        // Blocks until the worker's result future completes, then returns its success or retry
        // result.
        return worker.startWork().get();
    }

    /** Deletions run on their own thread after the work ends: wait for them. */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms for at most 400 rounds, about 20 seconds. On timeout it returns
        // quietly, so the assertions that follow show what is missing.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    private int count(String sql) {
        // Only valid after a sync, since the worker is what creates the database singleton.
        try (Cursor cursor = DatabaseUtils.instance.getOpenHelper().getReadableDatabase().query(sql)) {
            // A COUNT(*) query yields exactly one row, so column 0 of the first row is the count.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void freshInstallSyncFillsEveryTableAndAppliesThePendingDeletion() throws Exception {
        assertEquals(ListenableWorker.Result.success(), sync());
        // lastModifiedDelete being set is the sign that the pending deletion has been applied.
        await(() -> Utils.getStringPreference(context, "lastModifiedDelete", null) != null);

        // One progress step per row: 29 rows give 29 both as the maximum and as the final
        // progress.
        assertEquals(ROWS, progress.get("SYNC_MAX"));
        assertEquals(ROWS, progress.get("SYNC_PROGRESS"));
        assertEquals(2, count("SELECT COUNT(*) FROM country"));
        assertEquals(2, count("SELECT COUNT(*) FROM fifa"));
        assertEquals(2, count("SELECT COUNT(*) FROM league"));
        assertEquals(4, count("SELECT COUNT(*) FROM fifa_league"));
        assertEquals(4, count("SELECT COUNT(*) FROM team"));
        assertEquals(6, count("SELECT COUNT(*) FROM fifa_team"));
        assertEquals(2, count("SELECT COUNT(*) FROM pool"));
        // pool_team 4 came with the pool teams and went with the pending deletion
        assertEquals(5, count("SELECT COUNT(*) FROM pool_team"));
        assertEquals(0, count("SELECT COUNT(*) FROM pool_team WHERE poolTeamId = 4"));
        // Each sync step stores its own key, "lastModified" plus the table name, e.g.
        // lastModifiedFifaTeam.
        for (String table : new String[]{"Everything", "Country", "Fifa", "Pool", "League",
                "FifaLeague", "Team", "FifaTeam", "PoolTeam", "Delete"}) {
            assertNotNull(table, Utils.getStringPreference(context, "lastModified" + table, null));
        }
    }

    @Test
    public void secondSyncFetchesOnlyNewerRows() throws Exception {
        // The first sync saves lastModified times, so the second asks only for rows newer than
        // them.
        sync();
        await(() -> Utils.getStringPreference(context, "lastModifiedDelete", null) != null);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // One hour ahead, in UTC and in the feed's zone-less format, this time is newer than any
        // timestamp saved by the first sync.
        String later = format.format(new Date(System.currentTimeMillis() + 3600_000L));
        // Prepends team 5 and a deletion of pool_team 6 to their arrays. "\"team\": [" cannot
        // match inside "fifa-team" or "pool-team", because there a dash, not a quote, comes before
        // team.
        String json = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)
                .replace("\"team\": [", "\"team\": [{\"teamId\": 5, \"team_name\": \"Juventus\", "
                        + "\"LAST_MODIFIED\": \"" + later + "\"},")
                .replace("\"pending\": [", "\"pending\": [{\"table_name\": \"pool_team\", "
                        + "\"action\": \"DELETE\", \"affected_column\": 6, \"LAST_MODIFIED\": \"" + later + "\"},");
        Files.write(dataFile.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Cleared so the assertions see only the second run's progress.
        progress.clear();

        assertEquals(ListenableWorker.Result.success(), sync());
        // The deletion's progress step arrives after the work's result, so the test waits for the
        // count to reach 2.
        await(() -> Integer.valueOf(2).equals(progress.get("SYNC_PROGRESS")));

        // the new team and the new deletion, nothing older
        assertEquals(2, progress.get("SYNC_MAX"));
        assertEquals(2, progress.get("SYNC_PROGRESS"));
        // The file's four teams plus the new team 5.
        assertEquals(5, count("SELECT COUNT(*) FROM team"));
        assertEquals(1, count("SELECT COUNT(*) FROM team WHERE teamId = 5"));
        // Five pool teams less pool_team 6 leaves four.
        assertEquals(4, count("SELECT COUNT(*) FROM pool_team"));
    }

    @Test
    public void aRowThatFailsToStoreLeavesItsStepToBeFetchedAgain() throws Exception {
        String json = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        // Ends each injected row with an old timestamp; each case puts its own fields in front of
        // it.
        String row = "\"system_generated\": 1, \"LAST_MODIFIED\": \"2021-01-07T09:00:00\"},";
        // a team without a name: its insert is ignored, and it has no row to update
        Files.write(dataFile.toPath(), json.replace("\"team\": [", "\"team\": [{\"teamId\": 5, " + row)
                .getBytes(StandardCharsets.UTF_8));
        // A row that fails to store makes the worker return retry and leaves lastModifiedTeam
        // unsaved.
        assertEquals(ListenableWorker.Result.retry(), sync());
        assertNull(Utils.getStringPreference(context, "lastModifiedTeam", null));
        // a rating and a pool team of a FIFA league and a pool that do not exist
        Files.write(dataFile.toPath(), json.replace("\"fifa-team\": [", "\"fifa-team\": [{\"fifaTeamId\": 9, "
                + "\"team_id\": 1, \"fifa_team_name\": \"Liverpool\", \"fifa_league_id\": 99, " + row)
                .replace("\"pool-team\": [", "\"pool-team\": [{\"poolTeamId\": 9, \"pool_id\": 99, "
                        + "\"team_id\": 1, " + row).getBytes(StandardCharsets.UTF_8));
        assertEquals(ListenableWorker.Result.retry(), sync());
        assertNotNull(Utils.getStringPreference(context, "lastModifiedTeam", null));
        assertNull(Utils.getStringPreference(context, "lastModifiedFifaTeam", null));
        assertNull(Utils.getStringPreference(context, "lastModifiedPoolTeam", null));
    }

    @Test
    public void unreachableServerMakesTheWorkerRetry() throws Exception {
        // nothing listens on port 1
        System.setProperty("api.base.url", "http://127.0.0.1:1/");

        // A failed connection gives retry rather than failure.
        assertEquals(ListenableWorker.Result.retry(), sync());
    }

    @Test
    public void connectivityBroadcastEnqueuesTheOneTimeWork() throws Exception {
        // Android creates the manifest's providers, WorkManager's initializer among them, when
        // the app starts; under Robolectric the test does it.
        WorkManagerImpl.setDelegate(null);
        Robolectric.setupContentProvider(WorkManagerInitializer.class,
                "co.ke.tonyoa.android.ea_sports_fifa_team_selector.workmanager-init");
        // registered as MainActivity registers it
        context.registerReceiver(new NetworkChangeReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Delivery is posted to the main looper; idling the looper runs the receiver before the
        // query.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        // The receiver queues unique work named oneTime. A single entry in the ENQUEUED state
        // shows it was queued once and has not run yet.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("oneTime").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }
}

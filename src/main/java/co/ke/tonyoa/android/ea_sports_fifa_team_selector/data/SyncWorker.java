/*
 * Pulls rows changed since the last run from the remote service and writes them into the local
 * database as a background job, publishing progress as it goes. enqueueSync schedules the job, and
 * doWork runs the steps in dependency order: Country, FifaClub and Pool first, then League,
 * FifaLeague, Team, TeamRating and PoolTeam, each only after the steps it needs have succeeded.
 * Each step asks for rows changed since a per-table timestamp kept in preferences, inserts them,
 * turns inserts that did not take into updates of the existing row, and stores a new timestamp
 * only after every row is written. The completion flags and the progress counter are shared state
 * that doWork resets at its start and isSyncComplete reads at its end, and only a fully successful
 * pass runs syncDeletions and advances the overall timestamp.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.data.json.DateFormatter;
import app.data.json.ModifiedEntry;
import app.data.json.SelectorRepository;
import app.data.model.Country;
import app.data.model.Deletion;
import app.data.model.FifaClub;
import app.data.model.FifaLeague;
import app.data.model.League;
import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.data.model.Team;
import app.data.model.TeamRating;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class SyncWorker extends Worker {

    /**
     * Application context from the constructor, used for every preference read and write.
     */
    public Context context;
    public SelectorRepository repository;
    /**
     * Sum of the per-table change counts, published once as SYNC_MAX so progress can be shown
     * against it.
     */
    public int totalCount;
    /**
     * Running count of written rows, published as SYNC_PROGRESS; it is changed only through
     * addProgress.
     */
    public int syncProgress;
    /**
     * Each flag becomes true only when its step has fetched and written all its rows, or found
     * none, and doWork clears them all before a run.
     */
    public boolean countrySynced;
    public boolean fifaSynced;
    public boolean leagueSynced;
    public boolean fifaLeagueSynced;
    public boolean teamSynced;
    public boolean fifaTeamSynced;
    public boolean poolSynced;
    public boolean poolTeamSynced;
    /**
     * Set when a step is reached before its prerequisites hold, instead of running it.
     */
    public boolean pendingPoolTeam;
    public boolean pendingFifaTeam;
    /**
     * A fresh latch of one per run; every branch of doWork counts it down before the await, so the
     * await does not block.
     */
    public CountDownLatch doneLatch;

    /**
     * The id column of each table a pending deletion may name.
     */
    public static final HashMap<String, String> ID_COLUMNS = new HashMap<>();

    static {
        // syncDeletions deletes only from tables that are keys here, matching on the column given
        // as the value; a deletion naming any other table is skipped.
        ID_COLUMNS.put("country", "countryId");
        ID_COLUMNS.put("fifa", "fifaId");
        ID_COLUMNS.put("league", "leagueId");
        ID_COLUMNS.put("fifa_league", "fifaLeagueId");
        ID_COLUMNS.put("team", "teamId");
        ID_COLUMNS.put("fifa_team", "fifaTeamId");
        ID_COLUMNS.put("pool", "poolId");
        ID_COLUMNS.put("pool_team", "poolTeamId");
    }

    /**
     * Caps the pool size by core count: 8 cores give 4 threads, 3 or 4 cores give 2, and 1 or 2
     * cores give 1.
     */
    public final int getThreadCount() {
        int cores = Runtime.getRuntime().availableProcessors();
        return cores > 4 ? 4 : (cores > 2 ? 2 : 1);
    }

    /**
     * Writes one PoolTeam row on a pool thread; it is an inner class so it can report to the
     * running worker's addProgress.
     */
    public class PoolTeamTask implements Runnable {
        public final PoolTeam item;
        public final SelectorRepository repository;

        public PoolTeamTask(PoolTeam item, SelectorRepository repository) {
            this.item = item;
            this.repository = repository;
        }

        @Override
        public void run() {
            // A row id of zero or less is taken to mean the row already exists, so the stored
            // row's rowId is copied onto the incoming item, which is changed in place, and the
            // update is aimed at that row.
            long rowId = repository.dao.insertPoolTeam(item);
            if (rowId <= 0) {
                PoolTeam newItem = item;
                PoolTeam oldItem = repository.dao.getPoolTeamById(newItem.poolTeamId);
                newItem.rowId = oldItem.rowId;
                repository.dao.updatePoolTeams(newItem);
            }
            // Counts the row whether it was inserted or updated; addProgress is synchronized
            // because several pool threads call it at once.
            addProgress(1);
        }
    }

    /**
     * Same insert-or-update as PoolTeamTask for a TeamRating, matching on id and carrying over
     * primaryKey.
     */
    public class FifaTeamTask implements Runnable {
        public final TeamRating item;
        public final SelectorRepository repository;

        public FifaTeamTask(TeamRating item, SelectorRepository repository) {
            this.item = item;
            this.repository = repository;
        }

        @Override
        public void run() {
            long rowId = repository.dao.insertFifaTeam(item);
            if (rowId <= 0) {
                TeamRating newItem = item;
                TeamRating oldItem = repository.dao.getFifaTeamById(newItem.id);
                newItem.primaryKey = oldItem.primaryKey;
                repository.dao.updateFifaTeams(newItem);
            }
            addProgress(1);
        }
    }

    /**
     * Same insert-or-update as PoolTeamTask for a Team, matching on teamId and carrying over
     * rowId.
     */
    public class TeamTask implements Runnable {
        public final Team item;
        public final SelectorRepository repository;

        public TeamTask(Team item, SelectorRepository repository) {
            this.item = item;
            this.repository = repository;
        }

        @Override
        public void run() {
            long rowId = repository.dao.insertTeam(item);
            if (rowId <= 0) {
                Team newItem = item;
                Team oldItem = repository.dao.getTeamById(newItem.teamId);
                newItem.rowId = oldItem.rowId;
                repository.dao.updateTeams(newItem);
            }
            addProgress(1);
        }
    }

    /**
     * Returns false without scheduling anything when no network is available, and true once the
     * request has been handed to WorkManager.
     */
    public static boolean enqueueSync(Context context) {
        if (!SelectorRepository.isNetworkAvailable(context)) return false;
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // The job starts after a one-second delay and only while a connected network is present.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SyncWorker.class)
                .setInitialDelay(1, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();

        // A unique name with REPLACE means a new call replaces any pending or running sync under
        // the same name instead of queueing a second one.
        WorkManager.getInstance(context).enqueueUniqueWork("oneTime",
                ExistingWorkPolicy.REPLACE, workRequest);
        return true;
    }

    public SyncWorker(Context applicationContext, WorkerParameters workerParameters) {
        super(applicationContext, workerParameters);
        this.context = applicationContext;
        // Gets the repository through its getInstance factory; dao, service and database used
        // below all come from it.
        this.repository = SelectorRepository.getInstance(applicationContext);
    }

    /**
     * Adds to the running total and publishes the whole total, not the increment, so the observer
     * always sees a cumulative count, such as 3 after one call of 2 and one of 1.
     */
    public final synchronized void addProgress(int progress) {
        syncProgress += progress;
        Data data = new Data.Builder()
                .putInt("SYNC_PROGRESS", syncProgress)
                .build();
        setProgressAsync(data);
        notifyProgress();
    }

    public final void notifyProgress() {
    }

    public final String getCurrentTimestamp() {
        // Asks the database for its current time, then parses and reformats it so stored marks all
        // share DateFormatter's format.
        return DateFormatter.formatDate(DateFormatter.parseDate(repository.dao.getCurrentTimestamp()));
    }

    /**
     * Deletes locally the rows the service reports as deleted since the last mark; returns true
     * when the request succeeds, even with nothing to delete, and false on IOException.
     */
    public final boolean syncDeletions() {
        // Taken before the request and saved only after the deletions are applied, so a failed run
        // leaves the old mark in place to be tried again.
        String newTimeStamp = getCurrentTimestamp();
        String timeStamp = Utils.getStringPreference(context,
                "lastModifiedDelete", "2020-10-12T23:59:59.000Z");
        // If the lookup gives null, the current time is stored and used, so that request asks only
        // for deletions from now on.
        if (null == timeStamp) {
            Utils.putStringPreference(context,
                    "lastModifiedDelete", newTimeStamp);
            timeStamp = newTimeStamp;
        }
        try {
            List<Deletion> results = repository.service.getDeletions(timeStamp).execute().body();
            // With a null or empty body nothing is deleted and the stored mark is left unchanged.
            if (null != results && results.size() > 0) {
                // One transaction, so observers of the tables hear of the deletions when it ends
                repository.database.runInTransaction(() -> {
                    for (Deletion item : results) {
                        // Each pending row names a table and the id of the row deleted from it
                        String idColumn = ID_COLUMNS.get(item.tableName);
                        if (idColumn != null) {
                            // The table name comes from the deletion record but reaches the SQL
                            // only when ID_COLUMNS has it as a key; the id itself is bound as a
                            // parameter.
                            SupportSQLiteStatement statement = repository.database.compileStatement(
                                    "DELETE FROM `" + item.tableName + "` WHERE `" + idColumn + "` = ?");
                            statement.bindLong(1, item.affectedColumn);
                            statement.executeUpdateDelete();
                        }
                    }
                });
                // Progress counts every reported deletion, including any skipped for an unknown
                // table.
                addProgress(results.size());
                Utils.putStringPreference(context,
                        "lastModifiedDelete", newTimeStamp);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Syncs PoolTeam rows, which need both teams and pools, then counts down doneLatch whether or
     * not the step succeeded.
     */
    public final void syncPoolTeams() {
        // In doWork this is reached only after teamSynced and poolSynced are both true, so the
        // fetch runs there.
        if ((teamSynced && poolSynced) || pendingPoolTeam) {
            try {
                String timeStamp = getCurrentTimestamp();
                List<PoolTeam> items = repository.service.getPoolTeams(Utils.getStringPreference(context,
                        "lastModifiedPoolTeam", "2020-10-12T23:59:59.000Z")).execute().body();
                if (null != items && items.size() > 0) {
                    // Each row becomes its own task on a fixed pool sized by getThreadCount.
                    ExecutorService executorService = Executors.newFixedThreadPool(getThreadCount());
                    List<Future<?>> futures = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        PoolTeam item = items.get(i);
                        Runnable worker = new PoolTeamTask(item, repository);
                        futures.add(executorService.submit(worker));
                    }
                    // shutdown stops new submissions and awaitTermination waits up to ten minutes
                    // for the queued tasks to finish.
                    executorService.shutdown();
                    executorService.awaitTermination(10, TimeUnit.MINUTES);
                    // A task that threw fails the step here, before its timestamp is recorded
                    for (Future<?> future : futures) {
                        future.get();
                    }
                    Utils.putStringPreference(context,
                            "lastModifiedPoolTeam", timeStamp);
                }
                // Also true when the service returned no rows, since there was nothing to write.
                poolTeamSynced = true;
            } catch (IOException | InterruptedException | ExecutionException e) {
                e.printStackTrace();
                // Leaves isSyncComplete false so doWork returns retry.
                poolTeamSynced = false;
            }
            // Counting down a latch already at zero has no effect, so the extra count after the
            // TeamRating step is harmless.
            doneLatch.countDown();
        } else {
            // Records that the step was asked for before its prerequisites held.
            pendingPoolTeam = true;
        }
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // All run state is cleared first so the flags and progress describe only this pass.
        syncProgress = 0;
        countrySynced = false;
        fifaSynced = false;
        leagueSynced = false;
        fifaLeagueSynced = false;
        teamSynced = false;
        fifaTeamSynced = false;
        poolSynced = false;
        poolTeamSynced = false;
        pendingFifaTeam = false;
        pendingPoolTeam = false;
        doneLatch = new CountDownLatch(1);
        // Taken at the start and stored as lastModifiedEverything only if the whole pass succeeds.
        String timeStamp = getCurrentTimestamp();

        //Prepare for sync
        try {
            // Asks for a per-table summary of changes since the last full sync, only to size the
            // progress bar; an IOException here is logged and the sync goes on.
            List<ModifiedEntry> results = repository.service.getChanges(Utils.getStringPreference(context,
                    "lastModifiedEverything", "2020-10-12T23:59:59.000Z")).execute().body();
            totalCount = 0;
            if (null != results) {
                for (ModifiedEntry item : results) {
                    // each entry adds its table's change count to the total
                    totalCount += item.count;
                }
            }
            Data data = new Data.Builder()
                    .putInt("SYNC_MAX", totalCount)
                    .build();
            setProgressAsync(data);
        } catch (IOException e) {
            e.printStackTrace();
        }

        //Sync Country in background thread
        try {
            String newTimeStamp = getCurrentTimestamp();
            List<Country> items = repository.service.getCountries(Utils.getStringPreference(context,
                    "lastModifiedCountry", "2020-10-12T23:59:59.000Z")).execute().body();
            if (null != items && items.size() > 0) {
                // Bulk insert returns one row id per item, in item order, so index i of the
                // results pairs with items.get(i).
                ArrayList<Long> results = (ArrayList<Long>) repository.dao.insertCountries(items.toArray(new Country[0]));
                for (int i = 0; i < results.size(); i++) {
                    // For example, results of 5 and -1 insert the first item and make the second
                    // an update that keeps the stored row's primaryKey.
                    if (results.get(i) <= 0) {
                        Country newItem = items.get(i);
                        Country oldItem = repository.dao.getCountryById(newItem.id);
                        newItem.primaryKey = oldItem.primaryKey;
                        repository.dao.updateCountries(newItem);
                    }
                }
                // Counts every fetched item, whether it was inserted or updated.
                addProgress(items.size());
                Utils.putStringPreference(context,
                        "lastModifiedCountry", newTimeStamp);
            }
            // An empty or null body still marks the step done, as there was nothing new.
            countrySynced = true;
        } catch (IOException e) {
            e.printStackTrace();
            // A failure leaves the stored timestamp unchanged, so the next run asks for the same
            // rows again.
            countrySynced = false;
        }

        //Sync Fifa clubs in background thread
        try {
            String newTimeStamp = getCurrentTimestamp();
            List<FifaClub> items = repository.service.getFifaClubs(Utils.getStringPreference(context,
                    "lastModifiedFifa", "2020-10-12T23:59:59.000Z")).execute().body();
            if (null != items && items.size() > 0) {
                ArrayList<Long> results = (ArrayList<Long>) repository.dao.insertFifaClubs(items.toArray(new FifaClub[0]));
                for (int i = 0; i < results.size(); i++) {
                    if (results.get(i) <= 0) {
                        FifaClub newItem = items.get(i);
                        FifaClub oldItem = repository.getFifaById(newItem.id);
                        newItem.primaryKey = oldItem.primaryKey;
                        repository.dao.updateFifaClubs(newItem);
                    }
                }
                addProgress(items.size());
                Utils.putStringPreference(context,
                        "lastModifiedFifa", newTimeStamp);
            }
            fifaSynced = true;
        } catch (IOException e) {
            e.printStackTrace();
            fifaSynced = false;
        }

        //Sync Pool in background thread
        try {
            String newTimeStamp = getCurrentTimestamp();
            List<Pool> items = repository.service.getPools(Utils.getStringPreference(context,
                    "lastModifiedPool", "2020-10-12T23:59:59.000Z")).execute().body();
            if (null != items && items.size() > 0) {
                ArrayList<Long> results = (ArrayList<Long>) repository.dao.insertPools(items.toArray(new Pool[0]));
                for (int i = 0; i < results.size(); i++) {
                    if (results.get(i) <= 0) {
                        Pool newItem = items.get(i);
                        Pool oldItem = repository.getPoolById(newItem.id);
                        newItem.primaryKey = oldItem.primaryKey;
                        repository.dao.updatePools(newItem);
                    }
                }
                addProgress(items.size());
                Utils.putStringPreference(context,
                        "lastModifiedPool", newTimeStamp);
            }
            poolSynced = true;
        } catch (IOException e) {
            e.printStackTrace();
            poolSynced = false;
        }

        // League rows are synced only after Country, FifaClub and Pool have all succeeded;
        // otherwise the run skips straight to counting down the latch.
        if (countrySynced && fifaSynced && poolSynced) {

            //Sync League in background thread
            try {
                String newTimeStamp = getCurrentTimestamp();
                List<League> items = repository.service.getLeagues(Utils.getStringPreference(context,
                        "lastModifiedLeague", "2020-10-12T23:59:59.000Z")).execute().body();
                if (null != items && items.size() > 0) {
                    ArrayList<Long> results = (ArrayList<Long>) repository.dao.insertLeagues(items.toArray(new League[0]));
                    for (int i = 0; i < results.size(); i++) {
                        if (results.get(i) <= 0) {
                            League newItem = items.get(i);
                            League oldItem = repository.dao.getLeagueById(newItem.id);
                            newItem.primaryKey = oldItem.primaryKey;
                            repository.dao.updateLeagues(newItem);
                        }
                    }
                    addProgress(items.size());
                    Utils.putStringPreference(context,
                            "lastModifiedLeague", newTimeStamp);
                }
                leagueSynced = true;
            } catch (IOException e) {
                e.printStackTrace();
                leagueSynced = false;
            }

            // FifaLeague rows are synced only after League has succeeded.
            if (leagueSynced) {

                //Sync Fifa Leagues in background thread
                try {
                    String newTimeStamp = getCurrentTimestamp();
                    List<FifaLeague> items = repository.service.getFifaLeagues(Utils.getStringPreference(context,
                            "lastModifiedFifaLeague", "2020-10-12T23:59:59.000Z")).execute().body();
                    if (null != items && items.size() > 0) {
                        ArrayList<Long> results = (ArrayList<Long>) repository.dao.insertFifaLeagues(items.toArray(new FifaLeague[0]));
                        for (int i = 0; i < results.size(); i++) {
                            if (results.get(i) <= 0) {
                                FifaLeague newItem = items.get(i);
                                FifaLeague oldItem = repository.dao.getFifaLeagueById(newItem.id);
                                newItem.primaryKey = oldItem.primaryKey;
                                repository.dao.updateFifaLeagues(newItem);
                            }
                        }
                        addProgress(items.size());
                        Utils.putStringPreference(context,
                                "lastModifiedFifaLeague", newTimeStamp);
                    }
                    fifaLeagueSynced = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    fifaLeagueSynced = false;
                }

                // Team rows are synced only after FifaLeague has succeeded.
                if (fifaLeagueSynced) {

                    //Start separate thread to sync Team in background thread
                    try {
                        String newTimeStamp = getCurrentTimestamp();
                        List<Team> items = repository.service.getTeams(Utils.getStringPreference(context,
                                "lastModifiedTeam", "2020-10-12T23:59:59.000Z")).execute().body();
                        if (null != items && items.size() > 0) {
                            // Teams are written one per task on a thread pool, as PoolTeam rows
                            // are in syncPoolTeams.
                            ExecutorService executorService = Executors.newFixedThreadPool(getThreadCount());
                            List<Future<?>> futures = new ArrayList<>();
                            for (int i = 0; i < items.size(); i++) {
                                Team item = items.get(i);
                                Runnable worker = new TeamTask(item, repository);
                                futures.add(executorService.submit(worker));
                            }
                            executorService.shutdown();
                            executorService.awaitTermination(10, TimeUnit.MINUTES);
                            // A task that threw surfaces here as an ExecutionException, which
                            // fails the step before the Team timestamp is saved.
                            for (Future<?> future : futures) {
                                future.get();
                            }
                            Utils.putStringPreference(context,
                                    "lastModifiedTeam", newTimeStamp);
                        }
                        teamSynced = true;
                    } catch (IOException | InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                        teamSynced = false;
                    }

                    // TeamRating and PoolTeam rows both need Team to have succeeded; PoolTeam rows
                    // are synced through syncPoolTeams right after the TeamRating step.
                    if (teamSynced) {

                        //Start separate thread to sync Fifa Teams in background thread
                        if ((teamSynced && fifaLeagueSynced) || pendingFifaTeam) {
                            try {
                                String newTimeStamp = getCurrentTimestamp();
                                List<TeamRating> items = repository.service.getTeamRatings(Utils.getStringPreference(context,
                                        "lastModifiedFifaTeam", "2020-10-12T23:59:59.000Z")).execute().body();
                                if (null != items && items.size() > 0) {
                                    ExecutorService executorService = Executors.newFixedThreadPool(getThreadCount());
                                    List<Future<?>> futures = new ArrayList<>();
                                    for (int i = 0; i < items.size(); i++) {
                                        TeamRating item = items.get(i);
                                        Runnable worker = new FifaTeamTask(item, repository);
                                        futures.add(executorService.submit(worker));
                                    }
                                    executorService.shutdown();
                                    executorService.awaitTermination(10, TimeUnit.MINUTES);
                                    for (Future<?> future : futures) {
                                        future.get();
                                    }
                                    Utils.putStringPreference(context,
                                            "lastModifiedFifaTeam", newTimeStamp);
                                }
                                fifaTeamSynced = true;
                            } catch (IOException | InterruptedException | ExecutionException e) {
                                // fifaTeamSynced stays false here from the reset at the start of
                                // doWork, so the run ends in retry.
                                e.printStackTrace();
                            }
                            doneLatch.countDown();
                        } else {
                            pendingFifaTeam = true;
                        }

                        //Start separate thread to sync Pool Teams in background thread
                        syncPoolTeams();

                    } else {
                        // Each branch where a prerequisite failed counts the latch down so the
                        // await below returns.
                        doneLatch.countDown();
                    }
                } else {
                    doneLatch.countDown();
                }
            } else {
                doneLatch.countDown();
            }
        } else {
            doneLatch.countDown();
        }

        try {
            // All count-downs happen on this thread before this call, so it returns at once.
            doneLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Success requires all eight steps; any one failure makes the whole run retry.
        boolean isDone = isSyncComplete();
        if (isDone) {
            notifyProgress();
            // syncDeletions runs on its own single-thread executor and doWork does not wait for
            // it; shutdown still lets the submitted task run.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(this::syncDeletions);
            executor.shutdown();
            // Only a complete pass advances lastModifiedEverything, so the next change summary
            // covers everything since this run began.
            Utils.putStringPreference(context,
                    "lastModifiedEverything", timeStamp);
        }

        // retry lets WorkManager schedule the job again; steps that already succeeded have saved
        // their timestamps, so a rerun fetches only what is still new for them.
        return isDone ? ListenableWorker.Result.success() : ListenableWorker.Result.retry();
    }

    /**
     * True only when every step flag was set during this run.
     */
    public final boolean isSyncComplete() {
        return countrySynced && fifaSynced && leagueSynced && fifaLeagueSynced && teamSynced &&
                fifaTeamSynced && poolSynced && poolTeamSynced;
    }
}

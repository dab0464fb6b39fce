/*
 * Exposes the list of pools as LiveData from Room's invalidation tracker, which is recomputed
 * whenever the pool or pool_team table changes. It also builds team listings filtered by the
 * selected FIFA edition and pool. The constructor restores both selections from preferences on a
 * one-shot background thread. loadTeams then composes a query from those selections through
 * buildQuery and posts the repository's result to teams. buildQuery reads selectedFifa and
 * selectedPool with getValue, so it sees only values that have already been delivered.
 */
package app.pool.ui2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import app.data.json.FootballDaoImpl;
import app.data.json.PoolQueryCallable;
import app.data.json.SelectorRepository;
import app.data.model.FifaClub;
import app.data.model.Pool;
import app.model.item.SquadItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

/**
 * Loads the teams filtered by the selected FIFA edition and the selected pool.
 */
public class PoolListViewModel extends AndroidViewModel {

    public final SelectorRepository repository;
    public MutableLiveData<List<SquadItem>> teams = new MutableLiveData<>();
    public LiveData<List<Pool>> pools;
    public MutableLiveData<LoadResult> loadState = new MutableLiveData<>();
    public MutableLiveData<SelectionState> selectedFifa = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Pool> selectedPool = new MutableLiveData<>();


    public PoolListViewModel(Application application) {
        super(application);
        repository = SelectorRepository.getInstance(application);
        FootballDaoImpl dao = (FootballDaoImpl) repository.dao;
        // Only pools with more than one joined row are kept, which means two or more team links; a
        // pool with one link or none yields a single row and is left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT poolId, pool_name, poolKey, pool.system_generated FROM pool LEFT JOIN pool_team ON poolId=pool_id GROUP BY poolId HAVING COUNT(*)>1 ORDER BY pool_name",
                0);
        // The second argument is inTransaction, set to false; the tracker reruns PoolQueryCallable
        // while the LiveData is observed.
        pools = dao.database.getInvalidationTracker().createLiveData(new String[]{"pool", "pool_team"}, false, new PoolQueryCallable(dao, query));
        // A single-thread executor runs restoreSelection once; shutdown lets that task finish and
        // then releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> restoreSelection(application));
        executor.shutdown();
    }

    public final void buildQuery(StringBuilder entityQueryBuilder, List<String> arguments) {
        String column;
        boolean addLeadingSpace = false;
        // An unset selection becomes -1, and any id of zero or less adds no FIFA filter.
        long fifaId = selectedFifa.getValue() == null ? -1L : selectedFifa.getValue().fifaId;

        if (fifaId > 0L) {
            entityQueryBuilder.append(" WHERE ");
            Utils.appendAnd(entityQueryBuilder, false);
            entityQueryBuilder.append(" ");
            column = "fifa_id";
            entityQueryBuilder.append(column);
            entityQueryBuilder.append(" = ? ");
            // Arguments are strings in the same order as the placeholders; for example, FIFA 5 and
            // pool 12 give ["5", "12"].
            arguments.add(fifaId + "");
            addLeadingSpace = true;
        }


        Pool pool = selectedPool.getValue();
        if (pool != null) {

            // WHERE is written only once; the second condition is joined by Utils.appendAnd when the
            // first was added.
            if (!addLeadingSpace) {
                entityQueryBuilder.append(" WHERE ");
            }
            Utils.appendAnd(entityQueryBuilder, addLeadingSpace);
            entityQueryBuilder.append(" ");
            column = "pool_id";
            entityQueryBuilder.append(column);
            entityQueryBuilder.append(" = ? ");
            arguments.add(pool.id + "");

        }

        // Grouping by fifaTeamId collapses the extra rows from the pool_team join, so each FIFA
        // team appears once.
        entityQueryBuilder.append(" GROUP BY ");
        column = "fifaTeamId";
        entityQueryBuilder.append(column);
        // The sort option is read from the stored default on every build.
        SortOption sortOrder = Utils.defaultTeamSortOption(getApplication());
        String sortFormatted = Utils.orderBy(sortOrder.column, sortOrder.direction);
        entityQueryBuilder.append(" ORDER BY ");
        entityQueryBuilder.append(sortFormatted);
    }

    public void restoreSelection(Application application) {
        List<FifaClub> fifaClubs = repository.getAllFifas();
        FifaClub savedFifa = repository.getFifaById(
                Utils.getLongPreference(application, "SELECTED_FIFA_POOLS"));
        // -1 for both values means no saved edition; indexOf also gives -1 when the saved edition
        // is not in the list.
        long selectedFifaId = -1L;
        int fifaIndex = -1;
        if (savedFifa != null) {
            selectedFifaId = savedFifa.id;
            fifaIndex = fifaClubs.indexOf(savedFifa);
        }
        // loading is posted true here and posted false at the end of loadTeams.
        loading.postValue(true);
        selectedFifa.postValue(new SelectionState(selectedFifaId, fifaIndex));
        // A null pool leaves the pool filter out of buildQuery.
        Pool pool = repository.getPoolById(
                Utils.getLongPreference(application, "SELECTED_POOL"));
        selectedPool.postValue(pool);
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public void loadTeams() {

        loadState.postValue(new LoadResult(LoadResult.State.LOADING, null));

        StringBuilder entityQueryBuilder = new StringBuilder();

        List<String> arguments = new ArrayList<>();

        buildQuery(entityQueryBuilder, arguments);

        // The inner join on pool_team drops teams that belong to no pool.
        String select = "SELECT * FROM fifa_team " +
                "INNER JOIN team ON fifa_team.team_id=team.teamId " +
                "INNER JOIN fifa_league ON fifa_league.fifaLeagueId=fifa_team.fifa_league_id " +
                "INNER JOIN league ON league.leagueId=fifa_league.league_id " +
                "INNER JOIN country ON country.countryId=league.country_id " +
                "INNER JOIN fifa ON fifaId=fifa_id " +
                "INNER JOIN pool_team ON team.teamId=pool_team.team_id ";

        SimpleSQLiteQuery query = Utils.buildQuery(arguments, select, entityQueryBuilder);
        // getTeamsByQuery returns the list directly, so this runs on the calling thread;
        // completion is signalled through loading, not loadState.
        teams.postValue(repository.getTeamsByQuery(query));
        getLoading().postValue(false);

    }
}

/*
 * Drives a filterable, paged list of teams. The constructor sets the default sort and an empty
 * FilterState. It starts loadFilters on a background thread to restore the stored FIFA choice into
 * selectedFifa. It exposes leagues and countries both as lists and as id-keyed maps, then builds
 * the first query. rebuildQuery turns searchQuery, selectedFifa, filterState, sortOption and
 * filterType into one SQL statement with bound arguments. It then replaces either teamPages or
 * fifaTeamPages with a new paged LiveData and sets the other to null.
 */
package app.pool.ui2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

import app.data.json.CountryQueryCallable;
import app.data.json.FifaTeamSourceFactory;
import app.data.json.FootballDaoImpl;
import app.data.json.SelectorRepository;
import app.data.json.TeamDataSourceFactory;
import app.data.model.Country;
import app.data.model.FifaClub;
import app.data.model.League;
import app.data.model.PoolTeam;
import app.model.item.SquadItem;
import app.model.item.TeamDetail;
import app.team.list.TeamListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TeamsViewModel extends AndroidViewModel {
    public MutableLiveData<LoadResult> loadState = new MutableLiveData<>();
    public MutableLiveData<SortOption> sortOption = new MutableLiveData<>();
    public MutableLiveData<String> searchQuery = new MutableLiveData<>();
    public MutableLiveData<TeamListAdapter.ViewType> filterType = new MutableLiveData<>();
    public MutableLiveData<SelectionState> selectedFifa = new MutableLiveData<>();
    public MutableLiveData<FilterState> filterState = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingFlag = new MutableLiveData<>();
    public LiveData<List<League>> leagues;
    public LiveData<Map<Long, League>> leaguesById;
    public LiveData<List<Country>> countries;
    public LiveData<Map<Long, Country>> countriesById;
    public LiveData<List<WorkInfo>> workInfo;
    public LiveData<PagedList<TeamDetail>> teamPages;
    public LiveData<PagedList<SquadItem>> fifaTeamPages;
    public final SelectorRepository repository;

    /**
     * Reads the repository on the caller's thread and reports with postValue, which is why the
     * constructor runs it on a background thread.
     */
    public void loadFilters(Application context) {
        ArrayList<FifaClub> fifas = (ArrayList<FifaClub>) repository.getAllFifas();
        // The "All FIFAs" item takes position 0, so each real FIFA sits one index higher than in
        // the repository list.
        fifas.add(0, FifaListViewModel.createAllItem());
        int index = -1;

        final String FIFA_PREF = "SELECTED_FIFA_TEAMS";

        long id = Utils.getLongPreference(context, FIFA_PREF);
        FifaClub fifa = repository.getFifaById(id);
        loadingFlag.postValue(true);

        // A stored id that matches no FIFA gives the state (-1, -1), which rebuildQuery treats as
        // no FIFA filter.
        if (fifa != null) {
            id = fifa.id;
            index = fifas.indexOf(fifa);
        } else {
            id = -1L;
        }

        selectedFifa.postValue(new SelectionState(id, index));
    }

    /**
     * Must run on the main thread, since it calls setValue on loadState and loadingFlag.
     */
    public void rebuildQuery() {
        StringBuilder sb = new StringBuilder();
        // whereAdded: " WHERE " is written; whereClause: a condition is written
        boolean whereAdded = false;
        boolean whereClause = false;
        String selection;
        List<String> args = new ArrayList<>();
        String search = searchQuery.getValue();

        // Each space-separated term adds a group of three LIKE tests; "real madrid" gives two
        // groups and six arguments, three "%real%" then three "%madrid%". A null search adds
        // nothing, while an empty string still yields one term, "%%".
        if (search != null) {
            sb.append(" WHERE ");
            String[] terms = search.split(" ");

            final String[] teamColumns = new String[]{"team_name", "fifa_team_name", "fifa_team_name_normal"};

            for (String term : terms) {
                // whereClause is false only before the first condition, so appendAnd can tell the
                // first condition from later ones.
                Utils.appendAnd(sb, whereClause);

                //        WHERE team_name LIKE ? OR fifa_team_name LIKE ? OR fifa_team_name_normal LIKE ?
                sb.append("( ");
                sb.append(teamColumns[0]).append(" LIKE ? OR ");
                sb.append(teamColumns[1]).append(" LIKE ? OR ");
                sb.append(teamColumns[2]).append(" LIKE ? )");

                String arg = "%" + term + "%";
                args.add(arg);
                args.add(arg);
                args.add(arg);

                whereClause = true;
            }
            whereAdded = true;
        }

        // -1 comes from a null selection or from loadFilters finding no FIFA; any id of 0 or less
        // adds no FIFA condition.
        final long fifaId = selectedFifa.getValue() == null ? -1L : selectedFifa.getValue().fifaId;
        if (fifaId > 0L) {
            // WHERE is written once, by whichever filter comes first.
            if (!whereAdded) sb.append(" WHERE ");

            Utils.appendAnd(sb, whereClause);

            sb.append(" ").append("fifa_id").append(" = ? ");
            args.add(fifaId + "");

            whereAdded = true;
            whereClause = true;
        }

        FilterState stateCache = filterState.getValue();

        if (stateCache == null) {
            stateCache = new FilterState();
        }

        // Each key is used as a column name and its ids become one IN list; empty sets are
        // skipped.
        for (Map.Entry<String, Set<Long>> entry : stateCache.idsByKey.entrySet()) {
            Set<Long> ids = entry.getValue();
            if (ids.size() > 0) {
                if (!whereAdded) sb.append(" WHERE ");

                Utils.appendAnd(sb, whereClause);
                selection = entry.getKey();
                sb.append(" ").append(selection).append(" IN (");

                for (long value : ids) {
                    sb.append("?,");
                    args.add(value + "");
                }

                // Drops the trailing comma, which the size check guarantees; two ids give " col IN
                // (?,?) ".
                sb.delete(sb.length() - 1, sb.length());
                sb.append(") ");
                whereAdded = true;
                whereClause = true;
            }
        }

        for (Map.Entry<String, NamedRange> entry : stateCache.rangesByKey.entrySet()) {
            NamedRange range = entry.getValue();
            final float min = range.min;
            final float max= range.max;
            // A bound of -1 or below is unset. min 70 with max -1 adds only ">=?" with the
            // argument "70.0", the text form of the float.
            if (min > -1.0F || max > -1.0F) {
                if (!whereAdded) {
                    sb.append(" WHERE ");
                }

                selection = entry.getKey();
                if (min > -1.0F) {
                    Utils.appendAnd(sb, whereClause);

                    sb.append(" ").append(selection).append(">=? ");
                    args.add(min + "");
                    whereClause = true;
                }

                if (max > -1.0F) {
                    Utils.appendAnd(sb, whereClause);

                    sb.append(" ").append(selection).append("<=? ");
                    args.add(max + "");
                    whereClause = true;
                }
                whereAdded = true;
            }
        }

        // Any filterType other than ITEM_FIFA_TEAM, including null, groups by teamId.
        String groupCol = (filterType.getValue() == TeamListAdapter.ViewType.ITEM_FIFA_TEAM) ? "fifaTeamId" : "teamId";
        sb.append(" GROUP BY ").append(groupCol);

        SortOption option = sortOption.getValue() == null ? Utils.defaultTeamSortOption(getApplication()) : sortOption.getValue();
        String orderBy = Utils.orderBy(option.column, option.direction);

        sb.append(" ORDER BY ").append(orderBy);
        loadState.setValue(new LoadResult(LoadResult.State.LOADING, null));
        String sql;
        SimpleSQLiteQuery simple;

        // ITEM_TEAM uses LEFT JOINs, so a team with no fifa_team row still appears. Any other
        // filterType, including null, uses INNER JOINs, which keep only rows whose whole chain
        // from fifa_team to fifa exists.
        if (filterType.getValue() == TeamListAdapter.ViewType.ITEM_TEAM) {
            sql = "SELECT * FROM team LEFT JOIN fifa_team ON teamId=team_id LEFT JOIN fifa_league ON fifa_league.fifaLeagueId=fifa_team.fifa_league_id " +
                    "LEFT JOIN league ON league.leagueId=fifa_league.league_id LEFT JOIN country ON country.countryId=league.country_id " +
                    "LEFT JOIN fifa ON fifaId=fifa_id ";

            simple = Utils.buildQuery(args, sql, sb);
            FootballDaoImpl dao = (FootballDaoImpl)repository.dao;
            TeamDataSourceFactory factory = new TeamDataSourceFactory(dao, simple);
            PagedList.Config config = Utils.pagedListConfig();

            // Each rebuild assigns a new LiveData object, so observers of the previous one get
            // nothing from the new query and must observe the field again.
            teamPages = new LivePagedListBuilder<>(factory, config).build();
            fifaTeamPages = null;
        } else {
            sql = "SELECT * FROM fifa_team INNER JOIN team ON team_id=teamId INNER JOIN fifa_league ON fifa_league.fifaLeagueId=fifa_team.fifa_league_id " +
                    "INNER JOIN league ON league.leagueId=fifa_league.league_id INNER JOIN country ON country.countryId=league.country_id " +
                    "INNER JOIN fifa ON fifaId=fifa_id ";

            simple = Utils.buildQuery(args, sql, sb);
            FootballDaoImpl dao = (FootballDaoImpl)repository.dao;
            FifaTeamSourceFactory factory = new FifaTeamSourceFactory(dao, simple);
            PagedList.Config config = Utils.pagedListConfig();
            fifaTeamPages = new LivePagedListBuilder<>(factory, config).build();
            teamPages = null;
        }

        loadingFlag.setValue(false);
    }

    /**
     * Links every given team to one pool; an empty list saves an empty array.
     */
    public void addTeamsToPool(List<Long> teamIds, long poolId) {
        List<PoolTeam> poolTeams = new ArrayList<>();
        for(long teamId : teamIds) {
            PoolTeam ft = new PoolTeam(poolId, teamId);
            poolTeams.add(ft);
        }

        repository.saveTeamLinks(poolTeams.toArray(new PoolTeam[0]));
    }

    public TeamsViewModel(Application app) {
        super(app);
        repository = SelectorRepository.getInstance(app);
        sortOption.setValue(Utils.defaultTeamSortOption(app));
        searchQuery.setValue(null);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        // loadFilters posts selectedFifa later, so the rebuildQuery call below still sees it as
        // null and applies no FIFA filter.
        executor.execute(() -> loadFilters(app));
        executor.shutdown();

        // Set before rebuildQuery reads it below, though rebuildQuery would also fall back to an
        // empty FilterState on null.
        filterState.setValue(new FilterState());
        leagues = repository.getLeagues();

        LiveData<Map<Long, League>> idLeagues;

        LeagueKeyMapper mapper = new LeagueKeyMapper(this);
        // leaguesById recomputes the id map each time the league list changes.
        idLeagues = Transformations.map(leagues, mapper);

        leaguesById = idLeagues;
        FootballDaoImpl dao = (FootballDaoImpl)repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM country ORDER BY country_name", 0);
        // Room re-runs the country query when the country table is invalidated, while the LiveData
        // is observed.
        countries = dao.database.getInvalidationTracker().createLiveData(new String[]{"country"}, false, new CountryQueryCallable(dao, query));

        LiveData<Map<Long, Country>> idCountry;

        CountryKeyMapper countryMapper = new CountryKeyMapper(this);
        idCountry = Transformations.map(countries, countryMapper);

        countriesById = idCountry;
        rebuildQuery();
        loadState.postValue(new LoadResult(LoadResult.State.LOADING, null));
        // Observes the work queued under the unique name "oneTime".
        workInfo = WorkManager.getInstance(app).getWorkInfosForUniqueWorkLiveData("oneTime");
    }
}

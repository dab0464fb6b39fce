/*
 * Holds the state of a searchable, paged team list and builds the SQL behind it. loadTeams reads
 * searchQuery and excludedTeamIds at call time and turns them into WHERE clauses, using bind
 * arguments for keywords and literal numbers for ids. It then builds a new pagedTeams LiveData
 * backed by a Room data source factory. A change to either input shows only after loadTeams runs
 * again and observers move to the new LiveData. selectedTeams and refreshing hold UI state, and
 * workInfos reports the WorkManager unique work named oneTime.
 */
package app.pool.ui2;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.json.FootballDaoImpl;
import app.data.json.SelectorRepository;
import app.data.json.TeamDataSourceFactory;
import app.model.item.TeamDetail;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

public class TeamListViewModel extends AndroidViewModel {


    public final SelectorRepository repository;

    public MutableLiveData<LoadResult> loadState = new MutableLiveData<>();


    public MutableLiveData<String> searchQuery = new MutableLiveData<>();

    public MutableLiveData<Set<TeamDetail>> selectedTeams = new MutableLiveData<>();
    public MutableLiveData<long[]> excludedTeamIds = new MutableLiveData<>();

    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    /**
     * Replaced, not updated, by each loadTeams call.
     */
    public LiveData<PagedList<TeamDetail>> pagedTeams;

    public LiveData<List<WorkInfo>> workInfos;


    public TeamListViewModel(Application application) {
        super(application);

        repository = SelectorRepository.getInstance(application);

        // A null query means the first load runs with no search filter.
        searchQuery.setValue(null);
        refreshing.setValue(false);

        selectedTeams.setValue(new HashSet<>());

        // Must follow the setValue calls above, because loadTeams reads searchQuery at once;
        // excludedTeamIds is still null here, so no team is excluded.
        loadTeams();
        loadState.setValue(new LoadResult(LoadResult.State.LOADING, null));

        workInfos = WorkManager.getInstance(application).getWorkInfosForUniqueWorkLiveData("oneTime");

    }


    public void loadTeams() {
        loadState.setValue(new LoadResult(LoadResult.State.LOADING, null));

        PagedList.Config config = Utils.pagedListConfig();

        StringBuilder sqlBuilder = new StringBuilder();

        String[] queryColumns = new String[]{"team_name",
                "fifa_team_name",
                "fifa_team_name_normal"};

        List<Object> bindArgs = new ArrayList<>();

        String query = searchQuery.getValue();
        boolean whereAdded = false;
        boolean andAdded = false;

        if (query != null) {
            sqlBuilder.append(" WHERE ");

            // Each space-separated keyword must match at least one of the three name columns, and
            // keyword groups are joined by AND. For "real madrid" this gives two parenthesized
            // groups of three LIKE placeholders and six bind args: "%real%" three times, then
            // "%madrid%" three times. Two spaces in a row, or an empty query, yield an empty
            // keyword whose "%%" pattern matches any non-null name.
            String[] keywords = query.split(" ");

            for (int i = 0; i < keywords.length; i++) {

                String keyword = keywords[i];
                Utils.appendAnd(sqlBuilder, andAdded);

                sqlBuilder.append("( ");

                for (int j = 0; j < queryColumns.length; j++) {
                    String column = queryColumns[j];

                    sqlBuilder.append(column).append(" LIKE ?");
                    if (j < queryColumns.length - 1) {
                        sqlBuilder.append(" OR ");
                    }

                    bindArgs.add("%" + keyword + "%");
                }
                sqlBuilder.append(" )");

                andAdded = true;
            }

            whereAdded = true;
        }


        //list of team ids that should not be included in the teams pool
        //for example teams that have been added to the pool already

        long[] ids = excludedTeamIds.getValue();
        // Excluded ids are written into the SQL as numbers rather than bind args. WHERE is added
        // here only if no search clause already opened it, and andAdded tells appendAnd whether a
        // keyword group comes before.
        if (ids != null && ids.length > 0) {

            if (!whereAdded) {
                sqlBuilder.append(" WHERE ");
            }

            Utils.appendAnd(sqlBuilder, andAdded);
            sqlBuilder.append("teamId")
                    .append(" NOT IN (");

            for (int i = 0; i < ids.length; i++) {
                long id = ids[i];

                sqlBuilder.append(id);

                if (i < ids.length - 1) {
                    sqlBuilder.append(",");
                }
            }

            sqlBuilder.append(") ");
        }


        // Grouping by teamId keeps one row per team when the LEFT JOINs below match several rows.
        sqlBuilder.append(" GROUP BY ").append("teamId");

        SortOption sortOrder = Utils.defaultTeamSortOption(getApplication());
        String sortByThis = Utils.orderBy(sortOrder.column, sortOrder.direction);
        sqlBuilder.append(" ORDER BY ").append(sortByThis);





        String joins = "SELECT * FROM team LEFT JOIN fifa_team ON teamId=team_id LEFT JOIN fifa_league ON fifa_league.fifaLeagueId=fifa_team.fifa_league_id LEFT JOIN league ON league.leagueId=fifa_league.league_id LEFT JOIN country ON country.countryId=league.country_id LEFT JOIN fifa ON fifaId=fifa_id ";


        SimpleSQLiteQuery sqlQuery = Utils.buildQuery(bindArgs, joins, sqlBuilder);

        FootballDaoImpl dao = (FootballDaoImpl) repository.dao;
        TeamDataSourceFactory dataSourceFactory = new TeamDataSourceFactory(dao, sqlQuery);


        // Pages are fetched on the shared IO executor, off the main thread.
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        pagedTeams = new LivePagedListBuilder<>(dataSourceFactory, config).setFetchExecutor(ioExecutor).build();


    }

    /**
     * When none is set, a new empty set is returned but not stored, so changes to it reach no
     * observer.
     */
    public Set<TeamDetail> getSelectedTeams() {
        Set<TeamDetail> selected = selectedTeams.getValue();
        if (selected == null) {
            selected = new HashSet<>();
        }
        return selected;
    }


}

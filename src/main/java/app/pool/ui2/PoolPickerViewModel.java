/*
 * Provides a paged, searchable list of pools that are not marked system generated, with chosen
 * items kept in a set and given pool ids excluded. loadPools builds a WHERE clause from the search
 * words, the excluded ids and the system_generated filter. It then replaces pagedPools with a new
 * LivePagedListBuilder result, so observers must switch to the new LiveData after each call. The
 * constructor also exposes WorkManager's status for the unique work named "oneTime".
 */
package app.pool.ui2;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.data.json.FootballDaoImpl;
import app.data.json.PoolTeamSourceFactory;
import app.data.json.SelectorRepository;
import app.model.item.TeamListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

public class PoolPickerViewModel extends AndroidViewModel {
    public final SelectorRepository repository;
    public LiveData<PagedList<TeamListItem>> pagedPools;
    public MutableLiveData<LoadResult> loadState = new MutableLiveData<>();
    public MutableLiveData<String> searchText = new MutableLiveData<>();
    public MutableLiveData<Set<TeamListItem>> selectedPools = new MutableLiveData<>();
    public MutableLiveData<long[]> excludedIds = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public LiveData<List<WorkInfo>> workInfos;

    public PoolPickerViewModel(Application application) {

        super(application);
        repository = SelectorRepository.getInstance(application);

        searchText.setValue(null);
        refreshing.setValue(false);
        selectedPools.setValue(new HashSet<>());
        loadPools();
        loadState.setValue(new LoadResult(LoadResult.State.LOADING, null));
        workInfos = WorkManager.getInstance(application).getWorkInfosForUniqueWorkLiveData("oneTime");
    }

    public void loadPools() {

        // setValue only works on the main thread, so loadPools and the constructor must be called
        // there.
        loadState.setValue(new LoadResult(LoadResult.State.LOADING, null));

        StringBuilder entityQueryBuilder = new StringBuilder();
        List<String> arguments = new ArrayList<>();
        String searchText = this.searchText.getValue();
        String column;
        boolean whereClauseIsEmpty = true;
        boolean whereAdded = false;
        // A null search adds no text filter. Otherwise the text is split on single spaces, and
        // each token must match the name or the description. For example, "red fc" gives two
        // bracketed LIKE groups with the arguments %red%, %red%, %fc%, %fc%. An empty search gives
        // the token "" and the pattern %%, which matches any non-null value.
        if (searchText != null) {
            entityQueryBuilder.append(" WHERE ");
            String[] tokens = searchText.split(" ");
            for (String token : tokens) {
                Utils.appendAnd(entityQueryBuilder, !whereClauseIsEmpty);
                entityQueryBuilder.append("( ");
                column = "pool_name";
                entityQueryBuilder.append(column);
                entityQueryBuilder.append(" LIKE ? ");
                entityQueryBuilder.append(" OR ");
                column = "description";
                entityQueryBuilder.append(column);
                entityQueryBuilder.append(" LIKE ? )");
                arguments.add("%" + token + "%");
                arguments.add("%" + token + "%");
                whereClauseIsEmpty = false;
            }
            whereAdded = true;
        }

        long[] excludedIds = this.excludedIds.getValue();
        // One placeholder is added per id, and the trailing comma is removed before the closing
        // bracket; for example, ids {3, 7} give poolId NOT IN (?,?) with the arguments "3" and
        // "7".
        if (excludedIds != null && excludedIds.length > 0) {
            if (!whereAdded) {
                entityQueryBuilder.append(" WHERE ");
                whereAdded = true;
            }
            Utils.appendAnd(entityQueryBuilder, !whereClauseIsEmpty);
            column = "poolId";
            entityQueryBuilder.append(column);
            entityQueryBuilder.append(" NOT IN (");
            for (long excludeId : excludedIds) {
                entityQueryBuilder.append("?");
                entityQueryBuilder.append(",");
                arguments.add(excludeId + "");
                whereClauseIsEmpty = false;
            }
            entityQueryBuilder.deleteCharAt(entityQueryBuilder.length() - 1);
            entityQueryBuilder.append(") ");
        }

        // WHERE is written here only when neither earlier filter added it, because the
        // system_generated condition is always present.
        if (!whereAdded) {
            entityQueryBuilder.append(" WHERE ");
        }
        // only pools that are not system generated
        Utils.appendAnd(entityQueryBuilder, !whereClauseIsEmpty);
        column = "system_generated";
        entityQueryBuilder.append(column);
        entityQueryBuilder.append(" <? ");
        // Every argument is passed as a string, including the 1 used by this filter.
        arguments.add("1");

        String sortFormatted = "pool_name";

        entityQueryBuilder.append(" ORDER BY ");
        entityQueryBuilder.append(sortFormatted);

        SimpleSQLiteQuery query = Utils.buildQuery(arguments, "SELECT * FROM pool ", entityQueryBuilder);

        FootballDaoImpl dao = (FootballDaoImpl) repository.dao;

        PoolTeamSourceFactory teamSourceFactory = new PoolTeamSourceFactory(dao, query);
        PagedList.Config config = Utils.pagedListConfig();

        // Pages are fetched on ArchTaskExecutor's IO thread executor.
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        this.pagedPools = new LivePagedListBuilder<>(teamSourceFactory,
                config).setFetchExecutor(fetchExecutor).build();
    }

    public Set<TeamListItem> getSelectedPools() {
        // A null value yields a fresh empty set that is not stored back, so adding to it does not
        // change selectedPools.
        Set<TeamListItem> selected = this.selectedPools.getValue();
        if (selected == null) {
            selected = new HashSet<>();
        }
        return selected;
    }
}

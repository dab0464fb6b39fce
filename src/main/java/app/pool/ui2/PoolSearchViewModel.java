/*
 * Provides a paged list of all pools, filtered by search words and ordered by a chosen sort
 * option. loadPools reads searchText and sortOrder and builds the WHERE and ORDER BY clauses with
 * Utils helpers. It then replaces pagedPools with a new paged LiveData, so observers must attach
 * to the new field value after each call. Unlike the picker, it applies no exclusion or
 * system_generated filter and sets no fetch executor.
 */
package app.pool.ui2;

import android.app.Application;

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
import java.util.List;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

public class PoolSearchViewModel extends AndroidViewModel {
    public final SelectorRepository repository;
    public MutableLiveData<LoadResult> loadState = new MutableLiveData<>();

    public MutableLiveData<SortOption> sortOrder = new MutableLiveData<>();

    public MutableLiveData<String> searchText = new MutableLiveData<>();

    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    public LiveData<List<WorkInfo>> workInfos;

    public LiveData<PagedList<TeamListItem>> pagedPools;

    public PoolSearchViewModel(Application application) {

        super(application);
        repository = SelectorRepository.getInstance(application);

        // The sort order starts from the stored default, and loadPools falls back to that default
        // again when the value is null.
        sortOrder.setValue(Utils.defaultPoolSortOption(application));


        searchText.setValue(null);

        refreshing.setValue(false);

        loadPools();

        loadState.setValue(new LoadResult(LoadResult.State.LOADING, null));
        workInfos = WorkManager.getInstance(application).getWorkInfosForUniqueWorkLiveData("oneTime");
    }

    public void loadPools() {

        // setValue only works on the main thread, so loadPools must be called there.
        loadState.setValue(new LoadResult(LoadResult.State.LOADING, null));

        StringBuilder entityQueryBuilder = new StringBuilder();

        List<String> arguments = new ArrayList<>();

        SortOption sortOrder = this.sortOrder.getValue();
        if (sortOrder == null) {
            sortOrder = Utils.defaultPoolSortOption(getApplication());
        }

        String searchText = this.searchText.getValue();
        String sortFormatted = Utils.orderBy(sortOrder.column, sortOrder.direction);

        String column;
        boolean whereClauseIsEmpty = true;
        // if no search text, then search all pools
        if (searchText != null) {
            entityQueryBuilder.append(" WHERE ");
            // Splitting on single spaces turns repeated spaces into empty tokens whose pattern %%
            // matches any non-null value; each token needs a match in either the name or the
            // description.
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
        }

        // When Utils.orderBy returns null, pools are ordered by pool_name.
        if (sortFormatted == null) {
            sortFormatted = "pool_name";
        }
        entityQueryBuilder.append(" ORDER BY ");
        entityQueryBuilder.append(sortFormatted);

        // With a null searchText the builder holds only the ORDER BY part, so every pool is
        // listed.
        SimpleSQLiteQuery query = Utils.buildQuery(arguments, "SELECT * FROM pool ", entityQueryBuilder);

        FootballDaoImpl dao = (FootballDaoImpl) repository.dao;

        PoolTeamSourceFactory teamSourceFactory = new PoolTeamSourceFactory(dao, query);
        PagedList.Config config = Utils.pagedListConfig();
        this.pagedPools = new LivePagedListBuilder<>(teamSourceFactory,
                config).build();
    }
}

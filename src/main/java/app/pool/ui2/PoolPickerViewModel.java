package app.pool.ui2;

import android.app.Application;

import androidx.lifecycle.LiveData;

import c.d0.w.k;
import c.q.a;
import c.q.s;
import c.u.h_2;

import app.data.json.FootballDaoImpl;
import app.data.json.PoolTeamSourceFactory;
import app.data.json.SelectorRepository;
import app.model.item.TeamListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class PoolPickerViewModel extends a {
    public final SelectorRepository repository;
    public LiveData<h_2<TeamListItem>> pagedPools;
    public s<LoadResult> loadState = new s<>();
    public s<String> searchText = new s<>();
    public s<Set<TeamListItem>> selectedPools = new s<>();
    public s<long[]> excludedIds = new s<>();
    public s<Boolean> hideGenerated = new s<>();
    public LiveData<List<c.d0.s>> workInfos;

    public PoolPickerViewModel(Application application) {

        super(application);
        repository = SelectorRepository.getInstance(application);

        searchText.l(null);
        hideGenerated.l(false);
        selectedPools.l(new HashSet<>());
        loadPools();
        loadState.l(new LoadResult(LoadResult.State.LOADING, null));
        workInfos = k.b(application).a("oneTime");
    }

    public void loadPools() {

        loadState.l(new LoadResult(LoadResult.State.LOADING, null));

        StringBuilder entityQueryBuilder = new StringBuilder();
        List<String> arguments = new ArrayList<>();
        String searchText = this.searchText.d();
        String column;
        boolean whereClauseIsEmpty = true;
        boolean whereAdded = false;
        // Same token matching as the search screen: every token must match name or description.
        if (searchText != null) {
            entityQueryBuilder.append(" WHERE ");
            String[] tokens = searchText.split(" ");
            for (String token : tokens) {
                c.a0.z.w(entityQueryBuilder, !whereClauseIsEmpty);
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

        long[] excludedIds = this.excludedIds.d();
        // Excluded ids are added as a NOT IN list with one placeholder each; an empty array adds
        // nothing.
        if (excludedIds != null && excludedIds.length > 0) {
            if (!whereAdded) {
                entityQueryBuilder.append(" WHERE ");
                whereAdded = true;
            }
            c.a0.z.w(entityQueryBuilder, !whereClauseIsEmpty);
            column = "poolId";
            entityQueryBuilder.append(column);
            entityQueryBuilder.append(" NOT IN (");
            for (long excludeId : excludedIds) {
                entityQueryBuilder.append("?");
                entityQueryBuilder.append(",");
                arguments.add(excludeId + "");
                whereClauseIsEmpty = false;
            }
            // Drops the trailing comma after the last placeholder, e.g. "?,?," becomes "?,?".
            entityQueryBuilder.deleteCharAt(entityQueryBuilder.length() - 1);
            entityQueryBuilder.append(") ");
        }

        if (!whereAdded) {
            entityQueryBuilder.append(" WHERE ");
        }
        // only pools that are not system generated
        c.a0.z.w(entityQueryBuilder, !whereClauseIsEmpty);
        column = "system_generated";
        entityQueryBuilder.append(column);
        entityQueryBuilder.append(" <? ");
        arguments.add("1");

        String sortFormatted = "pool_name";

        entityQueryBuilder.append(" ORDER BY ");
        entityQueryBuilder.append(sortFormatted);

        c.y.a.a query = c.a0.z.t0(arguments, "SELECT * FROM pool ", entityQueryBuilder);

        FootballDaoImpl dao = (FootballDaoImpl) repository.dao;

        PoolTeamSourceFactory teamSourceFactory = new PoolTeamSourceFactory(dao, query);
        h_2.d_2 config = c.a0.z.s0();

        Executor fetchExecutor = c.c.a.a.a.e;
        Executor notifyExecutor = c.c.a.a.a.d;
        this.pagedPools = new c.u.f_2(fetchExecutor, null, teamSourceFactory,
                config, notifyExecutor, fetchExecutor).b;
    }

    /**
     * Never returns null; an unset selection gives a new empty set that is not stored back.
     */
    public Set<TeamListItem> getSelectedPools() {
        Set<TeamListItem> selectedTeams = this.selectedPools.d();
        if (selectedTeams == null) {
            selectedTeams = new HashSet<>();
        }
        return selectedTeams;
    }
}

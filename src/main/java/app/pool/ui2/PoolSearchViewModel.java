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
import java.util.List;
import java.util.concurrent.Executor;

public class PoolSearchViewModel extends a {
    public final SelectorRepository repository;
    public s<LoadResult> loadState = new s<>();

    public s<SortOrder> sortOrder = new s<>();

    public s<String> searchText = new s<>();

    public s<Boolean> refreshing = new s<>();

    public LiveData<List<c.d0.s>> workInfos;

    public LiveData<h_2<TeamListItem>> pagedPools;

    /**
     * loadPools runs before workInfos is set up, and LOADING is posted again after it.
     */
    public PoolSearchViewModel(Application application) {

        super(application);
        repository = SelectorRepository.getInstance(application);

        sortOrder.l(c.a0.z.j0(application));


        searchText.l(null);

        refreshing.l(false);

        loadPools();

        loadState.l(new LoadResult(LoadResult.State.LOADING, null));
        workInfos = k.b(application).a("oneTime");
    }

    public void loadPools() {

        loadState.l(new LoadResult(LoadResult.State.LOADING, null));

        StringBuilder entityQueryBuilder = new StringBuilder();

        List<String> arguments = new ArrayList<>();

        SortOrder sortOrder = this.sortOrder.d();
        // Falls back to the stored default sort when none has been chosen.
        if (sortOrder == null) {
            sortOrder = c.a0.z.j0(c_4);
        }

        String searchText = this.searchText.d();
        String sortFormatted = c.a0.z.v0(sortOrder.sortBy, sortOrder.ascending);

        String column;
        boolean whereClauseIsEmpty = true;
        // if no search text, then search all pools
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
                // Two arguments per token, one for each LIKE placeholder, e.g. "cup" becomes
                // "%cup%" twice.
                arguments.add("%" + token + "%");
                arguments.add("%" + token + "%");
                whereClauseIsEmpty = false;
            }
        }

        // A null sort falls back to ordering by pool name.
        if (sortFormatted == null) {
            sortFormatted = "pool_name";
        }
        entityQueryBuilder.append(" ORDER BY ");
        entityQueryBuilder.append(sortFormatted);

        c.y.a.a query = c.a0.z.t0(arguments, "SELECT * FROM pool ", entityQueryBuilder);

        FootballDaoImpl dao = (FootballDaoImpl) repository.dao;

        PoolTeamSourceFactory teamSourceFactory = new PoolTeamSourceFactory(dao, query);
        h_2.d_2 config = c.a0.z.s0();
        Executor fetchExecutor = c.c.a.a.a.e;
        Executor notifyExecutor = c.c.a.a.a.d;
        // Rebuilds the paged list, so observers must re-subscribe to the new pagedPools.
        this.pagedPools = new c.u.f_2(fetchExecutor, null, teamSourceFactory,
                config, notifyExecutor, fetchExecutor).b;
    }
}

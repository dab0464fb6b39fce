package app.pool.ui2;

import android.app.Application;
import android.database.sqlite.SQLiteConstraintException;

import c.q.a;
import c.q.s;

import app.data.json.SelectorRepository;
import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.model.item.PoolItem;
import app.model.item.TeamDetail;

import java.util.ArrayList;
import java.util.List;

public class PoolEditViewModel extends a {

    public SelectorRepository repository;
    /**
     * Current selected pool
     */
    public s<Pool> pool = new s<>();
    public s<List<PoolItem>> teamSelections = new s<>();
    public s<LoadResult> loadState = new s<>();

    public s<Boolean> saving = new s<>();
    public s<Boolean> creating = new s<>();
    public s<Boolean> dirty = new s<>();
    public s<Boolean> saved = new s<>();


    /**
     * Defaults: creating is true until a pool is loaded, so a new ViewModel means a new pool.
     */
    public PoolEditViewModel(Application application) {
        super(application);
        repository = SelectorRepository.getInstance(application);


        saving.l(false);
        creating.l(true);
        dirty.l(false);
        saved.l(false);
    }

    public boolean isSaving() {
        return saving.d() == null ? false : saving.d();
    }

    /**
     * Each id is looked up synchronously; new links get pool id 0 until saved.
     */
    public void addTeams(long[] teamIds) {
        List<PoolItem> teamSelections = this.teamSelections.d();
        if (teamSelections == null) {
            teamSelections = new ArrayList<>();
        }
        for (long id : teamIds) {
            TeamDetail team = repository.getTeamById(id);
            PoolTeam poolTeam = new PoolTeam(0L, team.getTeam().getId());
            PoolItem poolItem = new PoolItem();
            poolItem.setPoolTeam(poolTeam);
            poolItem.setTeamDetail(team);
            teamSelections.add(poolItem);
        }
        this.teamSelections.i(teamSelections);
        dirty.i(true);
    }

    public void savePool() {
        Pool pool = this.pool.d();
        // Only an existing pool with a positive id is written; otherwise saved is reported as true
        // at once.
        if (pool != null && pool.getId() > 0L) {
            try {
                long count = repository.insertFifaLinks(pool);
                // A zero count leaves saved unchanged, so observers get no update.
                if(count > 0){
                    saved.i(true);
                }
            } catch (SQLiteConstraintException e) {
                saved.i(false);
            }
        } else {
            saved.i(true);
        }

    }

    /**
     * Saves the pool, stores the newly added team links and removes the given ones.
     */
    public void saveSelection(List<PoolItem> selections, List<PoolItem> removedItems) {

        Pool pool = this.pool.d();
        if (pool == null) {
            pool = new Pool("", null);
        }
        // A new pool gets a time-based id first, then the id the repository returns.
        if (pool.getId() <= 0L) {
            pool.setId(System.currentTimeMillis());
            pool.setId(repository.saveFifaLink(pool));
        } else if (pool.isDirty()) {
            repository.deleteFifaLinks(pool);
        }
        List<PoolTeam> added = new ArrayList<>(), removed = new ArrayList<>();

        for (PoolItem selection : selections) {
            PoolTeam team = selection.getPoolTeam();
            // Links with an id of 0 or less are unsaved, take the pool's id and go to the added
            // list; saved links are left as they are.
            if (team.getId() <= 0L) {
                team.setPoolId(pool.getId());
            }
            if (team.getId() <= 0L) {
                added.add(team);
            }
        }

        for (PoolItem teamToRemove : removedItems) {
            removed.add(teamToRemove.getPoolTeam());
        }

        // The returned ids are matched to added by index, so the repository must return them in
        // input order.
        List<Long> savedIds = repository.saveTeamLinks(
                added.toArray(new PoolTeam[0]));

        repository.insertTeamLinks(removed.toArray(new PoolTeam[0]));

        this.pool.i(pool);
        saving.i(true);
        pool.setDirty(false);
        for (int i = 0; i < added.size(); i++) {
            final PoolTeam newTeam = added.get(i);
            newTeam.setPoolTeamId(savedIds.get(i));
            newTeam.setChanged(false);
        }

        dirty.i(false);
    }
}

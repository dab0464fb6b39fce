/*
 * Holds the state of editing one pool as LiveData: the pool itself, its team selections, and flags
 * for stored, creating, dirty and deleted. Writes go through the shared SelectorRepository.
 * PoolDetailLoader fills this state from the database, and addTeams appends unsaved team links and
 * marks the state dirty. saveSelection inserts or updates the pool, inserts new links, deletes
 * removed ones and marks everything clean, while deletePool reports its outcome through deleted.
 * Most updates use postValue, so getValue called right afterwards may still return the old value.
 */
package app.pool.ui2;

import android.app.Application;
import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.json.SelectorRepository;
import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.model.item.PoolItem;
import app.model.item.TeamDetail;

import java.util.ArrayList;
import java.util.List;

public class PoolEditViewModel extends AndroidViewModel {

    public SelectorRepository repository;
    /**
     * Current selected pool
     */
    public MutableLiveData<Pool> pool = new MutableLiveData<>();
    public MutableLiveData<List<PoolItem>> teamSelections = new MutableLiveData<>();
    public MutableLiveData<LoadResult> loadState = new MutableLiveData<>();

    public MutableLiveData<Boolean> stored = new MutableLiveData<>();
    public MutableLiveData<Boolean> creating = new MutableLiveData<>();
    public MutableLiveData<Boolean> dirty = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleted = new MutableLiveData<>();


    public PoolEditViewModel(Application application) {
        super(application);
        repository = SelectorRepository.getInstance(application);


        // setValue fixes the starting flags synchronously, so a new view model begins as an
        // unsaved pool being created.
        stored.setValue(false);
        creating.setValue(true);
        dirty.setValue(false);
        deleted.setValue(false);
    }

    public boolean isStored() {
        // An unset value reads as false.
        return stored.getValue() == null ? false : stored.getValue();
    }

    public void addTeams(long[] teamIds) {
        // The current list is changed in place and then reposted, so observers receive the same
        // list instance.
        List<PoolItem> teamSelections = this.teamSelections.getValue();
        if (teamSelections == null) {
            teamSelections = new ArrayList<>();
        }
        for (long id : teamIds) {
            TeamDetail team = repository.getTeamById(id);
            // saveSelection inserts any link whose id is zero or less after giving it the pool's
            // id.
            PoolTeam poolTeam = new PoolTeam(0L, team.getTeam().getId());
            PoolItem poolItem = new PoolItem();
            poolItem.setPoolTeam(poolTeam);
            poolItem.setTeamDetail(team);
            teamSelections.add(poolItem);
        }
        this.teamSelections.postValue(teamSelections);
        dirty.postValue(true);
    }

    public void deletePool() {
        Pool pool = this.pool.getValue();
        // Only an existing pool with a positive id is deleted; otherwise deleted is reported as true
        // at once.
        if (pool != null && pool.getId() > 0L) {
            try {
                // A constraint failure reported as SQLiteConstraintException posts false.
                long count = repository.deletePools(pool);
                // A zero count leaves deleted unchanged, so observers get no update.
                if(count > 0){
                    deleted.postValue(true);
                }
            } catch (SQLiteConstraintException e) {
                deleted.postValue(false);
            }
        } else {
            deleted.postValue(true);
        }

    }

    /**
     * Saves the pool, stores the newly added team links and removes the given ones.
     */
    public void saveSelection(List<PoolItem> selections, List<PoolItem> removedItems) {

        Pool pool = this.pool.getValue();
        if (pool == null) {
            // With no pool loaded, an unnamed pool is created and saved as a new one.
            pool = new Pool("", null);
        }
        if (pool.getId() <= 0L) {
            // The pool carries a time-based id while savePool runs, and the id savePool returns
            // then replaces it.
            pool.setId(System.currentTimeMillis());
            pool.setId(repository.savePool(pool));
        } else if (pool.isDirty()) {
            repository.updatePools(pool);
        }
        List<PoolTeam> added = new ArrayList<>(), removed = new ArrayList<>();

        for (PoolItem selection : selections) {
            PoolTeam team = selection.getPoolTeam();
            // By this point the pool has an id even if it was new, so unsaved links take it and
            // are queued for insertion.
            if (team.getId() <= 0L) {
                team.setPoolId(pool.getId());
            }
            if (team.getId() <= 0L) {
                added.add(team);
            }
        }

        // Removed items are deleted whatever their id is.
        for (PoolItem teamToRemove : removedItems) {
            removed.add(teamToRemove.getPoolTeam());
        }

        // savedIds is matched to added by index below, so it needs one id per link, in input
        // order.
        List<Long> savedIds = repository.saveTeamLinks(
                added.toArray(new PoolTeam[0]));

        repository.deleteTeamLinks(removed.toArray(new PoolTeam[0]));

        this.pool.postValue(pool);
        stored.postValue(true);
        pool.setDirty(false);
        for (int i = 0; i < added.size(); i++) {
            final PoolTeam newTeam = added.get(i);
            // Each inserted link takes its new id from the matching position in savedIds and is
            // marked unchanged.
            newTeam.setPoolTeamId(savedIds.get(i));
            newTeam.setChanged(false);
        }

        dirty.postValue(false);
    }
}

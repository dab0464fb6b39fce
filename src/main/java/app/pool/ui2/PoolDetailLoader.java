/*
 * Loads one pool and its team items from the Room database and publishes them into a
 * PoolEditViewModel's LiveData fields. It posts LOADING, then reads the pool row by id inside a
 * transaction. It collects the pool ids into a LongSparseArray, hands that map to the DAO's
 * fetchPoolItems, and builds a PoolListItem from the first row. Every result goes out through
 * postValue, which accepts calls from any thread. Of the load states, run posts only LOADING.
 */
package app.pool.ui2;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.json.DateFormatter;
import app.data.json.FootballDaoImpl;
import app.data.json.SelectorRepository;
import app.data.model.Pool;
import app.model.item.PoolItem;
import app.model.item.PoolListItem;

import java.util.ArrayList;
import java.util.List;

public class PoolDetailLoader implements Runnable {
    public final PoolEditViewModel viewModel;
    public final long poolId;

    public PoolDetailLoader(PoolEditViewModel viewModel, long poolId) {
        this.viewModel = viewModel;
        this.poolId = poolId;
    }

    @Override
    public void run() {
        // stored becomes true only when a pool row was found.
        boolean stored = false;
        viewModel.loadState.postValue(new LoadResult(LoadResult.State.LOADING, null));
        SelectorRepository repository = viewModel.repository;

        FootballDaoImpl dao = (FootballDaoImpl) repository.dao;
        // The second argument to acquire is the argument count; 1 matches the single placeholder
        // bound on the next line.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pool WHERE poolId= ?", 1);
        query.bindLong(1, poolId);
        // Everything from the read to setTransactionSuccessful runs in one transaction so the pool
        // row and its items match; endTransaction ends it even on failure.
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        PoolListItem poolDetails;
        try {
            Cursor cursor = DBUtil.query(dao.database, query, true, null);
            try {
                int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poolKey");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poolId");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pool_name");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int systemGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_generated");
                int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_MODIFIED");
                LongSparseArray<ArrayList<PoolItem>> itemsByPoolId = new LongSparseArray<>(10);
                // First pass: each distinct non-null pool id gets one empty list, so repeated rows
                // with the same id share that list.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(idIndex)) {
                        long id = cursor.getLong(idIndex);
                        if (itemsByPoolId.get(id) == null) {
                            itemsByPoolId.put(id, new ArrayList<>());
                        }
                    }
                }
                cursor.moveToPosition(-1);
                // The DAO receives the map, and the lists in it are read back below by pool id.
                dao.fetchPoolItems(itemsByPoolId);
                if (cursor.moveToFirst()) {
                    Pool loadedPool;
                    // A row whose six columns are all null gives a null pool, but poolDetails is
                    // still built, with the item list looked up or defaulted below.
                    if (cursor.isNull(keyIndex) && cursor.isNull(idIndex) && cursor.isNull(nameIndex)
                            && cursor.isNull(descriptionIndex) && cursor.isNull(systemGeneratedIndex)
                            && cursor.isNull(lastModifiedIndex)) {
                        loadedPool = null;
                    } else {
                        String name = cursor.getString(nameIndex);
                        String description = cursor.getString(descriptionIndex);
                        loadedPool = new Pool(name, description);
                        loadedPool.primaryKey = cursor.getLong(keyIndex);
                        loadedPool.setId(cursor.getLong(idIndex));
                        loadedPool.systemGenerated = cursor.getInt(systemGeneratedIndex);
                        // lastModified is parsed from its stored string form by DateFormatter.
                        loadedPool.lastModified = DateFormatter.parseDate(cursor.getString(lastModifiedIndex));
                    }
                    ArrayList<PoolItem> items;
                    if (!cursor.isNull(idIndex)) {
                        items = itemsByPoolId.get(cursor.getLong(idIndex));
                    } else {
                        items = null;
                    }
                    // A null id, or an id absent from the map, gives an empty list, so teams is
                    // never null.
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    poolDetails = new PoolListItem();
                    poolDetails.pool = loadedPool;
                    poolDetails.teams = items;
                } else {
                    poolDetails = null;
                }
                // Success is marked only after the row is built; if any read throws first,
                // endTransaction ends the transaction without committing it.
                dao.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // release returns the acquired query object to Room's shared pool, so it must not
                // be used afterwards.
                query.release();
            }
        } finally {
            dao.database.endTransaction();
        }

        Pool pool = null;
        List<PoolItem> teamSelections = null;
        // A found pool matches the database, so the pool is marked clean and each team link's
        // changed flag is cleared.
        if (poolDetails != null) {
            teamSelections = poolDetails.teams;
            pool = poolDetails.pool;
            stored = true;
            pool.dirty = false;
            for (PoolItem poolItem : teamSelections) {
                poolItem.poolTeam.changed = false;
            }
        }
        // When no row exists, pool and teamSelections are posted as null and stored as false; in
        // both cases creating and dirty are posted as false.
        viewModel.pool.postValue(pool);
        viewModel.teamSelections.postValue(teamSelections);
        viewModel.stored.postValue(stored);

        viewModel.creating.postValue(false);
        viewModel.dirty.postValue(false);

    }
}

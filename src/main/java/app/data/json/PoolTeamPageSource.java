/*
 * Turns one page of a Room limit/offset query over pools into TeamListItem objects, each holding a
 * Pool built from the row and the list of Teams for that pool's id. convertRows first makes an
 * empty team list per distinct poolId, hands that map to the dao's fetchTeamsByPool, rewinds the
 * cursor, and then builds one item per row with the list looked up from the map.
 */
package app.data.json;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.data.model.Pool;
import app.data.model.Team;
import app.model.item.TeamListItem;

import java.util.ArrayList;
import java.util.List;

public class PoolTeamPageSource extends LimitOffsetDataSource<TeamListItem> {
    public final PoolTeamSourceFactory factory;

    public PoolTeamPageSource(PoolTeamSourceFactory factory, RoomDatabase loadParams, SupportSQLiteQuery database, boolean inTransaction,
            String ... tables) {
        super(loadParams, database, inTransaction, tables);
        this.factory = factory;
    }

    @Override
    public List<TeamListItem> convertRows(Cursor cursor) {
        // Any column the query does not select has index -1 and falls back to null or is left
        // unset on the Pool.
        final int primaryKeyIndex_0                 = CursorUtil.getColumnIndex(cursor, "poolKey");
        final int idIndex_0                         = CursorUtil.getColumnIndex(cursor, "poolId");
        final int nameIndex_0                       = CursorUtil.getColumnIndex(cursor, "pool_name");
        final int descriptionIndex_0                = CursorUtil.getColumnIndex(cursor, "description");
        final int systemGeneratedIndex_0            = CursorUtil.getColumnIndex(cursor, "system_generated");
        final int lastModifiedIndex_0               = CursorUtil.getColumnIndex(cursor, "LAST_MODIFIED");
        // Keyed by poolId; each value is a list created here and later read back as the pool's
        // teams, so two rows with poolId 7 share one ArrayList instance.
        final LongSparseArray<ArrayList<Team>> _map_0 = new LongSparseArray<>(10);
        // Prepare one team list per pool so the teams are loaded in one batch
        while (cursor.moveToNext()) {
            if (!cursor.isNull(idIndex_0)) {
                final long _tmpKey;
                _tmpKey = cursor.getLong(idIndex_0);
                ArrayList<Team> _tmpTeamsCollection;
                _tmpTeamsCollection = _map_0.get(_tmpKey);
                if (_tmpTeamsCollection == null) {
                    _tmpTeamsCollection = new ArrayList<Team>();
                    _map_0.put(_tmpKey, _tmpTeamsCollection);
                }
            }
        }
        // Rewind so the second pass starts again at row 0, after fetchTeamsByPool has been given
        // every pool key of this page.
        cursor.moveToPosition(-1);
        factory.dao.fetchTeamsByPool(_map_0);
        final ArrayList<TeamListItem> _listResult = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            final Pool _item;
            // A Pool is built only if some selected column is non-null; otherwise pool is null but
            // the item is still added.
            final boolean _isNotNull = !((primaryKeyIndex_0 == -1 || cursor.isNull(primaryKeyIndex_0)) && (idIndex_0 == -1 || cursor.isNull(idIndex_0)) && (nameIndex_0 == -1 || cursor.isNull(nameIndex_0)) && (descriptionIndex_0 == -1 || cursor.isNull(descriptionIndex_0)) && (systemGeneratedIndex_0 == -1 || cursor.isNull(systemGeneratedIndex_0)) && (lastModifiedIndex_0 == -1 || cursor.isNull(lastModifiedIndex_0)));
            if (_isNotNull) {
                final String name;
                if (nameIndex_0 == -1) {
                    name = null;
                }  else  {
                    name = cursor.getString(nameIndex_0);
                }
                final String description;
                if (descriptionIndex_0 == -1) {
                    description = null;
                }  else  {
                    description = cursor.getString(descriptionIndex_0);
                }
                // Only name and description go through the constructor; key, id, system flag and
                // LAST_MODIFIED (parsed by DateFormatter) are set afterwards.
                _item = new Pool(name,description);
                if (primaryKeyIndex_0 != -1) {
                    _item.primaryKey = cursor.getLong(primaryKeyIndex_0);
                }
                if (idIndex_0 != -1) {
                    _item.setId(cursor.getLong(idIndex_0));
                }
                if (systemGeneratedIndex_0 != -1) {
                    _item.systemGenerated = cursor.getInt(systemGeneratedIndex_0);
                }
                if (lastModifiedIndex_0 != -1) {
                    final String _tmp;
                    _tmp = cursor.getString(lastModifiedIndex_0);
                    _item.lastModified = DateFormatter.parseDate(_tmp);
                }
            }  else  {
                _item =  null;
            }
            // The team list comes from the map by the row's poolId, not from _item, so it is
            // looked up even when pool is null.
            ArrayList<Team> _tmpTeams = null;
            if (!cursor.isNull(idIndex_0)) {
                final long _tmpKey_1;
                _tmpKey_1 = cursor.getLong(idIndex_0);
                _tmpTeams = _map_0.get(_tmpKey_1);
            }
            TeamListItem _result = new TeamListItem();
            _result.pool = _item;
            // A NULL poolId leaves _tmpTeams null; replacing it with an empty list means teams is
            // never null for callers.
            if(_tmpTeams == null) {
                _tmpTeams = new ArrayList<>();
            }
            _result.teams = _tmpTeams;
            _listResult.add(_result);
        }
        return _listResult;
    }
}

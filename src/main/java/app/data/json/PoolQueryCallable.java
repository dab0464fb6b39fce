/*
 * Turns the rows of a pool query on the FootballDaoImpl database into Pool objects holding a name,
 * id, key and system flag. Only four columns are read, so no last-modified date is set here. Each
 * Pool is built with null as its second constructor argument.
 */
package app.data.json;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.model.Pool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the pools returned by a query. The query is released when this object is finalized.
 * */

public class PoolQueryCallable implements Callable<List<Pool>> {

    public final FootballDaoImpl database;
    public final RoomSQLiteQuery query;

    public PoolQueryCallable(final FootballDaoImpl database, final RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public List<Pool> call() throws Exception {
        List<Pool> _result;

        final String _tmpPrimaryKey = "poolKey";
        final String _tmpId = "poolId";
        final String _tmpName =  "pool_name";
        final String _tmpSystemGenerated = "system_generated";

        String _tmpNameVal;

        final Cursor _cursor = DBUtil.query(database.database, query, false, null);
        try {
            // The order of columns in the SELECT does not matter, because each index is looked up
            // by name; a missing name throws.
            final int _cursorIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, _tmpId);
            final int _cursorIndexName = CursorUtil.getColumnIndexOrThrow(_cursor, _tmpName);
            final int _cursorIndexPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, _tmpPrimaryKey);
            final int _cursorIndexSystemGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, _tmpSystemGenerated);

            _result = new ArrayList<Pool>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                _tmpNameVal = _cursor.isNull(_cursorIndexName) ? null : _cursor.getString(_cursorIndexName);
                final Pool _item;
                // The second argument is left null, so whatever it carries is not loaded by this
                // reader.
                _item = new Pool(_tmpNameVal, null);
                // The id goes through setId, while the key and the flag are assigned directly as
                // fields.
                _item.setId(_cursor.getLong(_cursorIndexId));
                _item.primaryKey = _cursor.getLong(_cursorIndexPrimaryKey);
                _item.systemGenerated = _cursor.getInt(_cursorIndexSystemGenerated);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
        }
        // Returned after the cursor is closed; an empty result gives an empty list.
        return _result;
    }

    @Override
    public void finalize() {
        query.release();
    }
}

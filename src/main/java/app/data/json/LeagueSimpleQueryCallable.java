/*
 * Builds a list of League objects from a query run on the FootballDaoImpl database, reading the
 * same seven columns as the other league reader. Unlike that reader, it checks the name and logo
 * columns for SQL NULL and passes a Java null for them. It also returns only after the finally
 * block has closed the cursor. The query stays held until finalize releases it, so repeated calls
 * reuse it.
 */
package app.data.json;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.model.League;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the leagues returned by a query. The query is released when this object is finalized.
 * */

public class LeagueSimpleQueryCallable implements Callable<List<League>> {

    public final FootballDaoImpl database;
    public final RoomSQLiteQuery query;

    public LeagueSimpleQueryCallable(final FootballDaoImpl database, final RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public List<League> call() throws Exception {
        List<League> results;

        // These are the column names the SELECT must produce; if any is absent,
        // getColumnIndexOrThrow throws before the first row.
        final String _tmpPrimaryKey = "leagueKey";
        final String _tmpId = "leagueId";
        final String _tmpName =  "league_name";
        final String _tmpLogo = "league_logo";
        final String _tmpSecondaryLogo = "league_secondary_logo";
        final String _tmpLastModified = "LAST_MODIFIED";
        final String _tmpCountry = "country_id";

        // These locals are reused across iterations, and each loop pass overwrites all six before
        // the League is built, so no value carries over from one row to the next.
        long _tmpPrimaryKeyVal, _tmpIdVal, _tmpCountryVal;
        String _tmpNameVal, _tmpLogoVal, _tmpSecondaryLogoVal;

        final Cursor _cursor = DBUtil.query(database.database, query, false, null);
        try {
            final int _cursorIndexPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, _tmpPrimaryKey);
            final int _cursorIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, _tmpId);
            final int _cursorIndexName = CursorUtil.getColumnIndexOrThrow(_cursor, _tmpName);
            final int _cursorIndexLogo = CursorUtil.getColumnIndexOrThrow(_cursor, _tmpLogo);
            final int _cursorIndexLogoSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, _tmpSecondaryLogo);
            final int _cursorIndexCountry = CursorUtil.getColumnIndexOrThrow(_cursor, _tmpCountry);
            final int _cursorIndexLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, _tmpLastModified);

            results = new ArrayList<League>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                _tmpPrimaryKeyVal = _cursor.getLong(_cursorIndexPrimaryKey);
                _tmpIdVal = _cursor.getLong(_cursorIndexId);
                // The isNull checks make a NULL name or logo arrive explicitly as null, instead of
                // depending on what getString returns for NULL.
                _tmpNameVal = _cursor.isNull(_cursorIndexName) ? null : _cursor.getString(_cursorIndexName);
                _tmpLogoVal = _cursor.isNull(_cursorIndexLogo) ? null : _cursor.getString(_cursorIndexLogo);
                _tmpSecondaryLogoVal = _cursor.isNull(_cursorIndexLogoSecondary) ? null : _cursor.getString(_cursorIndexLogoSecondary);
                _tmpCountryVal = _cursor.getLong(_cursorIndexCountry);

                final League _item;

                _item = new League(_tmpNameVal, _tmpLogoVal, _tmpSecondaryLogoVal, _tmpCountryVal);
                _item.primaryKey = _tmpPrimaryKeyVal;
                _item.id = _tmpIdVal;
                // LAST_MODIFIED is read without an isNull check; DateFormatter.parseDate maps a
                // null string to Date(0).
                _item.lastModified = DateFormatter.parseDate(_cursor.getString(_cursorIndexLastModified));
                results.add(_item);
            }
        } finally {
            _cursor.close();
        }
        return results;
    }

    @Override
    public void finalize() {
        query.release();
    }
}

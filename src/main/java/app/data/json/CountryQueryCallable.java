/*
 * Runs a query against the database held by a FootballDaoImpl and turns each row into a Country.
 * The name goes through the constructor, and the key, id, system flag and last-modified date are
 * set afterwards. call() opens its own cursor and closes it in finally, so the instance can be run
 * more than once. The query is released only in finalize, when the object is collected.
 */
package app.data.json;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.model.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the countries returned by a query. The query is released when this object is finalized.
 * */

public class CountryQueryCallable implements Callable<List<Country>> {

    public final FootballDaoImpl database;

    public final RoomSQLiteQuery query;

    public CountryQueryCallable(final FootballDaoImpl database,
                                final RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }
    @Override
    public List<Country> call() throws Exception {
        final Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            // Each lookup throws if the query did not select that column, so the SELECT must
            // include all five names exactly as written.
            final int primaryKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryKey");
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country_name");
            final int systemGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_generated");
            final int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_MODIFIED");
            final List<Country> results = new ArrayList<Country>(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                final Country item = new Country(name);
                item.primaryKey = cursor.getLong(primaryKeyIndex);
                item.id = cursor.getLong(idIndex);
                item.systemGenerated = cursor.getInt(systemGeneratedIndex);
                // DateFormatter.parseDate turns a null or unparseable LAST_MODIFIED into the
                // epoch, Date(0), instead of failing the row.
                item.lastModified = DateFormatter.
                        parseDate(cursor.getString(lastModifiedIndex));
                results.add(item);
            }
            return results;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        query.release();
    }
}

/*
 * Reads League rows from a query over the FootballDaoImpl database. The name, both logos and the
 * country id go into the constructor, then the key, id and last-modified date are set on the
 * result. Unlike the country and FIFA readers, it selects no system_generated column. Each call()
 * closes its cursor in finally, even when a lookup throws, and the query is released only when
 * finalize runs.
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

public class LeagueQueryCallable implements Callable<List<League>> {

    public final FootballDaoImpl database;

    public final RoomSQLiteQuery query;

    public LeagueQueryCallable(final FootballDaoImpl database,
                               final RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public List<League> call() throws Exception {

        final Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            // getColumnIndexOrThrow makes these seven column names a contract with the SQL: if any
            // one is missing, the call aborts with an exception.
            final int primaryKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    "leagueKey");
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    "leagueId");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    "league_name");
            final int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    "league_logo");
            final int secondaryLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    "league_secondary_logo");
            final int countryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    "country_id");
            final int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                    "LAST_MODIFIED");

            String name;
            String logo;
            String secondaryLogo;
            long countryId;

            // Presized to cursor.getCount(); the loop appends rows in cursor order.
            final List<League> results = new ArrayList<League>(cursor.getCount());
            while (cursor.moveToNext()) {
                name = cursor.getString(nameIndex);
                logo = cursor.getString(logoIndex);
                secondaryLogo = cursor.getString(secondaryLogoIndex);
                countryId = cursor.getLong(countryIdIndex);

                final League item = new League(name, logo, secondaryLogo, countryId);
                item.primaryKey = cursor.getLong(primaryKeyIndex);
                item.id = cursor.getLong(idIndex);
                // DateFormatter.parseDate tries the T-separated pattern and then the
                // space-separated one, and falls back to Date(0).
                item.lastModified = DateFormatter.parseDate(cursor.getString(lastModifiedIndex));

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

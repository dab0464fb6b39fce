/*
 * Maps every row of a query on the FootballDaoImpl database to a FifaClub. The name and the two
 * logo columns go through the constructor, while the key, id, system flag and last-modified date
 * are set afterwards. The cursor is opened and closed within each call(). The query is kept until
 * finalize releases it, so the same instance can be run again.
 */
package app.data.json;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.model.FifaClub;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the FIFA entries returned by a query. The query is released when this object is finalized.
 * */

public class FifaQueryCallable implements Callable<List<FifaClub>> {

    public final FootballDaoImpl database;

    public final RoomSQLiteQuery query;

    public FifaQueryCallable(final FootballDaoImpl database,
                             final RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public List<FifaClub> call() throws Exception {
        final Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            // All seven columns are looked up once, before the loop; a query that lacks any of
            // them throws here, before any row is read.
            final int primaryKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifaKey");
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifaId");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifa_name");
            final int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifa_logo");
            final int secondaryLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifa_secondary_logo");
            final int systemGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_generated");
            final int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_MODIFIED");

            String name;
            String logo;
            String secondaryLogo;

            // The list is presized to the row count, so a query with no rows returns an empty
            // list, never null.
            final List<FifaClub> results = new ArrayList<FifaClub>(cursor.getCount());
            while (cursor.moveToNext()) {
                name = cursor.getString(nameIndex);
                logo = cursor.getString(logoIndex);
                secondaryLogo = cursor.getString(secondaryLogoIndex);

                final FifaClub item = new FifaClub(name, logo, secondaryLogo);
                item.primaryKey = cursor.getLong(primaryKeyIndex);
                item.id = cursor.getLong(idIndex);
                item.systemGenerated = cursor.getInt(systemGeneratedIndex);
                // Null or unreadable text becomes Date(0) through DateFormatter's fallback.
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

/*
 * Loads the fifa_league rows of one FIFA edition, sorted by name, and posts them to the view
 * model's leagueItems as TeamBundles. Each bundle also carries the row's FifaClub and
 * LeagueDetail. The read runs in one transaction and makes two passes over the same cursor. The
 * first pass collects the referenced ids, the DAO fetch methods are called with them, and the
 * second pass builds one bundle per row.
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
import app.data.model.FifaClub;
import app.data.model.FifaLeague;
import app.model.item.LeagueDetail;
import app.model.item.TeamBundle;

import java.util.ArrayList;

public class LeagueLoadTask implements Runnable {
    public final TeamSelectViewModel viewModel;
    public final FifaClub fifaItem;

    public LeagueLoadTask(TeamSelectViewModel vm, FifaClub fifaClub) {
        viewModel = vm;
        fifaItem = fifaClub;
    }

    @Override
    public void run() {
        SelectorRepository repository = viewModel.repository;
        long fifaId = fifaItem.id;
        FootballDaoImpl dao = (FootballDaoImpl) repository.dao;
        // The single ? is bound at 1-based index 1 to the id of fifaItem.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fifa_league WHERE fifa_id= ? ORDER BY fifa_league_name", 1);
        query.bindLong(1, fifaId);
        dao.database.assertNotSuspendingTransaction();
        // endTransaction in the outer finally always runs, and it rolls back unless
        // setTransactionSuccessful was reached.
        dao.database.beginTransaction();
        ArrayList<TeamBundle> items;
        try {
            Cursor cursor = DBUtil.query(dao.database, query, true, null);
            try {
                int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifaLeagueKey");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifaLeagueId");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifa_league_name");
                int normalNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifa_league_name_normal");
                int leagueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "league_id");
                int fifaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifa_id");
                int systemGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_generated");
                int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_MODIFIED");

                // Collect the related ids first so the relations can be loaded in bulk
                LongSparseArray<FifaClub> fifas = new LongSparseArray<>(10);
                LongSparseArray<LeagueDetail> leagues = new LongSparseArray<>(10);
                while (cursor.moveToNext()) {
                    // Only keys matter in this pass, so values stay null; three rows with fifa_id
                    // 2 leave one key.
                    if (!cursor.isNull(fifaIdIndex)) {
                        fifas.put(cursor.getLong(fifaIdIndex), null);
                    }
                    if (!cursor.isNull(leagueIdIndex)) {
                        leagues.put(cursor.getLong(leagueIdIndex), null);
                    }
                }
                // Rewinds to before the first row; without it the second loop's moveToNext returns
                // false at once and the list stays empty.
                cursor.moveToPosition(-1);
                dao.fetchFifaClubs(fifas);
                dao.fetchLeagueDetails(leagues);

                items = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    FifaLeague fifaLeague = null;
                    // A FifaLeague is built only if at least one of its columns is non-null;
                    // otherwise the bundle's fifaLeague stays null.
                    if (!cursor.isNull(keyIndex) || !cursor.isNull(idIndex) || !cursor.isNull(nameIndex)
                            || !cursor.isNull(normalNameIndex) || !cursor.isNull(leagueIdIndex)
                            || !cursor.isNull(fifaIdIndex) || !cursor.isNull(systemGeneratedIndex)
                            || !cursor.isNull(lastModifiedIndex)) {
                        fifaLeague = new FifaLeague(cursor.getString(nameIndex), cursor.getLong(leagueIdIndex), cursor.getLong(fifaIdIndex));
                        fifaLeague.primaryKey = cursor.getLong(keyIndex);
                        fifaLeague.id = cursor.getLong(idIndex);
                        cursor.getString(normalNameIndex);
                        fifaLeague.systemGenerated = cursor.getInt(systemGeneratedIndex);
                        fifaLeague.lastModified = DateFormatter.parseDate(cursor.getString(lastModifiedIndex));
                    }
                    // A null id column gives a null relation; an id that got no value during the
                    // fetch also reads back as null.
                    FifaClub fifa = !cursor.isNull(fifaIdIndex) ? fifas.get(cursor.getLong(fifaIdIndex)) : null;
                    LeagueDetail league = !cursor.isNull(leagueIdIndex) ? leagues.get(cursor.getLong(leagueIdIndex)) : null;

                    TeamBundle item = new TeamBundle();
                    item.fifaLeague = fifaLeague;
                    item.fifa = fifa;
                    item.leagueDetail = league;
                    items.add(item);
                }
                // This is reached only if reading every row succeeded; any exception skips it, and
                // the transaction is rolled back.
                dao.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            dao.database.endTransaction();
        }
        // postValue may be called from any thread, unlike setValue; the list reaches observers on
        // the main thread.
        viewModel.leagueItems.postValue(items);
    }
}

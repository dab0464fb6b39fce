/*
 * Loads one stored team by id, with its squad and pool entries, and publishes the result through
 * the view model's LiveData. run reads the team row inside a Room transaction and collects its
 * team id. It lets the DAO fill squad and pool lists keyed by that id, then builds a SquadList
 * from the first row. It then clears the change flags on everything loaded and posts the team,
 * squad, pools and status flags; postValue lets run execute off the main thread.
 */
package app.pool.ui2;

import android.database.Cursor;

import app.data.json.DateFormatter;
import app.data.json.FootballDaoImpl;
import app.data.model.Team;
import app.model.item.TeamPoolItem;
import app.model.item.SquadItem;
import app.model.item.SquadList;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamLoader implements Runnable {
    public final long teamId;
    public final TeamSelectViewModel viewModel;

    public TeamLoader(TeamSelectViewModel viewModel, long teamId) {
        this.viewModel = viewModel;
        this.teamId = teamId;
    }

    @Override
    public void run() {
        LoadResult.State loading = LoadResult.State.LOADING;

        // Both save and delete results are reset to LOADING before the read starts.
        viewModel.saveResult.postValue(new LoadResult(loading, null));
        viewModel.deleteResult.postValue(new LoadResult(loading, null));

        FootballDaoImpl dao = (FootballDaoImpl) viewModel.repository.dao;
        // The query has one placeholder, bound just below; the query object goes back to Room's
        // pool in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM team WHERE teamId= ?", 1);
        query.bindLong(1, teamId);
        // Room rejects this blocking read on a thread holding a suspending transaction. The
        // explicit transaction keeps the team row and the DAO's relation reads consistent.
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();

        SquadList squadList;
        try {
            Cursor cursor = DBUtil.query(dao.database, query, true, null);
            try {
                // Each lookup throws if the column is absent from the result.
                int teamKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamKey");
                int teamIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
                int teamNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "team_name");
                int teamLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "team_logo");
                int secondaryLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "team_secondary_logo");
                int systemGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_generated");
                int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_MODIFIED");

                // collect the team ids whose squad and club relations are fetched below
                LongSparseArray<ArrayList<SquadItem>> squadItems = new LongSparseArray<>(10);
                LongSparseArray<ArrayList<TeamPoolItem>> clubItems = new LongSparseArray<>(10);
                // First pass: an empty list is registered for each distinct non-null teamId, and
                // the DAO fetches receive these maps. Rows whose teamId is null get no list.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(teamIdIndex)) {
                        long id = cursor.getLong(teamIdIndex);
                        if (squadItems.get(id) == null) {
                            squadItems.put(id, new ArrayList<>());
                        }
                    }
                    if (!cursor.isNull(teamIdIndex)) {
                        long id = cursor.getLong(teamIdIndex);
                        if (clubItems.get(id) == null) {
                            clubItems.put(id, new ArrayList<>());
                        }
                    }
                }
                // Rewinds the cursor after the collection pass, before rows are read again.
                cursor.moveToPosition(-1);
                dao.fetchSquadItems(squadItems);
                dao.fetchTeamPoolItems(clubItems);

                // Only the first row becomes the result; with no matching row, squadList stays
                // null.
                if (cursor.moveToFirst()) {
                    Team loadedTeam;
                    // A row with every team column null yields a null Team rather than one built
                    // from nulls.
                    if (cursor.isNull(teamKeyIndex) && cursor.isNull(teamIdIndex) && cursor.isNull(teamNameIndex)
                            && cursor.isNull(teamLogoIndex) && cursor.isNull(secondaryLogoIndex)
                            && cursor.isNull(systemGeneratedIndex) && cursor.isNull(lastModifiedIndex)) {
                        loadedTeam = null;
                    } else {
                        String teamName = cursor.getString(teamNameIndex);
                        String teamLogo = cursor.getString(teamLogoIndex);
                        String secondaryLogo = cursor.getString(secondaryLogoIndex);
                        loadedTeam = new Team(teamName, teamLogo, secondaryLogo);
                        loadedTeam.rowId = cursor.getLong(teamKeyIndex);
                        loadedTeam.teamId = cursor.getLong(teamIdIndex);
                        loadedTeam.systemGenerated = cursor.getInt(systemGeneratedIndex);
                        loadedTeam.lastModified = DateFormatter.parseDate(cursor.getString(lastModifiedIndex));
                    }

                    ArrayList<SquadItem> loadedSquad;
                    if (!cursor.isNull(teamIdIndex)) {
                        loadedSquad = squadItems.get(cursor.getLong(teamIdIndex));
                    } else {
                        loadedSquad = null;
                    }
                    // A team with no fetched entries gets empty lists, so the loops below never
                    // see null squad or pools.
                    if (loadedSquad == null) {
                        loadedSquad = new ArrayList<>();
                    }

                    ArrayList<TeamPoolItem> loadedClubs;
                    if (!cursor.isNull(teamIdIndex)) {
                        loadedClubs = clubItems.get(cursor.getLong(teamIdIndex));
                    } else {
                        loadedClubs = null;
                    }
                    if (loadedClubs == null) {
                        loadedClubs = new ArrayList<>();
                    }

                    squadList = new SquadList();
                    squadList.team = loadedTeam;
                    squadList.squad = loadedSquad;
                    squadList.pools = loadedClubs;
                } else {
                    squadList = null;
                }
                // Marked before the finally blocks; endTransaction commits only when this line was
                // reached, so any exception above rolls the transaction back.
                dao.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            dao.database.endTransaction();
        }

        Team team = null;
        List<SquadItem> squad = null;
        List<TeamPoolItem> pools = null;
        boolean savedFlag = false;
        if (squadList != null) {
            team = squadList.team;
            squad = squadList.squad;
            pools = squadList.pools;

            // Clears the changed and dirty flags on the team, on each squad rating and on each
            // pool team, so nothing just loaded starts out marked as modified.
            team.changed = false;
            for (SquadItem squadItem : squad) {
                squadItem.teamRating.dirty = false;
            }
            for (TeamPoolItem clubItem : pools) {
                clubItem.poolTeam.changed = false;
            }

            // savedFlag is true only when a team row was found; otherwise nulls and false are
            // posted.
            savedFlag = true;
        }

        viewModel.currentTeam.postValue(team);
        viewModel.teamItems.postValue(squad);
        viewModel.pools.postValue(pools);

        viewModel.savedFlag.postValue(savedFlag);

        // editable and loading are posted false whether or not a team was found.
        viewModel.editable.postValue(false);
        viewModel.loading.postValue(false);
    }
}

/*
 * Loads pages of teams for the paging library and attaches a squad list to each. convertRows makes
 * two passes over each page's cursor. The first collects the distinct team ids into a map of empty
 * lists, and the DAO's fetchSquadItems is then handed that map in one call. The second pass builds
 * a TeamDetail for each row, taking its squad from the map. The factory field is how the source
 * reaches the DAO.
 */
package app.data.json;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.data.model.Team;
import app.model.item.SquadItem;
import app.model.item.TeamDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged source of teams, each paired with the squad entries loaded for its team id.
 * */

public class TeamDataSource extends LimitOffsetDataSource<TeamDetail> {

    /**
     * Gives access to factory.database, whose fetchSquadItems is called once per page.
     */
    public final TeamDataSourceFactory factory;

    public TeamDataSource(final TeamDataSourceFactory databaseQueryFactory,
                              final RoomDatabase db,
                              final SupportSQLiteQuery definition,
                              final boolean inTransaction,
                              final String... tableNames) {

        // LimitOffsetDataSource runs the query with LIMIT and OFFSET for each page and watches
        // tableNames, so a change in any of those tables invalidates this source.
        super(db, definition, inTransaction, tableNames);
        this.factory = databaseQueryFactory;
    }

    //Builds a team with its squad for every row; a row with only null team columns gets no team
    @Override
    public List<TeamDetail> convertRows(final Cursor cursor) {

        // getColumnIndex returns -1 for a column the query did not select; the later checks
        // against -1 let such columns be skipped.
        final int teamKeyCol = CursorUtil.getColumnIndex(cursor, "teamKey");
        final int teamIdCol = CursorUtil.getColumnIndex(cursor, "teamId");

        final int teamCol =  CursorUtil.getColumnIndex(cursor , "team_name");
        final int logoCol = CursorUtil.getColumnIndex(cursor, "team_logo");
        final int logoSecondaryCol = CursorUtil.getColumnIndex(cursor, "team_secondary_logo");

        final int sysGenCol = CursorUtil.getColumnIndex(cursor, "system_generated");
        final int lastModifiedCol = CursorUtil.getColumnIndex(cursor, "LAST_MODIFIED");

        String name;
        String logo;
        String logoSecondary;
        long teamId;

        final LongSparseArray<ArrayList<SquadItem>> squadMap = new LongSparseArray<>(10);

        // This is the same cursor object, not a copy: the first pass moves its position, which is
        // why the position is reset below.
        final Cursor cursorCopy = cursor;

        //Make an empty squad list for every team id in the result
        while (cursorCopy.moveToNext()) {
            // Rows without a team id get no map entry. Repeated ids share one list, so two rows
            // for team 7 both see the same squad.
            if (cursorCopy.isNull(teamIdCol)) {
                continue;
            }
            teamId = cursorCopy.getLong(teamIdCol);

            ArrayList<SquadItem> fifaEntities = squadMap.get(teamId);
            if (fifaEntities == null) {
                fifaEntities = new ArrayList<>();
                squadMap.put(teamId, fifaEntities);
            }
        }
        // Rewinds to before the first row; without this, the second loop's first moveToNext would
        // fail and the page would come back empty.
        cursorCopy.moveToPosition(-1);

        factory.database.fetchSquadItems(squadMap);

        final List<TeamDetail> results = new ArrayList<TeamDetail>(cursor.getCount());
        ArrayList<SquadItem> squad;
        while (cursor.moveToNext()) {

            Team item;
            // A team is built if any selected team column is non-null; when every one of them is
            // NULL, the detail holds a null team.
            if ((teamKeyCol != -1 && !cursor.isNull(teamKeyCol)) ||
                    (teamIdCol != -1 && !cursor.isNull(teamIdCol)) ||
                    (teamCol != -1 && !cursor.isNull(teamCol)) ||
                    (logoCol != -1 && !cursor.isNull(logoCol)) ||
                    (logoSecondaryCol != -1 && !cursor.isNull(logoSecondaryCol)) ||
                    (sysGenCol != -1 && !cursor.isNull(sysGenCol)) ||
                    (lastModifiedCol != -1 && !cursor.isNull(lastModifiedCol))) {

                name = teamCol == -1 ? null :
                        cursor.getString(teamCol);
                logo = logoCol == -1 ? null :
                        cursor.getString(logoCol);
                logoSecondary = logoSecondaryCol == -1 ? null :
                        cursor.getString(logoSecondaryCol);

                item = new Team(name, logo, logoSecondary);
                if (teamKeyCol != -1) {
                    item.rowId = cursor.getLong(teamKeyCol);
                }
                if (teamIdCol != -1) {
                    item.teamId = cursor.getLong(teamIdCol);
                }
                if (sysGenCol != -1) {
                    item.systemGenerated = cursor.getInt(sysGenCol);
                }
                if (lastModifiedCol != -1) {
                    item.lastModified = DateFormatter.parseDate(cursor.getString(lastModifiedCol));
                }
            } else {
                item = null;
            }

            if (!cursor.isNull(teamIdCol)) {
                teamId = cursor.getLong(teamIdCol);
                squad = squadMap.get(teamId);
            } else {
                squad = null;
            }

            // A row with a null team id, or with an id that has no list, still gets an empty squad
            // rather than null.
            if (squad == null) {
                squad = new ArrayList<>();
            }

            final TeamDetail detail = new TeamDetail();
            detail.team = item;
            detail.squad = squad;
            results.add(detail);
        }
        return results;
    }
}

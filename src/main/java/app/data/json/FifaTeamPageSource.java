/*
 * Turns one page of a Room limit/offset query into SquadItem objects, each pairing a TeamRating
 * built from the row with a Team and a TeamBundle looked up by the row's foreign keys. convertRows
 * makes two passes over the cursor: the first gathers the team and league keys into maps, the
 * factory's dao is then handed those maps, and the second pass builds the items and reads the
 * related objects back out of the same maps. FifaTeamSourceFactory creates each instance and
 * supplies the dao.
 */
package app.data.json;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.data.model.Team;
import app.data.model.TeamRating;
import app.model.item.SquadItem;
import app.model.item.TeamBundle;

import java.util.ArrayList;
import java.util.List;

public class FifaTeamPageSource extends LimitOffsetDataSource<SquadItem> {
    /**
     * Kept so convertRows can reach the dao that loads the related Team and TeamBundle rows.
     */
    public final FifaTeamSourceFactory factory;

    /**
     * The RoomDatabase arrives as loadParams and the query as database; the parent class runs the
     * query with LIMIT/OFFSET paging and invalidates this source when any of the named tables
     * changes.
     */
    public FifaTeamPageSource(FifaTeamSourceFactory factory, RoomDatabase loadParams, SupportSQLiteQuery database, boolean inTransaction,
            String ... tables) {
        super(loadParams, database, inTransaction, tables);
        this.factory = factory;
    }

    @Override
    public List<SquadItem> convertRows(Cursor cursor) {
        // CursorUtil.getColumnIndex returns -1 for a column the query does not select, and every
        // later read checks for -1, so a missing column falls back to 0, 0.0f or null instead of
        // throwing.
        final int primaryKeyIndex_0                 = CursorUtil.getColumnIndex(cursor, "fifaTeamKey");
        final int idIndex_0                         = CursorUtil.getColumnIndex(cursor, "fifaTeamId");
        final int teamIdIndex_0                     = CursorUtil.getColumnIndex(cursor, "team_id");
        final int nameIndex_0                       = CursorUtil.getColumnIndex(cursor, "fifa_team_name");
        final int nameNormalIndex_0                 = CursorUtil.getColumnIndex(cursor, "fifa_team_name_normal");
        final int attackRatingIndex_0               = CursorUtil.getColumnIndex(cursor, "attack");
        final int midfieldRatingIndex_0             = CursorUtil.getColumnIndex(cursor, "midfield");
        final int defenceRatingIndex_0              = CursorUtil.getColumnIndex(cursor, "defence");
        final int overallRatingIndex_0              = CursorUtil.getColumnIndex(cursor, "overall");
        final int teamRatingIndex_0                 = CursorUtil.getColumnIndex(cursor, "rating");
        final int fifaLeagueIdIndex_0               = CursorUtil.getColumnIndex(cursor, "fifa_league_id");
        final int systemGeneratedIndex_0            = CursorUtil.getColumnIndex(cursor, "system_generated");
        final int lastModifiedIndex_0               = CursorUtil.getColumnIndex(cursor, "LAST_MODIFIED");
        // Keys are team_id values, each put with a null value; the second pass reads Teams back
        // from this map after fetchTeams receives it, so a key left unfilled yields a null team.
        // Duplicate ids collapse into one entry.
        final LongSparseArray<Team> _map_0 = new LongSparseArray<>(10);
        // Same scheme for fifa_league_id keys, read back as TeamBundle after fetchTeamBundles.
        final LongSparseArray<TeamBundle> _map_1 = new LongSparseArray<>(10);
        // Collect the relation keys first so the related rows are loaded in one batch
        while (cursor.moveToNext()) {
            if (!cursor.isNull(teamIdIndex_0)) {
                final long _tmpKey;
                _tmpKey = cursor.getLong(teamIdIndex_0);
                _map_0.put(_tmpKey, null);
            }
            if (!cursor.isNull(fifaLeagueIdIndex_0)) {
                final long _tmpKey_0;
                _tmpKey_0 = cursor.getLong(fifaLeagueIdIndex_0);
                _map_1.put(_tmpKey_0, null);
            }
        }
        // Rewinds to before the first row so the second moveToNext loop starts at row 0; without
        // it that loop would see no rows.
        cursor.moveToPosition(-1);
        // Both fetches must run between the passes: the maps hold every key of this page only
        // after the first pass, and the second pass reads their results.
        factory.dao.fetchTeams(_map_0);
        factory.dao.fetchTeamBundles(_map_1);
        final ArrayList<SquadItem> _listResult = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            final TeamRating _item;
            // True when at least one selected column of the row is non-null; a row whose columns
            // are all NULL or absent gets a null teamRating but still produces a SquadItem. For
            // example, a row with only team_id = 5 set still builds a TeamRating with 0.0f ratings
            // and a null name.
            final boolean _isNotNull = !((primaryKeyIndex_0 == -1 || cursor.isNull(primaryKeyIndex_0)) && (idIndex_0 == -1 || cursor.isNull(idIndex_0)) && (teamIdIndex_0 == -1 || cursor.isNull(teamIdIndex_0)) && (nameIndex_0 == -1 || cursor.isNull(nameIndex_0)) && (nameNormalIndex_0 == -1 || cursor.isNull(nameNormalIndex_0)) && (attackRatingIndex_0 == -1 || cursor.isNull(attackRatingIndex_0)) && (midfieldRatingIndex_0 == -1 || cursor.isNull(midfieldRatingIndex_0)) && (defenceRatingIndex_0 == -1 || cursor.isNull(defenceRatingIndex_0)) && (overallRatingIndex_0 == -1 || cursor.isNull(overallRatingIndex_0)) && (teamRatingIndex_0 == -1 || cursor.isNull(teamRatingIndex_0)) && (fifaLeagueIdIndex_0 == -1 || cursor.isNull(fifaLeagueIdIndex_0)) && (systemGeneratedIndex_0 == -1 || cursor.isNull(systemGeneratedIndex_0)) && (lastModifiedIndex_0 == -1 || cursor.isNull(lastModifiedIndex_0)));
            if (_isNotNull) {
                final long team_id;
                if (teamIdIndex_0 == -1) {
                    team_id = 0;
                }  else  {
                    team_id = cursor.getLong(teamIdIndex_0);
                }
                final String fifa_team_name;
                if (nameIndex_0 == -1) {
                    fifa_team_name = null;
                }  else  {
                    fifa_team_name = cursor.getString(nameIndex_0);
                }
                final float attack;
                if (attackRatingIndex_0 == -1) {
                    attack = 0.0f;
                }  else  {
                    attack = cursor.getFloat(attackRatingIndex_0);
                }
                final float midfield;
                if (midfieldRatingIndex_0 == -1) {
                    midfield = 0.0f;
                }  else  {
                    midfield = cursor.getFloat(midfieldRatingIndex_0);
                }
                final float defence;
                if (defenceRatingIndex_0 == -1) {
                    defence = 0.0f;
                }  else  {
                    defence = cursor.getFloat(defenceRatingIndex_0);
                }
                final float overall;
                if (overallRatingIndex_0 == -1) {
                    overall = 0.0f;
                }  else  {
                    overall = cursor.getFloat(overallRatingIndex_0);
                }
                final float rating;
                if (teamRatingIndex_0 == -1) {
                    rating = 0.0f;
                }  else  {
                    rating = cursor.getFloat(teamRatingIndex_0);
                }
                final long fifa_league_id;
                if (fifaLeagueIdIndex_0 == -1) {
                    fifa_league_id = 0;
                }  else  {
                    fifa_league_id = cursor.getLong(fifaLeagueIdIndex_0);
                }
                // The constructor takes the eight values above; key, id, system flag and
                // last-modified date are set on the instance afterwards.
                _item = new TeamRating(team_id,fifa_team_name,attack,midfield,defence,overall,rating,fifa_league_id);
                if (primaryKeyIndex_0 != -1) {
                    _item.primaryKey = cursor.getLong(primaryKeyIndex_0);
                }
                if (idIndex_0 != -1) {
                    _item.setId(cursor.getLong(idIndex_0));
                }
                if (nameNormalIndex_0 != -1) {
                    cursor.getString(nameNormalIndex_0);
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
            final Team _itemTeam_fifaTeamPoolIdRelation_;
            // The relation is resolved from the row's raw key, independent of _isNotNull, so a row
            // with a null TeamRating can still carry its Team.
            if (!cursor.isNull(teamIdIndex_0)) {
                final long _tmpKey_fifaTeamPoolIdRelation;
                _tmpKey_fifaTeamPoolIdRelation = cursor.getLong(teamIdIndex_0);
                _itemTeam_fifaTeamPoolIdRelation_ = _map_0.get(_tmpKey_fifaTeamPoolIdRelation);
            }  else  {
                _itemTeam_fifaTeamPoolIdRelation_ = null;
            }
            final TeamBundle _itemTeamBundle_fifaTeamLeagueRelation_;
            // A NULL fifa_league_id leaves details null without touching the map.
            if (!cursor.isNull(fifaLeagueIdIndex_0)) {
                final long _tmpKey_fifaTeamLeagueRelation;
                _tmpKey_fifaTeamLeagueRelation = cursor.getLong(fifaLeagueIdIndex_0);
                _itemTeamBundle_fifaTeamLeagueRelation_ = _map_1.get(_tmpKey_fifaTeamLeagueRelation);
            }  else  {
                _itemTeamBundle_fifaTeamLeagueRelation_ = null;
            }
            // Every cursor row gives exactly one SquadItem, so the list size equals
            // cursor.getCount(); teamRating, team and details may each be null.
            SquadItem _result = new SquadItem();
            _result.teamRating = _item;
            _result.team = _itemTeam_fifaTeamPoolIdRelation_;
            _result.details = _itemTeamBundle_fifaTeamLeagueRelation_;
            _listResult.add(_result);
        }
        return _listResult;
    }
}

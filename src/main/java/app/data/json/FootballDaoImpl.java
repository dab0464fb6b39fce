/*
 * Stores and loads the football catalogue in a Room database: countries, clubs of the `fifa`
 * table, teams, team ratings, leagues, `fifa_league` rows, pools, and the pool_team links between
 * pools and teams. The constructor builds one insert, one delete and one update adapter per table,
 * and each write method runs one of them inside its own transaction on the shared database. The
 * single-row getters read the first row whose id column matches. The fetch methods load relations:
 * each takes a LongSparseArray whose keys are the ids wanted, runs IN queries of at most 999 keys,
 * and fills or appends values. They call one another, so a PoolItem can carry a TeamDetail whose
 * squad entries carry a Team and a TeamBundle with its club, league and country.
 */
package app.data.json;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.Country;
import app.data.model.FifaClub;
import app.data.model.FifaLeague;
import app.data.model.League;
import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.data.model.Team;
import app.data.model.TeamRating;
import app.model.item.TeamPoolItem;
import app.model.item.PoolItem;
import app.model.item.LeagueDetail;
import app.model.item.SquadItem;
import app.model.item.TeamBundle;
import app.model.item.TeamDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every field is final and set in the constructor, and the class keeps no other state. The result
 * of each call therefore depends only on its arguments and on what the database holds at that
 * moment.
 */
public final class FootballDaoImpl implements FootballDao {

	/**
	 * The one database that every adapter, transaction and query in this class uses. The write
	 * methods open and close their transactions on it, and the fetch and get methods run their
	 * queries against it.
	 */
	public final RoomDatabase database;
	/**
	 * One insert adapter per table. Each binds its entity's fields by position into an INSERT OR
	 * IGNORE statement, so the order of the bind calls must match the column list in createQuery
	 * exactly. A new column needs a bind at the matching index in both the insert adapter and the
	 * update adapter for that table.
	 */
	public final EntityInsertionAdapter<Country> countryInsertionAdapter;
	public final EntityInsertionAdapter<FifaClub> fifaInsertionAdapter;
	public final EntityInsertionAdapter<Team> teamInsertionAdapter;
	public final EntityInsertionAdapter<TeamRating> fifaTeamInsertionAdapter;
	public final EntityInsertionAdapter<League> leagueInsertionAdapter;
	public final EntityInsertionAdapter<FifaLeague> fifaLeagueInsertionAdapter;
	public final EntityInsertionAdapter<Pool> poolInsertionAdapter;
	public final EntityInsertionAdapter<PoolTeam> poolTeamInsertionAdapter;
	/**
	 * One delete adapter per table. Each binds only the entity's key (primaryKey, or rowId for
	 * Team and PoolTeam) and deletes by the table's Key column, so no other field of the passed
	 * entity affects which row is removed.
	 */
	public final EntityDeletionOrUpdateAdapter<Country> countryDeletionAdapter;
	public final EntityDeletionOrUpdateAdapter<FifaClub> fifaDeletionAdapter;
	public final EntityDeletionOrUpdateAdapter<Team> teamDeletionAdapter;
	public final EntityDeletionOrUpdateAdapter<TeamRating> fifaTeamDeletionAdapter;
	public final EntityDeletionOrUpdateAdapter<League> leagueDeletionAdapter;
	public final EntityDeletionOrUpdateAdapter<FifaLeague> fifaLeagueDeletionAdapter;
	public final EntityDeletionOrUpdateAdapter<Pool> poolDeletionAdapter;
	public final EntityDeletionOrUpdateAdapter<PoolTeam> poolTeamDeletionAdapter;
	/**
	 * The update adapters share the EntityDeletionOrUpdateAdapter type with the deletes but carry
	 * UPDATE OR IGNORE statements that rewrite every column. Each binds the key twice: first as
	 * the new value of the Key column, and last for the WHERE match.
	 */
	public final EntityDeletionOrUpdateAdapter<Country> countryUpdateAdapter;
	public final EntityDeletionOrUpdateAdapter<FifaClub> fifaUpdateAdapter;
	public final EntityDeletionOrUpdateAdapter<Team> teamUpdateAdapter;
	public final EntityDeletionOrUpdateAdapter<TeamRating> fifaTeamUpdateAdapter;
	public final EntityDeletionOrUpdateAdapter<League> leagueUpdateAdapter;
	public final EntityDeletionOrUpdateAdapter<FifaLeague> fifaLeagueUpdateAdapter;
	public final EntityDeletionOrUpdateAdapter<Pool> poolUpdateAdapter;
	public final EntityDeletionOrUpdateAdapter<PoolTeam> poolTeamUpdateAdapter;

	/**
	 * Builds the twenty-four adapters against db: eight tables, each with an insert, a delete and
	 * an update adapter. The constructor itself runs no SQL.
	 */
	public FootballDaoImpl(RoomDatabase db) {
		this.database = db;
		this.countryInsertionAdapter = new EntityInsertionAdapter<Country>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, Country entity) {
				// The key goes through nullif(?, 0) in the query. A Country whose primaryKey is
				// still 0 therefore binds NULL for countryKey, and the database picks the key if
				// that column is an integer primary key. A nonzero key such as 42 is inserted as
				// 42.
				statement.bindLong(1, (long) entity.primaryKey);
				statement.bindLong(2, (long) entity.id);
				// bindString rejects null, so each nullable text field is checked first and stored
				// as SQL NULL when it is absent. The same guard protects every text column bound
				// below.
				if (entity.name == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.name);
				}
				// systemGenerated is stored as an integer. The fetch and get methods read it back
				// with getInt.
				statement.bindLong(4, (long) entity.systemGenerated);
				// DateFormatter turns the timestamp into text, and the read paths turn it back
				// with DateFormatter.parseDate. If formatting yields null, column 5 gets SQL NULL
				// instead.
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, tmp);
				}
			}

			@Override
			public String createQuery() {
				// Five columns take five binds, in this order. OR IGNORE makes SQLite skip a row
				// that would break a constraint instead of failing the statement, and Room then
				// reports -1 as that row's id.
				return "INSERT OR IGNORE INTO `country` (`countryKey`,`countryId`,`country_name`,`system_generated`,`LAST_MODIFIED`) VALUES (nullif(?, 0),?,?,?,?)";
			}
		};
		this.fifaInsertionAdapter = new EntityInsertionAdapter<FifaClub>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, FifaClub entity) {
				// The key rule matches the country insert: a FifaClub with primaryKey 0 sends NULL
				// for fifaKey. id is bound unchanged to fifaId, the column that fetchFifaClubs and
				// getFifaById search on.
				statement.bindLong(1, (long) entity.primaryKey);
				statement.bindLong(2, (long) entity.id);
				if (entity.name == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.name);
				}
				// Both logo fields are optional. Each is bound as NULL when the field is null, so
				// that positions 4 and 5 are always filled before the timestamp at 7.
				if (entity.logo == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.logo);
				}
				if (entity.secondaryLogo == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.secondaryLogo);
				}
				statement.bindLong(6, (long) entity.systemGenerated);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, tmp);
				}
			}

			@Override
			public String createQuery() {
				// Seven placeholders match binds 1 to 7. Only the first is wrapped in nullif, so a
				// zero key is not stored literally while the id column keeps whatever was bound.
				return "INSERT OR IGNORE INTO `fifa` (`fifaKey`,`fifaId`,`fifa_name`,`fifa_logo`,`fifa_secondary_logo`,`system_generated`,`LAST_MODIFIED`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
			}
		};
		this.teamInsertionAdapter = new EntityInsertionAdapter<Team>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, Team entity) {
				// Team keeps its table key in rowId and its lookup id in teamId. rowId fills
				// teamKey through nullif. teamId is the value that fetchTeams, fetchTeamDetails,
				// getTeamById and the pool joins match against.
				statement.bindLong(1, (long) entity.rowId);
				statement.bindLong(2, (long) entity.teamId);
				if (entity.teamName == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.teamName);
				}
				if (entity.teamLogo == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.teamLogo);
				}
				if (entity.teamSecondaryLogo == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.teamSecondaryLogo);
				}
				// The flag and the date are handled as in the other tables: the integer flag goes
				// at slot 6, and the formatted date or NULL goes at slot 7.
				statement.bindLong(6, (long) entity.systemGenerated);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, tmp);
				}
			}

			@Override
			public String createQuery() {
				return "INSERT OR IGNORE INTO `team` (`teamKey`,`teamId`,`team_name`,`team_logo`,`team_secondary_logo`,`system_generated`,`LAST_MODIFIED`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
			}
		};
		this.fifaTeamInsertionAdapter = new EntityInsertionAdapter<TeamRating>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, TeamRating entity) {
				// primaryKey fills fifaTeamKey, id fills fifaTeamId, and teamId fills team_id.
				// team_id is the column fetchSquadItems groups ratings by, so a wrong teamId moves
				// the rating to another team's squad.
				statement.bindLong(1, (long) entity.primaryKey);
				statement.bindLong(2, (long) entity.id);
				statement.bindLong(3, (long) entity.teamId);
				if (entity.name == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.name);
				}
				if (entity.getNameNormal() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.getNameNormal());
				}
				// The five rating fields are widened to double for binding. For example, 0.1f
				// widens to 0.10000000149011612, so the stored REAL is the float's exact value
				// rather than the decimal 0.1. getFloat narrows it back to 0.1f on read.
				statement.bindDouble(6, (double) entity.attack);
				statement.bindDouble(7, (double) entity.midfield);
				statement.bindDouble(8, (double) entity.defence);
				statement.bindDouble(9, (double) entity.overall);
				statement.bindDouble(10, (double) entity.rating);
				// leagueId is stored as fifa_league_id. fetchSquadItems uses that column to find
				// the TeamBundle, which is keyed by fifaLeagueId.
				statement.bindLong(11, (long) entity.leagueId);
				statement.bindLong(12, (long) entity.systemGenerated);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, tmp);
				}
			}

			@Override
			public String createQuery() {
				// There are thirteen columns, so there are thirteen binds. The normalized name
				// comes from getNameNormal(), not from a stored field.
				return "INSERT OR IGNORE INTO `fifa_team` (`fifaTeamKey`,`fifaTeamId`,`team_id`,`fifa_team_name`,`fifa_team_name_normal`,`attack`,`midfield`,`defence`,`overall`,`rating`,`fifa_league_id`,`system_generated`,`LAST_MODIFIED`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
			}
		};
		this.leagueInsertionAdapter = new EntityInsertionAdapter<League>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, League entity) {
				// primaryKey fills leagueKey through nullif, and id fills leagueId, the column
				// that fetchLeagueDetails and getLeagueById search on.
				statement.bindLong(1, (long) entity.primaryKey);
				statement.bindLong(2, (long) entity.id);
				if (entity.name == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.name);
				}
				if (entity.logo == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.logo);
				}
				if (entity.secondaryLogo == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.secondaryLogo);
				}
				// country_id is the link that fetchLeagueDetails resolves against
				// country.countryId to attach a Country to each league.
				statement.bindLong(6, (long) entity.countryId);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, tmp);
				}
			}

			@Override
			public String createQuery() {
				// Seven columns, with country_id in slot 6 and LAST_MODIFIED in slot 7. This
				// table's statement has no system_generated column, so its numbering after slot 5
				// differs from the club and team statements.
				return "INSERT OR IGNORE INTO `league` (`leagueKey`,`leagueId`,`league_name`,`league_logo`,`league_secondary_logo`,`country_id`,`LAST_MODIFIED`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
			}
		};
		this.fifaLeagueInsertionAdapter = new EntityInsertionAdapter<FifaLeague>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, FifaLeague entity) {
				// primaryKey fills fifaLeagueKey through nullif, and id fills fifaLeagueId, the id
				// that fetchTeamBundles and getFifaLeagueById look up.
				statement.bindLong(1, (long) entity.primaryKey);
				statement.bindLong(2, (long) entity.id);
				if (entity.name == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.name);
				}
				if (entity.getNameNormal() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getNameNormal());
				}
				// league_id and fifa_id are the two links that fetchTeamBundles follows: league_id
				// to a LeagueDetail and fifa_id to a FifaClub.
				statement.bindLong(5, (long) entity.leagueId);
				statement.bindLong(6, (long) entity.fifaId);
				statement.bindLong(7, (long) entity.systemGenerated);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, tmp);
				}
			}

			@Override
			public String createQuery() {
				// Eight placeholders take eight binds. The normalized name at slot 4 is written
				// from getNameNormal, while the read paths only call getString on that column and
				// never set it on the entity.
				return "INSERT OR IGNORE INTO `fifa_league` (`fifaLeagueKey`,`fifaLeagueId`,`fifa_league_name`,`fifa_league_name_normal`,`league_id`,`fifa_id`,`system_generated`,`LAST_MODIFIED`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
			}
		};
		this.poolInsertionAdapter = new EntityInsertionAdapter<Pool>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, Pool entity) {
				// primaryKey fills poolKey through nullif, and id fills poolId, which fetchPools,
				// getPoolById and the pool_team queries match.
				statement.bindLong(1, (long) entity.primaryKey);
				statement.bindLong(2, (long) entity.id);
				if (entity.name == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.name);
				}
				// description is optional and is stored as NULL when the field is null.
				if (entity.description == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.description);
				}
				statement.bindLong(5, (long) entity.systemGenerated);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, tmp);
				}
			}

			@Override
			public String createQuery() {
				return "INSERT OR IGNORE INTO `pool` (`poolKey`,`poolId`,`pool_name`,`description`,`system_generated`,`LAST_MODIFIED`) VALUES (nullif(?, 0),?,?,?,?,?)";
			}
		};
		this.poolTeamInsertionAdapter = new EntityInsertionAdapter<PoolTeam>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, PoolTeam entity) {
				// rowId fills poolTeamKey through nullif. poolId and teamId are the two link
				// columns that fetchTeamsByPool, fetchTeamPoolItems and fetchPoolItems match on.
				statement.bindLong(1, (long) entity.rowId);
				statement.bindLong(2, (long) entity.poolTeamId);
				statement.bindLong(3, (long) entity.poolId);
				statement.bindLong(4, (long) entity.teamId);
				statement.bindLong(5, (long) entity.systemGenerated);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, tmp);
				}
			}

			@Override
			public String createQuery() {
				return "INSERT OR IGNORE INTO `pool_team` (`poolTeamKey`,`poolTeamId`,`pool_id`,`team_id`,`system_generated`,`LAST_MODIFIED`) VALUES (nullif(?, 0),?,?,?,?,?)";
			}
		};
		new AtomicBoolean(false);
		// Deletes by countryKey only. handleMultiple runs this statement once per entity and adds
		// up the rows removed, so an entity whose key is not stored adds 0 to the count.
		this.countryDeletionAdapter = new EntityDeletionOrUpdateAdapter<Country>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, Country entity) {
				statement.bindLong(1, (long) entity.primaryKey);
			}

			@Override
			public String createQuery() {
				return "DELETE FROM `country` WHERE `countryKey` = ?";
			}
		};
		// Clubs are deleted by fifaKey taken from primaryKey. The fifaId lookup value plays no
		// part.
		this.fifaDeletionAdapter = new EntityDeletionOrUpdateAdapter<FifaClub>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, FifaClub entity) {
				statement.bindLong(1, (long) entity.primaryKey);
			}

			@Override
			public String createQuery() {
				return "DELETE FROM `fifa` WHERE `fifaKey` = ?";
			}
		};
		// Team rows are matched by rowId (teamKey), not by teamId. Two Team objects with the same
		// teamId but different rowId values therefore delete different rows.
		this.teamDeletionAdapter = new EntityDeletionOrUpdateAdapter<Team>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, Team entity) {
				statement.bindLong(1, (long) entity.rowId);
			}

			@Override
			public String createQuery() {
				return "DELETE FROM `team` WHERE `teamKey` = ?";
			}
		};
		// Ratings are deleted by fifaTeamKey from primaryKey. The team_id link is not consulted.
		this.fifaTeamDeletionAdapter = new EntityDeletionOrUpdateAdapter<TeamRating>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, TeamRating entity) {
				statement.bindLong(1, (long) entity.primaryKey);
			}

			@Override
			public String createQuery() {
				return "DELETE FROM `fifa_team` WHERE `fifaTeamKey` = ?";
			}
		};
		// Leagues are deleted by leagueKey from primaryKey. country_id is ignored.
		this.leagueDeletionAdapter = new EntityDeletionOrUpdateAdapter<League>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, League entity) {
				statement.bindLong(1, (long) entity.primaryKey);
			}

			@Override
			public String createQuery() {
				return "DELETE FROM `league` WHERE `leagueKey` = ?";
			}
		};
		this.fifaLeagueDeletionAdapter = new EntityDeletionOrUpdateAdapter<FifaLeague>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, FifaLeague entity) {
				statement.bindLong(1, (long) entity.primaryKey);
			}

			@Override
			public String createQuery() {
				return "DELETE FROM `fifa_league` WHERE `fifaLeagueKey` = ?";
			}
		};
		this.poolDeletionAdapter = new EntityDeletionOrUpdateAdapter<Pool>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, Pool entity) {
				statement.bindLong(1, (long) entity.primaryKey);
			}

			@Override
			public String createQuery() {
				return "DELETE FROM `pool` WHERE `poolKey` = ?";
			}
		};
		// pool_team links are deleted by rowId, which maps to poolTeamKey. pool_id and team_id are
		// not part of the match.
		this.poolTeamDeletionAdapter = new EntityDeletionOrUpdateAdapter<PoolTeam>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, PoolTeam entity) {
				statement.bindLong(1, (long) entity.rowId);
			}

			@Override
			public String createQuery() {
				return "DELETE FROM `pool_team` WHERE `poolTeamKey` = ?";
			}
		};
		new AtomicBoolean(false);
		// Binds every Country column in insert order, then binds the key again for the WHERE
		// clause, for six arguments in all.
		this.countryUpdateAdapter = new EntityDeletionOrUpdateAdapter<Country>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, Country entity) {
				statement.bindLong(1, (long) entity.primaryKey);
				statement.bindLong(2, (long) entity.id);
				if (entity.name == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.name);
				}
				statement.bindLong(4, (long) entity.systemGenerated);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, tmp);
				}
				// Slot 6 is the WHERE key. Because slot 1 holds the same primaryKey, the key never
				// changes: a Country with primaryKey 7 runs SET countryKey = 7, ... WHERE
				// countryKey = 7.
				statement.bindLong(6, (long) entity.primaryKey);
			}

			@Override
			public String createQuery() {
				// OR IGNORE leaves a row as it was when the new values would break a constraint.
				// That row then adds 0 to the total that handleMultiple returns.
				return "UPDATE OR IGNORE `country` SET `countryKey` = ?,`countryId` = ?,`country_name` = ?,`system_generated` = ?,`LAST_MODIFIED` = ? WHERE `countryKey` = ?";
			}
		};
		this.fifaUpdateAdapter = new EntityDeletionOrUpdateAdapter<FifaClub>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, FifaClub entity) {
				statement.bindLong(1, (long) entity.primaryKey);
				statement.bindLong(2, (long) entity.id);
				if (entity.name == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.name);
				}
				if (entity.logo == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.logo);
				}
				if (entity.secondaryLogo == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.secondaryLogo);
				}
				statement.bindLong(6, (long) entity.systemGenerated);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, tmp);
				}
				// Slot 8 repeats primaryKey for WHERE fifaKey. An entity whose key is not stored
				// updates nothing and counts 0.
				statement.bindLong(8, (long) entity.primaryKey);
			}

			@Override
			public String createQuery() {
				return "UPDATE OR IGNORE `fifa` SET `fifaKey` = ?,`fifaId` = ?,`fifa_name` = ?,`fifa_logo` = ?,`fifa_secondary_logo` = ?,`system_generated` = ?,`LAST_MODIFIED` = ? WHERE `fifaKey` = ?";
			}
		};
		this.teamUpdateAdapter = new EntityDeletionOrUpdateAdapter<Team>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, Team entity) {
				statement.bindLong(1, (long) entity.rowId);
				statement.bindLong(2, (long) entity.teamId);
				if (entity.teamName == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.teamName);
				}
				if (entity.teamLogo == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.teamLogo);
				}
				if (entity.teamSecondaryLogo == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.teamSecondaryLogo);
				}
				statement.bindLong(6, (long) entity.systemGenerated);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, tmp);
				}
				// Slot 8 repeats rowId, so the row is found by teamKey. Changing teamId on the
				// entity rewrites the stored teamId of that same row rather than selecting a
				// different row.
				statement.bindLong(8, (long) entity.rowId);
			}

			@Override
			public String createQuery() {
				return "UPDATE OR IGNORE `team` SET `teamKey` = ?,`teamId` = ?,`team_name` = ?,`team_logo` = ?,`team_secondary_logo` = ?,`system_generated` = ?,`LAST_MODIFIED` = ? WHERE `teamKey` = ?";
			}
		};
		this.fifaTeamUpdateAdapter = new EntityDeletionOrUpdateAdapter<TeamRating>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, TeamRating entity) {
				statement.bindLong(1, (long) entity.primaryKey);
				statement.bindLong(2, (long) entity.id);
				statement.bindLong(3, (long) entity.teamId);
				if (entity.name == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.name);
				}
				if (entity.getNameNormal() == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.getNameNormal());
				}
				statement.bindDouble(6, (double) entity.attack);
				statement.bindDouble(7, (double) entity.midfield);
				statement.bindDouble(8, (double) entity.defence);
				statement.bindDouble(9, (double) entity.overall);
				statement.bindDouble(10, (double) entity.rating);
				statement.bindLong(11, (long) entity.leagueId);
				statement.bindLong(12, (long) entity.systemGenerated);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, tmp);
				}
				// Slot 14 is the WHERE key. Slots 1 to 13 mirror the insert bind, including the
				// getNameNormal value at slot 5.
				statement.bindLong(14, (long) entity.primaryKey);
			}

			@Override
			public String createQuery() {
				return "UPDATE OR IGNORE `fifa_team` SET `fifaTeamKey` = ?,`fifaTeamId` = ?,`team_id` = ?,`fifa_team_name` = ?,`fifa_team_name_normal` = ?,`attack` = ?,`midfield` = ?,`defence` = ?,`overall` = ?,`rating` = ?,`fifa_league_id` = ?,`system_generated` = ?,`LAST_MODIFIED` = ? WHERE `fifaTeamKey` = ?";
			}
		};
		this.leagueUpdateAdapter = new EntityDeletionOrUpdateAdapter<League>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, League entity) {
				statement.bindLong(1, (long) entity.primaryKey);
				statement.bindLong(2, (long) entity.id);
				if (entity.name == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.name);
				}
				if (entity.logo == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.logo);
				}
				if (entity.secondaryLogo == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, entity.secondaryLogo);
				}
				statement.bindLong(6, (long) entity.countryId);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, tmp);
				}
				// Slot 8 matches by leagueKey. Because there is no system_generated slot, the
				// league update has eight arguments where the club update has eight with a
				// different layout.
				statement.bindLong(8, (long) entity.primaryKey);
			}

			@Override
			public String createQuery() {
				return "UPDATE OR IGNORE `league` SET `leagueKey` = ?,`leagueId` = ?,`league_name` = ?,`league_logo` = ?,`league_secondary_logo` = ?,`country_id` = ?,`LAST_MODIFIED` = ? WHERE `leagueKey` = ?";
			}
		};
		this.fifaLeagueUpdateAdapter = new EntityDeletionOrUpdateAdapter<FifaLeague>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, FifaLeague entity) {
				statement.bindLong(1, (long) entity.primaryKey);
				statement.bindLong(2, (long) entity.id);
				if (entity.name == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.name);
				}
				if (entity.getNameNormal() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.getNameNormal());
				}
				statement.bindLong(5, (long) entity.leagueId);
				statement.bindLong(6, (long) entity.fifaId);
				statement.bindLong(7, (long) entity.systemGenerated);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, tmp);
				}
				// Slot 9 matches by fifaLeagueKey after the eight column values.
				statement.bindLong(9, (long) entity.primaryKey);
			}

			@Override
			public String createQuery() {
				return "UPDATE OR IGNORE `fifa_league` SET `fifaLeagueKey` = ?,`fifaLeagueId` = ?,`fifa_league_name` = ?,`fifa_league_name_normal` = ?,`league_id` = ?,`fifa_id` = ?,`system_generated` = ?,`LAST_MODIFIED` = ? WHERE `fifaLeagueKey` = ?";
			}
		};
		this.poolUpdateAdapter = new EntityDeletionOrUpdateAdapter<Pool>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, Pool entity) {
				statement.bindLong(1, (long) entity.primaryKey);
				statement.bindLong(2, (long) entity.id);
				if (entity.name == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, entity.name);
				}
				if (entity.description == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, entity.description);
				}
				statement.bindLong(5, (long) entity.systemGenerated);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, tmp);
				}
				// Slot 7 matches by poolKey after the six column values.
				statement.bindLong(7, (long) entity.primaryKey);
			}

			@Override
			public String createQuery() {
				return "UPDATE OR IGNORE `pool` SET `poolKey` = ?,`poolId` = ?,`pool_name` = ?,`description` = ?,`system_generated` = ?,`LAST_MODIFIED` = ? WHERE `poolKey` = ?";
			}
		};
		this.poolTeamUpdateAdapter = new EntityDeletionOrUpdateAdapter<PoolTeam>(db) {
			@Override
			public void bind(SupportSQLiteStatement statement, PoolTeam entity) {
				statement.bindLong(1, (long) entity.rowId);
				statement.bindLong(2, (long) entity.poolTeamId);
				statement.bindLong(3, (long) entity.poolId);
				statement.bindLong(4, (long) entity.teamId);
				statement.bindLong(5, (long) entity.systemGenerated);
				String tmp = DateFormatter.formatDate(entity.lastModified);
				if (tmp == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, tmp);
				}
				// Slot 7 repeats rowId to match poolTeamKey. pool_id and team_id can be rewritten,
				// which moves the link to another pool or team while keeping its key.
				statement.bindLong(7, (long) entity.rowId);
			}

			@Override
			public String createQuery() {
				return "UPDATE OR IGNORE `pool_team` SET `poolTeamKey` = ?,`poolTeamId` = ?,`pool_id` = ?,`team_id` = ?,`system_generated` = ?,`LAST_MODIFIED` = ? WHERE `poolTeamKey` = ?";
			}
		};
		new AtomicBoolean(false);
		new AtomicBoolean(false);
	}

	/**
	 * Inserts one team and returns the new row id, or -1 when OR IGNORE skipped it. The adapter
	 * call runs inside a transaction: if it throws, setTransactionSuccessful is never reached, and
	 * endTransaction in the finally block rolls the work back.
	 */
	@Override
	public long insertTeam(Team team) {
		// Room's check that blocking database calls are not issued from inside a suspending
		// transaction. Every entry point in this class calls it before touching the database.
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			long result = this.teamInsertionAdapter.insertAndReturnId(team);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Follows the single-insert pattern above for a TeamRating. The result is the new fifa_team
	 * row id, or -1 if the row was ignored.
	 */
	@Override
	public long insertFifaTeam(TeamRating team) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			long result = this.fifaTeamInsertionAdapter.insertAndReturnId(team);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Inserts one pool_team link and returns its row id, or -1 when the row was ignored.
	 */
	@Override
	public long insertPoolTeam(PoolTeam poolTeam) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			long result = this.poolTeamInsertionAdapter.insertAndReturnId(poolTeam);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Updates each rating inside one transaction and returns the number of rows changed. With no
	 * arguments the loop runs zero times and the result is 0. With three ratings, one of which has
	 * no stored fifaTeamKey, the result is 2.
	 */
	@Override
	public int updateFifaTeams(TeamRating... fifaTeam) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			int result = this.fifaTeamUpdateAdapter.handleMultiple(fifaTeam);
			this.database.setTransactionSuccessful();
			return result + 0;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Uses the same shape for pool links, matched by rowId. A link whose rowId is not stored adds
	 * nothing to the count.
	 */
	@Override
	public int updatePoolTeams(PoolTeam... poolTeam) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			int result = this.poolTeamUpdateAdapter.handleMultiple(poolTeam);
			this.database.setTransactionSuccessful();
			return result + 0;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Updates pools by poolKey in one transaction. The returned count covers all arguments
	 * together.
	 */
	@Override
	public int updatePools(Pool... pool) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			int result = this.poolUpdateAdapter.handleMultiple(pool);
			this.database.setTransactionSuccessful();
			return result + 0;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Updates teams by rowId. The count leaves out any team whose new values were ignored because
	 * of a constraint.
	 */
	@Override
	public int updateTeams(Team... team) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			int result = this.teamUpdateAdapter.handleMultiple(team);
			this.database.setTransactionSuccessful();
			return result + 0;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Inserts all countries in one transaction and returns one id per argument, in argument order,
	 * with -1 for each row OR IGNORE skipped. If the third insert throws, the first two are rolled
	 * back with it.
	 */
	@Override
	public List<Long> insertCountries(Country... country) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			List<Long> result = this.countryInsertionAdapter.insertAndReturnIdsList(country);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Inserts clubs as a batch and returns a list of ids. If two clubs in one call clash on a
	 * unique column, the first gets a real id and the second gets -1.
	 */
	@Override
	public List<Long> insertFifaClubs(FifaClub... fifaClub) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			List<Long> result = this.fifaInsertionAdapter.insertAndReturnIdsList(fifaClub);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Inserts pools as a batch inside one transaction. The ids come back in argument order.
	 */
	@Override
	public List<Long> insertPools(Pool... pool) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			List<Long> result = this.poolInsertionAdapter.insertAndReturnIdsList(pool);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Inserts leagues as a batch. If the matching countries are not stored, fetchLeagueDetails
	 * simply yields a null country for those leagues.
	 */
	@Override
	public List<Long> insertLeagues(League... league) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			List<Long> result = this.leagueInsertionAdapter.insertAndReturnIdsList(league);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Inserts FifaLeague rows as a batch. fetchTeamBundles gives a null club or league detail for
	 * any fifa_id or league_id that has no matching row.
	 */
	@Override
	public List<Long> insertFifaLeagues(FifaLeague... fifaLeague) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			List<Long> result = this.fifaLeagueInsertionAdapter.insertAndReturnIdsList(fifaLeague);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Updates countries by countryKey in one transaction and returns the number of rows changed.
	 */
	@Override
	public int updateCountries(Country... country) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			int result = this.countryUpdateAdapter.handleMultiple(country);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Updates clubs by fifaKey in one transaction. A club whose key is not stored counts 0.
	 */
	@Override
	public int updateFifaClubs(FifaClub... fifaClub) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			int result = this.fifaUpdateAdapter.handleMultiple(fifaClub);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Updates leagues by leagueKey in one transaction. A new country_id takes effect the next time
	 * fetchLeagueDetails runs.
	 */
	@Override
	public int updateLeagues(League... league) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			int result = this.leagueUpdateAdapter.handleMultiple(league);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Updates FifaLeague rows by fifaLeagueKey in one transaction and returns the number changed.
	 */
	@Override
	public int updateFifaLeagues(FifaLeague... fifaLeague) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			int result = this.fifaLeagueUpdateAdapter.handleMultiple(fifaLeague);
			this.database.setTransactionSuccessful();
			return result;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Deletes ratings by key in one transaction and returns the count as a boxed Integer. A rating
	 * whose key is not stored adds 0.
	 */
	@Override
	public Integer deleteFifaTeams(TeamRating... team) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			int _total = this.fifaTeamDeletionAdapter.handleMultiple(team);
			this.database.setTransactionSuccessful();
			return _total;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Deletes pool_team link rows by rowId in one transaction and returns how many were removed.
	 */
	@Override
	public Integer deletePoolTeams(PoolTeam... team) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			int _total = this.poolTeamDeletionAdapter.handleMultiple(team);
			this.database.setTransactionSuccessful();
			return _total;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Deletes pool rows by poolKey in one transaction. If any delete throws, none of the batch is
	 * kept.
	 */
	@Override
	public Integer deletePools(Pool... pool) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			int _total = this.poolDeletionAdapter.handleMultiple(pool);
			this.database.setTransactionSuccessful();
			return _total;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Deletes teams by rowId in one transaction and returns the number removed.
	 */
	@Override
	public Integer deleteTeams(Team... team) {
		this.database.assertNotSuspendingTransaction();
		this.database.beginTransaction();
		try {
			int _total = this.teamDeletionAdapter.handleMultiple(team);
			this.database.setTransactionSuccessful();
			return _total;
		} finally {
			this.database.endTransaction();
		}
	}

	/**
	 * Reads SQLite's CURRENT_TIMESTAMP, which is UTC text in the form YYYY-MM-DD HH:MM:SS. A
	 * SELECT with no FROM yields exactly one row, so moveToFirst finds it.
	 */
	@Override
	public String getCurrentTimestamp() {
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CURRENT_TIMESTAMP AS time", 0);
		this.database.assertNotSuspendingTransaction();
		Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
		try {
			String _result;
			if (_cursor.moveToFirst()) {
				_result = _cursor.getString(0);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// The cursor is closed and the pooled RoomSQLiteQuery is released in finally, so both
			// happen even if reading throws.
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Fills _map in place: each key is a teamId, and its value becomes the Team with that teamId.
	 * Callers put keys with null values, and a key with no stored team keeps the value it came
	 * with.
	 */
	public final void fetchTeams(LongSparseArray<Team> _map) {
		// No keys means no query. Returning early skips building an IN list with no arguments.
		if (_map.isEmpty()) {
			return;
		}
		// Keys are split into chunks so that no single IN list binds more than 999 arguments. For
		// 2500 keys, the recursive call runs after 999 and after 1998 keys, and the remaining 502
		// run after the loop. Results come back through putAll because each chunk is a separate
		// map.
		if (_map.size() > 999) {
			LongSparseArray<Team> _tmpInnerMap = new LongSparseArray<Team>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			int _limit = _map.size();
			while (_mapIndex < _limit) {
				// Each chunk key starts with a null value, which the recursive call replaces when
				// a row is found.
				_tmpInnerMap.put(_map.keyAt(_mapIndex), null);
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					fetchTeams(_tmpInnerMap);
					// Copies the chunk's results into the caller's map: a Team for each found key
					// and null for the rest.
					_map.putAll(_tmpInnerMap);
					_tmpInnerMap = new LongSparseArray<Team>(999);
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				fetchTeams(_tmpInnerMap);
				_map.putAll(_tmpInnerMap);
			}
			return;
		}
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append(
				"SELECT `teamKey`,`teamId`,`team_name`,`team_logo`,`team_secondary_logo`,`system_generated`,`LAST_MODIFIED` FROM `team` WHERE `teamId` IN (");
		final int _inputSize = _map.size();
		// appendPlaceholders writes one ? per key, separated by commas, so three keys give IN
		// (?,?,?).
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// Binds keys starting at index 1 in map order. LongSparseArray keeps its keys sorted
		// ascending, so the IN list is sorted too.
		for (int i = 0; i < _map.size(); i++) {
			final long _item = _map.keyAt(i);
			_stmt.bindLong(_argIndex, _item);
			_argIndex++;
		}
		// The false flag is used because this cursor is read in a single pass with no nested query
		// in between.
		final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
		try {
			// Without a teamId column no row can be matched, so the method returns with nothing
			// filled. The finally block still closes the cursor.
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "teamId");
			if (_itemKeyIndex == -1) {
				return;
			}
			final int _cursorIndexOfPrimaryKeyTeamKey = CursorUtil.getColumnIndex(_cursor, "teamKey");
			final int _cursorIndexOfPrimaryKeyTeamId = CursorUtil.getColumnIndex(_cursor, "teamId");
			final int _cursorIndexOfTeamName = CursorUtil.getColumnIndex(_cursor, "team_name");
			final int _cursorIndexOfTeamLogo = CursorUtil.getColumnIndex(_cursor, "team_logo");
			final int _cursorIndexOfTeamSecondaryLogo = CursorUtil.getColumnIndex(_cursor, "team_secondary_logo");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndex(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(_cursor, "LAST_MODIFIED");
			// Rows with a NULL teamId, or with a teamId that was not requested, are skipped. If
			// two rows share a teamId, the later put replaces the earlier Team.
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final long _tmpKey = _cursor.getLong(_itemKeyIndex);
					if (_map.containsKey(_tmpKey)) {
						final Team _item_1;
						final String _tmpTeamName;
						if (_cursorIndexOfTeamName == -1) {
							_tmpTeamName = null;
						} else {
							_tmpTeamName = _cursor.getString(_cursorIndexOfTeamName);
						}
						final String _tmpTeamLogo;
						if (_cursorIndexOfTeamLogo == -1) {
							_tmpTeamLogo = null;
						} else {
							_tmpTeamLogo = _cursor.getString(_cursorIndexOfTeamLogo);
						}
						final String _tmpTeamSecondaryLogo;
						if (_cursorIndexOfTeamSecondaryLogo == -1) {
							_tmpTeamSecondaryLogo = null;
						} else {
							_tmpTeamSecondaryLogo = _cursor.getString(_cursorIndexOfTeamSecondaryLogo);
						}
						// The constructor takes the three text fields. The key, id, flag and date
						// are assigned afterwards, each only when its column is present in the
						// result.
						_item_1 = new Team(_tmpTeamName, _tmpTeamLogo, _tmpTeamSecondaryLogo);
						if (_cursorIndexOfPrimaryKeyTeamKey != -1) {
							_item_1.rowId = _cursor.getLong(_cursorIndexOfPrimaryKeyTeamKey);
						}
						if (_cursorIndexOfPrimaryKeyTeamId != -1) {
							_item_1.teamId = _cursor.getLong(_cursorIndexOfPrimaryKeyTeamId);
						}
						if (_cursorIndexOfSystemGenerated != -1) {
							final int _tmp;
							_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
							_item_1.systemGenerated = _tmp;
						}
						if (_cursorIndexOfLastModified != -1) {
							final String _tmp_1;
							_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
							_item_1.lastModified = DateFormatter.parseDate(_tmp_1);
						}
						_map.put(_tmpKey, _item_1);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	/**
	 * Appends teams to per-pool lists: keys are pool ids and values are lists from the caller.
	 * Each pool_team row that matches a requested pool adds one Team to that pool's list, so a
	 * team linked twice to one pool appears twice.
	 */
	public final void fetchTeamsByPool(LongSparseArray<ArrayList<Team>> _map) {
		if (_map.isEmpty()) {
			return;
		}
		// Here the chunks carry the caller's own list objects. The recursive calls append straight
		// into those lists, so unlike fetchTeams nothing needs to be copied back.
		if (_map.size() > 999) {
			LongSparseArray<ArrayList<Team>> _tmpInnerMap = new LongSparseArray<ArrayList<Team>>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					fetchTeamsByPool(_tmpInnerMap);
					_tmpInnerMap = new LongSparseArray<ArrayList<Team>>(999);
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				fetchTeamsByPool(_tmpInnerMap);
			}
			return;
		}
		StringBuilder _stringBuilder = new StringBuilder();
		// Joins pool_team to team on team_id = teamId and selects the junction's pool_id as the
		// eighth column to tell each row's pool. A link whose team_id has no team row drops out of
		// the inner join and adds nothing.
		_stringBuilder.append(
				"SELECT `team`.`teamKey` AS `teamKey`,`team`.`teamId` AS `teamId`,`team`.`team_name` AS `team_name`,`team`.`team_logo` AS `team_logo`,`team`.`team_secondary_logo` AS `team_secondary_logo`,`team`.`system_generated` AS `system_generated`,`team`.`LAST_MODIFIED` AS `LAST_MODIFIED`,_junction.`pool_id` FROM `pool_team` AS _junction INNER JOIN `team` ON (_junction.`team_id` = `team`.`teamId`) WHERE _junction.`pool_id` IN (");
		final int _inputSize = _map.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (int i = 0; i < _map.size(); i++) {
			final long _item = _map.keyAt(i);
			_stmt.bindLong(_argIndex, _item);
			_argIndex++;
		}
		final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
		try {
			final int _cursorIndexOfPrimaryKeyTeamKey = CursorUtil.getColumnIndex(_cursor, "teamKey");
			final int _cursorIndexOfPrimaryKeyTeamId = CursorUtil.getColumnIndex(_cursor, "teamId");
			final int _cursorIndexOfTeamName = CursorUtil.getColumnIndex(_cursor, "team_name");
			final int _cursorIndexOfTeamLogo = CursorUtil.getColumnIndex(_cursor, "team_logo");
			final int _cursorIndexOfTeamSecondaryLogo = CursorUtil.getColumnIndex(_cursor, "team_secondary_logo");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndex(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(_cursor, "LAST_MODIFIED");
			while (_cursor.moveToNext()) {
				// column 7 is the junction's pool_id
				if (!_cursor.isNull(7)) {
					// Index 7 is fixed because the SELECT lists seven team columns first, at
					// indexes 0 to 6.
					final long _tmpKey = _cursor.getLong(7);
					// A pool key whose value is null is skipped, so callers must put a list for
					// every pool they want filled.
					ArrayList<Team> _tmpRelation = _map.get(_tmpKey);
					if (_tmpRelation != null) {
						final Team _item_1;
						final String _tmpTeamName;
						if (_cursorIndexOfTeamName == -1) {
							_tmpTeamName = null;
						} else {
							_tmpTeamName = _cursor.getString(_cursorIndexOfTeamName);
						}
						final String _tmpTeamLogo;
						if (_cursorIndexOfTeamLogo == -1) {
							_tmpTeamLogo = null;
						} else {
							_tmpTeamLogo = _cursor.getString(_cursorIndexOfTeamLogo);
						}
						final String _tmpTeamSecondaryLogo;
						if (_cursorIndexOfTeamSecondaryLogo == -1) {
							_tmpTeamSecondaryLogo = null;
						} else {
							_tmpTeamSecondaryLogo = _cursor.getString(_cursorIndexOfTeamSecondaryLogo);
						}
						// Builds the Team the same way as fetchTeams, but each row yields a new
						// object. One team in two requested pools therefore gives two distinct
						// Team instances.
						_item_1 = new Team(_tmpTeamName, _tmpTeamLogo, _tmpTeamSecondaryLogo);
						if (_cursorIndexOfPrimaryKeyTeamKey != -1) {
							_item_1.rowId = _cursor.getLong(_cursorIndexOfPrimaryKeyTeamKey);
						}
						if (_cursorIndexOfPrimaryKeyTeamId != -1) {
							_item_1.teamId = _cursor.getLong(_cursorIndexOfPrimaryKeyTeamId);
						}
						if (_cursorIndexOfSystemGenerated != -1) {
							final int _tmp;
							_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
							_item_1.systemGenerated = _tmp;
						}
						if (_cursorIndexOfLastModified != -1) {
							final String _tmp_1;
							_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
							_item_1.lastModified = DateFormatter.parseDate(_tmp_1);
						}
						_tmpRelation.add(_item_1);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	/**
	 * Builds TeamPoolItem entries keyed by team id. Each entry pairs a pool_team row with its Pool,
	 * which is looked up in a second batch.
	 */
	public final void fetchTeamPoolItems(LongSparseArray<ArrayList<TeamPoolItem>> _map) {
		// An empty map needs no query. Values are caller lists that are only appended to, so a
		// team with no links keeps its list unchanged.
		if (_map.isEmpty()) {
			return;
		}
		// Chunking passes the caller's lists through, as in fetchTeamsByPool. A 1500-key map runs
		// one query with 999 keys and one with 501.
		if (_map.size() > 999) {
			LongSparseArray<ArrayList<TeamPoolItem>> _tmpInnerMap = new LongSparseArray<ArrayList<TeamPoolItem>>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					fetchTeamPoolItems(_tmpInnerMap);
					_tmpInnerMap = new LongSparseArray<ArrayList<TeamPoolItem>>(999);
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				fetchTeamPoolItems(_tmpInnerMap);
			}
			return;
		}
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append(
				"SELECT `poolTeamKey`,`poolTeamId`,`pool_id`,`team_id`,`system_generated`,`LAST_MODIFIED` FROM `pool_team` WHERE `team_id` IN (");
		final int _inputSize = _map.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (int i = 0; i < _map.size(); i++) {
			final long _item = _map.keyAt(i);
			_stmt.bindLong(_argIndex, _item);
			_argIndex++;
		}
		// The true flag lets Room copy the rows into memory when needed, because this cursor is
		// read twice with a nested fetchPools query in between.
		final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
		try {
			// Rows are grouped by team_id. Without that column nothing can be matched, and the
			// method returns.
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "team_id");
			if (_itemKeyIndex == -1) {
				return;
			}
			final int _cursorIndexOfPrimaryKeyPoolTeamKey = CursorUtil.getColumnIndex(_cursor, "poolTeamKey");
			final int _cursorIndexOfPrimaryKeyPoolTeamId = CursorUtil.getColumnIndex(_cursor, "poolTeamId");
			final int _cursorIndexOfPoolId = CursorUtil.getColumnIndex(_cursor, "pool_id");
			final int _cursorIndexOfTeamId = CursorUtil.getColumnIndex(_cursor, "team_id");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndex(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(_cursor, "LAST_MODIFIED");
			// Collects the distinct pool ids of all rows. A put with a repeated id keeps a single
			// key, so fetchPools looks each pool up only once.
			final LongSparseArray<Pool> _collectionClub = new LongSparseArray<Pool>(10);
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_cursorIndexOfPoolId)) {
					final long _tmpKey = _cursor.getLong(_cursorIndexOfPoolId);
					_collectionClub.put(_tmpKey, null);
				}
			}
			// Rewinds to before the first row so that the second loop's moveToNext starts again at
			// row 0. Without this, the second loop would see no rows.
			_cursor.moveToPosition(-1);
			// Every referenced Pool is loaded before any item is built, so the second pass only
			// does map lookups.
			fetchPools(_collectionClub);
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
					// Only teams the caller put a list for receive items. Other team ids in the
					// result are ignored.
					ArrayList<TeamPoolItem> _tmpRelation = _map.get(_tmpKey_1);
					if (_tmpRelation != null) {
						final PoolTeam _item_1;
						// A pool_team value is built only if at least one of its columns is
						// non-NULL. A row that is entirely NULL gives a null poolTeam but still
						// produces a TeamPoolItem.
						if ((_cursorIndexOfPrimaryKeyPoolTeamKey == -1
								|| _cursor.isNull(_cursorIndexOfPrimaryKeyPoolTeamKey))
								&& (_cursorIndexOfPrimaryKeyPoolTeamId == -1
								|| _cursor.isNull(_cursorIndexOfPrimaryKeyPoolTeamId))
								&& (_cursorIndexOfPoolId == -1 || _cursor.isNull(_cursorIndexOfPoolId))
								&& (_cursorIndexOfTeamId == -1 || _cursor.isNull(_cursorIndexOfTeamId))
								&& (_cursorIndexOfSystemGenerated == -1
								|| _cursor.isNull(_cursorIndexOfSystemGenerated))
								&& (_cursorIndexOfLastModified == -1
								|| _cursor.isNull(_cursorIndexOfLastModified))) {
							_item_1 = null;
						} else {
							// A missing pool_id or team_id column gives 0 for that id in the
							// rebuilt PoolTeam.
							final long _tmpPoolId;
							if (_cursorIndexOfPoolId == -1) {
								_tmpPoolId = 0;
							} else {
								_tmpPoolId = _cursor.getLong(_cursorIndexOfPoolId);
							}
							final long _tmpTeamId;
							if (_cursorIndexOfTeamId == -1) {
								_tmpTeamId = 0;
							} else {
								_tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
							}
							_item_1 = new PoolTeam(_tmpPoolId, _tmpTeamId);
							if (_cursorIndexOfPrimaryKeyPoolTeamKey != -1) {
								_item_1.rowId = _cursor.getLong(_cursorIndexOfPrimaryKeyPoolTeamKey);
							}
							if (_cursorIndexOfPrimaryKeyPoolTeamId != -1) {
								_item_1.poolTeamId = _cursor.getLong(_cursorIndexOfPrimaryKeyPoolTeamId);
							}
							if (_cursorIndexOfSystemGenerated != -1) {
								final int _tmp;
								_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
								_item_1.systemGenerated = _tmp;
							}
							if (_cursorIndexOfLastModified != -1) {
								final String _tmp_1;
								_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
								_item_1.lastModified = DateFormatter.parseDate(_tmp_1);
							}
						}
						// A link whose pool_id is NULL, or names a pool with no stored row, yields
						// a TeamPoolItem with a null pool. Links to the same pool share one Pool
						// object taken from _collectionClub.
						final Pool _collection_1 = !_cursor.isNull(_cursorIndexOfPoolId)
								? _collectionClub
								.get(_cursor.getLong(_cursorIndexOfPoolId))
								: null;
						// One TeamPoolItem is added per pool_team row, so the list length for a
						// team equals its number of links.
						final TeamPoolItem _item_2 = new TeamPoolItem();
						_item_2.poolTeam = _item_1;
						_item_2.pool = _collection_1;
						_tmpRelation.add(_item_2);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	/**
	 * Builds PoolItem lists keyed by pool id. Each pool_team row for a requested pool adds one
	 * item that pairs the link with the TeamDetail of its team. The values are caller lists and
	 * are appended to.
	 */
	public final void fetchPoolItems(LongSparseArray<ArrayList<PoolItem>> _map) {
		if (_map.isEmpty()) {
			return;
		}
		// Chunks pass the caller's lists through, so each recursive call appends directly and
		// nothing is copied back.
		if (_map.size() > 999) {
			LongSparseArray<ArrayList<PoolItem>> _tmpInnerMap = new LongSparseArray<ArrayList<PoolItem>>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					fetchPoolItems(_tmpInnerMap);
					_tmpInnerMap = new LongSparseArray<ArrayList<PoolItem>>(999);
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				fetchPoolItems(_tmpInnerMap);
			}
			return;
		}
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append(
				"SELECT `poolTeamKey`,`poolTeamId`,`pool_id`,`team_id`,`system_generated`,`LAST_MODIFIED` FROM `pool_team` WHERE `pool_id` IN (");
		final int _inputSize = _map.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (int i = 0; i < _map.size(); i++) {
			final long _item = _map.keyAt(i);
			_stmt.bindLong(_argIndex, _item);
			_argIndex++;
		}
		// The true flag is used because the cursor is read twice, with fetchTeamDetails, itself a
		// chain of queries, run between the passes.
		final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
		try {
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "pool_id");
			if (_itemKeyIndex == -1) {
				return;
			}
			final int _cursorIndexOfPrimaryKeyPoolTeamKey = CursorUtil.getColumnIndex(_cursor, "poolTeamKey");
			final int _cursorIndexOfPrimaryKeyPoolTeamId = CursorUtil.getColumnIndex(_cursor, "poolTeamId");
			final int _cursorIndexOfPoolId = CursorUtil.getColumnIndex(_cursor, "pool_id");
			final int _cursorIndexOfTeamId = CursorUtil.getColumnIndex(_cursor, "team_id");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndex(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(_cursor, "LAST_MODIFIED");
			// Collects the distinct team ids of all links, each mapped to null until
			// fetchTeamDetails fills it.
			final LongSparseArray<TeamDetail> _collectionTeamDetail = new LongSparseArray<TeamDetail>(10);
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_cursorIndexOfTeamId)) {
					final long _tmpKey = _cursor.getLong(_cursorIndexOfTeamId);
					_collectionTeamDetail.put(_tmpKey, null);
				}
			}
			// Rewinds so the second pass reads every row again after the nested fetch.
			_cursor.moveToPosition(-1);
			// This one call fans out: fetchTeamDetails loads squads, the squads load teams and
			// bundles, and the bundles load clubs, league details and countries. All of this
			// finishes before any PoolItem is built.
			fetchTeamDetails(_collectionTeamDetail);
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
					// Rows for pools the caller did not give a list to are skipped.
					ArrayList<PoolItem> _tmpRelation = _map.get(_tmpKey_1);
					if (_tmpRelation != null) {
						final PoolTeam _item_1;
						if ((_cursorIndexOfPrimaryKeyPoolTeamKey == -1
								|| _cursor.isNull(_cursorIndexOfPrimaryKeyPoolTeamKey))
								&& (_cursorIndexOfPrimaryKeyPoolTeamId == -1
								|| _cursor.isNull(_cursorIndexOfPrimaryKeyPoolTeamId))
								&& (_cursorIndexOfPoolId == -1 || _cursor.isNull(_cursorIndexOfPoolId))
								&& (_cursorIndexOfTeamId == -1 || _cursor.isNull(_cursorIndexOfTeamId))
								&& (_cursorIndexOfSystemGenerated == -1
								|| _cursor.isNull(_cursorIndexOfSystemGenerated))
								&& (_cursorIndexOfLastModified == -1
								|| _cursor.isNull(_cursorIndexOfLastModified))) {
							_item_1 = null;
						} else {
							final long _tmpPoolId;
							if (_cursorIndexOfPoolId == -1) {
								_tmpPoolId = 0;
							} else {
								_tmpPoolId = _cursor.getLong(_cursorIndexOfPoolId);
							}
							final long _tmpTeamId;
							if (_cursorIndexOfTeamId == -1) {
								_tmpTeamId = 0;
							} else {
								_tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
							}
							_item_1 = new PoolTeam(_tmpPoolId, _tmpTeamId);
							if (_cursorIndexOfPrimaryKeyPoolTeamKey != -1) {
								_item_1.rowId = _cursor.getLong(_cursorIndexOfPrimaryKeyPoolTeamKey);
							}
							if (_cursorIndexOfPrimaryKeyPoolTeamId != -1) {
								_item_1.poolTeamId = _cursor.getLong(_cursorIndexOfPrimaryKeyPoolTeamId);
							}
							if (_cursorIndexOfSystemGenerated != -1) {
								final int _tmp;
								_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
								_item_1.systemGenerated = _tmp;
							}
							if (_cursorIndexOfLastModified != -1) {
								final String _tmp_1;
								_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
								_item_1.lastModified = DateFormatter.parseDate(_tmp_1);
							}
						}
						// A link whose team_id is NULL, or has no team row, gets a null
						// teamDetail. Two links to the same team share one TeamDetail object.
						final TeamDetail _collection_1 = !_cursor.isNull(_cursorIndexOfTeamId)
								? _collectionTeamDetail
								.get(_cursor.getLong(_cursorIndexOfTeamId))
								: null;
						final PoolItem _item_2 = new PoolItem();
						_item_2.poolTeam = _item_1;
						_item_2.teamDetail = _collection_1;
						_tmpRelation.add(_item_2);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	/**
	 * Fills Pool values by poolId in place, using the same chunk, bind and match steps as
	 * fetchTeams. A requested id with no pool row keeps its prior value.
	 */
	public final void fetchPools(LongSparseArray<Pool> _map) {
		if (_map.isEmpty()) {
			return;
		}
		// Chunks of 999 are copied back with putAll, because each chunk is a separate map holding
		// Pool values rather than shared lists.
		if (_map.size() > 999) {
			LongSparseArray<Pool> _tmpInnerMap = new LongSparseArray<Pool>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), null);
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					fetchPools(_tmpInnerMap);
					_map.putAll(_tmpInnerMap);
					_tmpInnerMap = new LongSparseArray<Pool>(999);
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				fetchPools(_tmpInnerMap);
				_map.putAll(_tmpInnerMap);
			}
			return;
		}
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append(
				"SELECT `poolKey`,`poolId`,`pool_name`,`description`,`system_generated`,`LAST_MODIFIED` FROM `pool` WHERE `poolId` IN (");
		final int _inputSize = _map.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (int i = 0; i < _map.size(); i++) {
			final long _item = _map.keyAt(i);
			_stmt.bindLong(_argIndex, _item);
			_argIndex++;
		}
		// The cursor is read once with no nested fetch, so no copy is requested.
		final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
		try {
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "poolId");
			if (_itemKeyIndex == -1) {
				return;
			}
			final int _cursorIndexOfPrimaryKeyPoolKey = CursorUtil.getColumnIndex(_cursor, "poolKey");
			final int _cursorIndexOfPrimaryKeyPoolId = CursorUtil.getColumnIndex(_cursor, "poolId");
			final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "pool_name");
			final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndex(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(_cursor, "LAST_MODIFIED");
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final long _tmpKey = _cursor.getLong(_itemKeyIndex);
					// Only ids the caller asked for are filled. If the table holds a poolId twice,
					// the later row wins.
					if (_map.containsKey(_tmpKey)) {
						final Pool _item_1;
						final String _tmpName;
						if (_cursorIndexOfName == -1) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}
						final String _tmpDescription;
						if (_cursorIndexOfDescription == -1) {
							_tmpDescription = null;
						} else {
							_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
						}
						// Pool's constructor takes the name and description. The key, id, flag and
						// date are set after it.
						_item_1 = new Pool(_tmpName, _tmpDescription);
						if (_cursorIndexOfPrimaryKeyPoolKey != -1) {
							_item_1.primaryKey = _cursor.getLong(_cursorIndexOfPrimaryKeyPoolKey);
						}
						if (_cursorIndexOfPrimaryKeyPoolId != -1) {
							// The id goes through setId rather than a direct field write, unlike
							// the key on the line above.
							_item_1.setId(_cursor.getLong(_cursorIndexOfPrimaryKeyPoolId));
						}
						if (_cursorIndexOfSystemGenerated != -1) {
							final int _tmp;
							_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
							_item_1.systemGenerated = _tmp;
						}
						if (_cursorIndexOfLastModified != -1) {
							final String _tmp_1;
							_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
							_item_1.lastModified = DateFormatter.parseDate(_tmp_1);
						}
						_map.put(_tmpKey, _item_1);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	/**
	 * Fills a TeamDetail per teamId, holding the team row and its squad of SquadItems. A requested
	 * id with no team row keeps its prior value.
	 */
	public final void fetchTeamDetails(LongSparseArray<TeamDetail> _map) {
		if (_map.isEmpty()) {
			return;
		}
		// Chunked with copy-back through putAll, as in fetchTeams.
		if (_map.size() > 999) {
			LongSparseArray<TeamDetail> _tmpInnerMap = new LongSparseArray<TeamDetail>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), null);
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					fetchTeamDetails(_tmpInnerMap);
					_map.putAll(_tmpInnerMap);
					_tmpInnerMap = new LongSparseArray<TeamDetail>(999);
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				fetchTeamDetails(_tmpInnerMap);
				_map.putAll(_tmpInnerMap);
			}
			return;
		}
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append(
				"SELECT `teamKey`,`teamId`,`team_name`,`team_logo`,`team_secondary_logo`,`system_generated`,`LAST_MODIFIED` FROM `team` WHERE `teamId` IN (");
		final int _inputSize = _map.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (int i = 0; i < _map.size(); i++) {
			final long _item = _map.keyAt(i);
			_stmt.bindLong(_argIndex, _item);
			_argIndex++;
		}
		// The true flag is used because the cursor is read twice around the fetchSquadItems call.
		final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
		try {
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "teamId");
			if (_itemKeyIndex == -1) {
				return;
			}
			final int _cursorIndexOfPrimaryKeyTeamKey = CursorUtil.getColumnIndex(_cursor, "teamKey");
			final int _cursorIndexOfPrimaryKeyTeamId = CursorUtil.getColumnIndex(_cursor, "teamId");
			final int _cursorIndexOfTeamName = CursorUtil.getColumnIndex(_cursor, "team_name");
			final int _cursorIndexOfTeamLogo = CursorUtil.getColumnIndex(_cursor, "team_logo");
			final int _cursorIndexOfTeamSecondaryLogo = CursorUtil.getColumnIndex(_cursor, "team_secondary_logo");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndex(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(_cursor, "LAST_MODIFIED");
			// Each distinct teamId gets a fresh empty list before fetchSquadItems runs, because
			// that method only appends to lists already in the map. A team with no fifa_team rows
			// keeps its empty list.
			final LongSparseArray<ArrayList<SquadItem>> _collectionSquad = new LongSparseArray<ArrayList<SquadItem>>(10);
			while (_cursor.moveToNext()) {
				// Uses the teamId column index directly. It is the same column as _itemKeyIndex,
				// which was checked above.
				if (!_cursor.isNull(_cursorIndexOfPrimaryKeyTeamId)) {
					final long _tmpKey = _cursor.getLong(_cursorIndexOfPrimaryKeyTeamId);
					ArrayList<SquadItem> _tmpSquadRelation = _collectionSquad.get(_tmpKey);
					if (_tmpSquadRelation == null) {
						_tmpSquadRelation = new ArrayList<SquadItem>();
						_collectionSquad.put(_tmpKey, _tmpSquadRelation);
					}
				}
			}
			// Rewinds so the second pass starts again from the first row.
			_cursor.moveToPosition(-1);
			// Loads all squads for the batch in one call, chunked at 999 inside, before any
			// TeamDetail is built.
			fetchSquadItems(_collectionSquad);
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
					if (_map.containsKey(_tmpKey_1)) {
						final Team _item_1;
						// The Team is null only if every present column is NULL. A matched row has
						// a non-NULL teamId, which is this same column, so the test fails and a
						// Team is built for each matched row.
						if ((_cursorIndexOfPrimaryKeyTeamKey == -1
								|| _cursor.isNull(_cursorIndexOfPrimaryKeyTeamKey))
								&& (_cursorIndexOfPrimaryKeyTeamId == -1
								|| _cursor.isNull(_cursorIndexOfPrimaryKeyTeamId))
								&& (_cursorIndexOfTeamName == -1 || _cursor.isNull(_cursorIndexOfTeamName))
								&& (_cursorIndexOfTeamLogo == -1 || _cursor.isNull(_cursorIndexOfTeamLogo))
								&& (_cursorIndexOfTeamSecondaryLogo == -1
								|| _cursor.isNull(_cursorIndexOfTeamSecondaryLogo))
								&& (_cursorIndexOfSystemGenerated == -1
								|| _cursor.isNull(_cursorIndexOfSystemGenerated))
								&& (_cursorIndexOfLastModified == -1
								|| _cursor.isNull(_cursorIndexOfLastModified))) {
							_item_1 = null;
						} else {
							final String _tmpTeamName;
							if (_cursorIndexOfTeamName == -1) {
								_tmpTeamName = null;
							} else {
								_tmpTeamName = _cursor.getString(_cursorIndexOfTeamName);
							}
							final String _tmpTeamLogo;
							if (_cursorIndexOfTeamLogo == -1) {
								_tmpTeamLogo = null;
							} else {
								_tmpTeamLogo = _cursor.getString(_cursorIndexOfTeamLogo);
							}
							final String _tmpTeamSecondaryLogo;
							if (_cursorIndexOfTeamSecondaryLogo == -1) {
								_tmpTeamSecondaryLogo = null;
							} else {
								_tmpTeamSecondaryLogo = _cursor.getString(_cursorIndexOfTeamSecondaryLogo);
							}
							_item_1 = new Team(_tmpTeamName, _tmpTeamLogo, _tmpTeamSecondaryLogo);
							if (_cursorIndexOfPrimaryKeyTeamKey != -1) {
								_item_1.rowId = _cursor.getLong(_cursorIndexOfPrimaryKeyTeamKey);
							}
							if (_cursorIndexOfPrimaryKeyTeamId != -1) {
								_item_1.teamId = _cursor.getLong(_cursorIndexOfPrimaryKeyTeamId);
							}
							if (_cursorIndexOfSystemGenerated != -1) {
								final int _tmp;
								_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
								_item_1.systemGenerated = _tmp;
							}
							if (_cursorIndexOfLastModified != -1) {
								final String _tmp_1;
								_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
								_item_1.lastModified = DateFormatter.parseDate(_tmp_1);
							}
						}
						// The squad list is the one created in the first pass. The fallback below
						// supplies an empty list when none is found, so squad is never null.
						ArrayList<SquadItem> _collection_1 = !_cursor.isNull(
								_cursorIndexOfPrimaryKeyTeamId)
								? _collectionSquad
								.get(_cursor.getLong(_cursorIndexOfPrimaryKeyTeamId))
								: null;
						if (_collection_1 == null) {
							_collection_1 = new ArrayList<SquadItem>();
						}
						final TeamDetail _item_2 = new TeamDetail();
						_item_2.team = _item_1;
						_item_2.squad = _collection_1;
						// Replaces the caller's null with the built TeamDetail. A repeated teamId
						// makes the later row win.
						_map.put(_tmpKey_1, _item_2);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	/**
	 * Fills a LeagueDetail per league id, holding the league row and its Country looked up by
	 * country_id.
	 */
	public final void fetchLeagueDetails(LongSparseArray<LeagueDetail> _map) {
		// An empty map means no query. Keys are leagueIds, and their values start as null and
		// become LeagueDetail objects.
		if (_map.isEmpty()) {
			return;
		}
		// Chunked like fetchTeams: each 999-key chunk is loaded and then copied back with putAll.
		if (_map.size() > 999) {
			LongSparseArray<LeagueDetail> _tmpInnerMap = new LongSparseArray<LeagueDetail>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), null);
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					fetchLeagueDetails(_tmpInnerMap);
					_map.putAll(_tmpInnerMap);
					_tmpInnerMap = new LongSparseArray<LeagueDetail>(999);
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				fetchLeagueDetails(_tmpInnerMap);
				_map.putAll(_tmpInnerMap);
			}
			return;
		}
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append(
				"SELECT `leagueKey`,`leagueId`,`league_name`,`league_logo`,`league_secondary_logo`,`country_id`,`LAST_MODIFIED` FROM `league` WHERE `leagueId` IN (");
		final int _inputSize = _map.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (int i = 0; i < _map.size(); i++) {
			final long _item = _map.keyAt(i);
			_stmt.bindLong(_argIndex, _item);
			_argIndex++;
		}
		// The true flag is used because the cursor is read twice around the fetchCountries call.
		final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
		try {
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "leagueId");
			if (_itemKeyIndex == -1) {
				return;
			}
			final int _cursorIndexOfPrimaryKeyLeagueKey = CursorUtil.getColumnIndex(_cursor, "leagueKey");
			final int _cursorIndexOfPrimaryKeyLeagueId = CursorUtil.getColumnIndex(_cursor, "leagueId");
			final int _cursorIndexOfLeagueName = CursorUtil.getColumnIndex(_cursor, "league_name");
			final int _cursorIndexOfLeagueLogo = CursorUtil.getColumnIndex(_cursor, "league_logo");
			final int _cursorIndexOfLeagueSecondaryLogo = CursorUtil.getColumnIndex(_cursor, "league_secondary_logo");
			final int _cursorIndexOfCountryId = CursorUtil.getColumnIndex(_cursor, "country_id");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(_cursor, "LAST_MODIFIED");
			// Collects the distinct country ids referenced by the matched leagues. A league with a
			// NULL country_id adds nothing.
			final LongSparseArray<Country> _collectionExtras = new LongSparseArray<Country>(10);
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_cursorIndexOfCountryId)) {
					final long _tmpKey = _cursor.getLong(_cursorIndexOfCountryId);
					_collectionExtras.put(_tmpKey, null);
				}
			}
			_cursor.moveToPosition(-1);
			// Countries for all leagues are loaded in one batched call before the second pass.
			fetchCountries(_collectionExtras);
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
					if (_map.containsKey(_tmpKey_1)) {
						final League _item_1;
						// A League is built when any present column is non-NULL. leagueId is the
						// grouping column and is non-NULL on a matched row, so each matched row
						// gets a League.
						if ((_cursorIndexOfPrimaryKeyLeagueKey != -1
								&& !_cursor.isNull(_cursorIndexOfPrimaryKeyLeagueKey))
								|| (_cursorIndexOfPrimaryKeyLeagueId != -1
								&& !_cursor.isNull(_cursorIndexOfPrimaryKeyLeagueId))
								|| (_cursorIndexOfLeagueName != -1
								&& !_cursor.isNull(_cursorIndexOfLeagueName))
								|| (_cursorIndexOfLeagueLogo != -1
								&& !_cursor.isNull(_cursorIndexOfLeagueLogo))
								|| (_cursorIndexOfLeagueSecondaryLogo != -1
								&& !_cursor.isNull(_cursorIndexOfLeagueSecondaryLogo))
								|| (_cursorIndexOfCountryId != -1
								&& !_cursor.isNull(_cursorIndexOfCountryId))
								|| (_cursorIndexOfLastModified != -1
								&& !_cursor.isNull(_cursorIndexOfLastModified))) {
							final String _tmpLeagueName;
							if (_cursorIndexOfLeagueName == -1) {
								_tmpLeagueName = null;
							} else {
								_tmpLeagueName = _cursor.getString(_cursorIndexOfLeagueName);
							}
							final String _tmpLeagueLogo;
							if (_cursorIndexOfLeagueLogo == -1) {
								_tmpLeagueLogo = null;
							} else {
								_tmpLeagueLogo = _cursor.getString(_cursorIndexOfLeagueLogo);
							}
							final String _tmpLeagueSecondaryLogo;
							if (_cursorIndexOfLeagueSecondaryLogo == -1) {
								_tmpLeagueSecondaryLogo = null;
							} else {
								_tmpLeagueSecondaryLogo = _cursor.getString(_cursorIndexOfLeagueSecondaryLogo);
							}
							final long _tmpCountryId;
							if (_cursorIndexOfCountryId == -1) {
								// A missing country_id column gives 0.
								_tmpCountryId = 0;
							} else {
								_tmpCountryId = _cursor.getLong(_cursorIndexOfCountryId);
							}
							_item_1 = new League(_tmpLeagueName, _tmpLeagueLogo, _tmpLeagueSecondaryLogo, _tmpCountryId);
							if (_cursorIndexOfPrimaryKeyLeagueKey != -1) {
								_item_1.primaryKey = _cursor.getLong(_cursorIndexOfPrimaryKeyLeagueKey);
							}
							if (_cursorIndexOfPrimaryKeyLeagueId != -1) {
								_item_1.id = _cursor.getLong(_cursorIndexOfPrimaryKeyLeagueId);
							}
							if (_cursorIndexOfLastModified != -1) {
								final String _tmp;
								_tmp = _cursor.getString(_cursorIndexOfLastModified);
								_item_1.lastModified = DateFormatter.parseDate(_tmp);
							}
						} else {
							_item_1 = null;
						}
						// A league whose country_id is NULL, or has no country row, gets a null
						// country. Leagues in one country share one Country object.
						final Country _collection_1 = !_cursor.isNull(_cursorIndexOfCountryId)
								? _collectionExtras
								.get(_cursor.getLong(_cursorIndexOfCountryId))
								: null;
						final LeagueDetail _item_2 = new LeagueDetail();
						_item_2.league = _item_1;
						_item_2.country = _collection_1;
						_map.put(_tmpKey_1, _item_2);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	/**
	 * Appends SquadItems to per-team lists keyed by team_id, one item per fifa_team row. Each item
	 * holds the rating, the Team whose teamId equals team_id, and the TeamBundle for its
	 * fifa_league_id.
	 */
	public final void fetchSquadItems(LongSparseArray<ArrayList<SquadItem>> _map) {
		if (_map.isEmpty()) {
			return;
		}
		// Chunks pass the caller's lists, so results land directly in them without putAll.
		if (_map.size() > 999) {
			LongSparseArray<ArrayList<SquadItem>> _tmpInnerMap = new LongSparseArray<ArrayList<SquadItem>>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					fetchSquadItems(_tmpInnerMap);
					_tmpInnerMap = new LongSparseArray<ArrayList<SquadItem>>(999);
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				fetchSquadItems(_tmpInnerMap);
			}
			return;
		}
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append(
				"SELECT `fifaTeamKey`,`fifaTeamId`,`team_id`,`fifa_team_name`,`fifa_team_name_normal`,`attack`,`midfield`,`defence`,`overall`,`rating`,`fifa_league_id`,`system_generated`,`LAST_MODIFIED` FROM `fifa_team` WHERE `team_id` IN (");
		final int _inputSize = _map.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (int i = 0; i < _map.size(); i++) {
			final long _item = _map.keyAt(i);
			_stmt.bindLong(_argIndex, _item);
			_argIndex++;
		}
		// The true flag is used because the cursor is read twice around two nested fetches.
		final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
		try {
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "team_id");
			if (_itemKeyIndex == -1) {
				return;
			}
			final int _cursorIndexOfPrimaryKeyFifaTeamKey = CursorUtil.getColumnIndex(_cursor, "fifaTeamKey");
			final int _cursorIndexOfPrimaryKeyFifaTeamId = CursorUtil.getColumnIndex(_cursor, "fifaTeamId");
			final int _cursorIndexOfTeamId = CursorUtil.getColumnIndex(_cursor, "team_id");
			final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "fifa_team_name");
			final int _cursorIndexOfNameNormal = CursorUtil.getColumnIndex(_cursor, "fifa_team_name_normal");
			final int _cursorIndexOfAttack = CursorUtil.getColumnIndex(_cursor, "attack");
			final int _cursorIndexOfMidfield = CursorUtil.getColumnIndex(_cursor, "midfield");
			final int _cursorIndexOfDefence = CursorUtil.getColumnIndex(_cursor, "defence");
			final int _cursorIndexOfOverall = CursorUtil.getColumnIndex(_cursor, "overall");
			final int _cursorIndexOfRating = CursorUtil.getColumnIndex(_cursor, "rating");
			final int _cursorIndexOfLeagueId = CursorUtil.getColumnIndex(_cursor, "fifa_league_id");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndex(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(_cursor, "LAST_MODIFIED");
			// Gathers two key sets in one pass: team ids for fetchTeams and fifa league ids for
			// fetchTeamBundles.
			final LongSparseArray<Team> _collectionTeam = new LongSparseArray<Team>(10);
			final LongSparseArray<TeamBundle> _collectionDetails = new LongSparseArray<TeamBundle>(10);
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_cursorIndexOfTeamId)) {
					final long _tmpKey = _cursor.getLong(_cursorIndexOfTeamId);
					_collectionTeam.put(_tmpKey, null);
				}
				if (!_cursor.isNull(_cursorIndexOfLeagueId)) {
					final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLeagueId);
					_collectionDetails.put(_tmpKey_1, null);
				}
			}
			_cursor.moveToPosition(-1);
			// Both lookups finish before the second pass. fetchTeamBundles in turn loads clubs and
			// league details, and the league details load countries.
			fetchTeams(_collectionTeam);
			fetchTeamBundles(_collectionDetails);
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
					ArrayList<SquadItem> _tmpRelation = _map.get(_tmpKey_2);
					if (_tmpRelation != null) {
						final TeamRating _item_1;
						// A TeamRating is built when any present column is non-NULL. team_id is
						// the grouping column and is non-NULL on a matched row, so each matched
						// row gets a TeamRating.
						if ((_cursorIndexOfPrimaryKeyFifaTeamKey != -1
								&& !_cursor.isNull(_cursorIndexOfPrimaryKeyFifaTeamKey))
								|| (_cursorIndexOfPrimaryKeyFifaTeamId != -1
								&& !_cursor.isNull(_cursorIndexOfPrimaryKeyFifaTeamId))
								|| (_cursorIndexOfTeamId != -1
								&& !_cursor.isNull(_cursorIndexOfTeamId))
								|| (_cursorIndexOfName != -1
								&& !_cursor.isNull(_cursorIndexOfName))
								|| (_cursorIndexOfNameNormal != -1
								&& !_cursor.isNull(_cursorIndexOfNameNormal))
								|| (_cursorIndexOfAttack != -1
								&& !_cursor.isNull(_cursorIndexOfAttack))
								|| (_cursorIndexOfMidfield != -1
								&& !_cursor.isNull(_cursorIndexOfMidfield))
								|| (_cursorIndexOfDefence != -1
								&& !_cursor.isNull(_cursorIndexOfDefence))
								|| (_cursorIndexOfOverall != -1
								&& !_cursor.isNull(_cursorIndexOfOverall))
								|| (_cursorIndexOfRating != -1
								&& !_cursor.isNull(_cursorIndexOfRating))
								|| (_cursorIndexOfLeagueId != -1
								&& !_cursor.isNull(_cursorIndexOfLeagueId))
								|| (_cursorIndexOfSystemGenerated != -1
								&& !_cursor.isNull(_cursorIndexOfSystemGenerated))
								|| (_cursorIndexOfLastModified != -1
								&& !_cursor.isNull(_cursorIndexOfLastModified))) {
							final long _tmpTeamId;
							if (_cursorIndexOfTeamId == -1) {
								_tmpTeamId = 0;
							} else {
								_tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
							}
							final String _tmpName;
							if (_cursorIndexOfName == -1) {
								_tmpName = null;
							} else {
								_tmpName = _cursor.getString(_cursorIndexOfName);
							}
							// The ratings are read as floats. A missing column gives 0.
							final float _tmpAttack;
							if (_cursorIndexOfAttack == -1) {
								_tmpAttack = 0;
							} else {
								_tmpAttack = _cursor.getFloat(_cursorIndexOfAttack);
							}
							final float _tmpMidfield;
							if (_cursorIndexOfMidfield == -1) {
								_tmpMidfield = 0;
							} else {
								_tmpMidfield = _cursor.getFloat(_cursorIndexOfMidfield);
							}
							final float _tmpDefence;
							if (_cursorIndexOfDefence == -1) {
								_tmpDefence = 0;
							} else {
								_tmpDefence = _cursor.getFloat(_cursorIndexOfDefence);
							}
							final float _tmpOverall;
							if (_cursorIndexOfOverall == -1) {
								_tmpOverall = 0;
							} else {
								_tmpOverall = _cursor.getFloat(_cursorIndexOfOverall);
							}
							final float _tmpRating;
							if (_cursorIndexOfRating == -1) {
								_tmpRating = 0;
							} else {
								_tmpRating = _cursor.getFloat(_cursorIndexOfRating);
							}
							final long _tmpLeagueId;
							if (_cursorIndexOfLeagueId == -1) {
								_tmpLeagueId = 0;
							} else {
								_tmpLeagueId = _cursor.getLong(_cursorIndexOfLeagueId);
							}
							// The constructor takes the team id, the name, the five ratings and
							// the league id. The key, id, flag and date are set afterwards.
							_item_1 = new TeamRating(_tmpTeamId, _tmpName, _tmpAttack, _tmpMidfield, _tmpDefence, _tmpOverall, _tmpRating, _tmpLeagueId);
							if (_cursorIndexOfPrimaryKeyFifaTeamKey != -1) {
								_item_1.primaryKey = _cursor.getLong(_cursorIndexOfPrimaryKeyFifaTeamKey);
							}
							if (_cursorIndexOfPrimaryKeyFifaTeamId != -1) {
								final long _tmpId;
								_tmpId = _cursor.getLong(_cursorIndexOfPrimaryKeyFifaTeamId);
								// The fifaTeamId value goes through setId.
								_item_1.setId(_tmpId);
							}
							if (_cursorIndexOfNameNormal != -1) {
								// the normalized name is read but not stored
								_cursor.getString(_cursorIndexOfNameNormal);
							}
							if (_cursorIndexOfSystemGenerated != -1) {
								final int _tmp;
								_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
								_item_1.systemGenerated = _tmp;
							}
							if (_cursorIndexOfLastModified != -1) {
								final String _tmp_1;
								_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
								_item_1.lastModified = DateFormatter.parseDate(_tmp_1);
							}
						} else {
							_item_1 = null;
						}
						// fetchTeams stores one Team per id, so two ratings for team 12 share the
						// same Team object here.
						final Team _collection_1 = !_cursor.isNull(_cursorIndexOfTeamId)
								? _collectionTeam
								.get(_cursor.getLong(_cursorIndexOfTeamId))
								: null;
						// A rating whose fifa_league_id is NULL, or names no fifa_league row, gets
						// null details.
						final TeamBundle _collection_2 = !_cursor.isNull(_cursorIndexOfLeagueId)
								? _collectionDetails
								.get(_cursor.getLong(_cursorIndexOfLeagueId))
								: null;
						// Each fifa_team row adds exactly one SquadItem to its team's list.
						final SquadItem _item_2 = new SquadItem();
						_item_2.teamRating = _item_1;
						_item_2.team = _collection_1;
						_item_2.details = _collection_2;
						_tmpRelation.add(_item_2);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	/**
	 * Fills a TeamBundle per fifa league id: the fifa_league row, its FifaClub looked up by
	 * fifa_id, and a LeagueDetail looked up by league_id.
	 */
	public final void fetchTeamBundles(LongSparseArray<TeamBundle> _map) {
		// An empty map means no query. Keys are fifaLeagueIds, and their values start as null and
		// become TeamBundles.
		if (_map.isEmpty()) {
			return;
		}
		// Chunked with putAll copy-back, as in fetchTeams.
		if (_map.size() > 999) {
			LongSparseArray<TeamBundle> _tmpInnerMap = new LongSparseArray<TeamBundle>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), null);
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					fetchTeamBundles(_tmpInnerMap);
					_map.putAll(_tmpInnerMap);
					_tmpInnerMap = new LongSparseArray<TeamBundle>(999);
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				fetchTeamBundles(_tmpInnerMap);
				_map.putAll(_tmpInnerMap);
			}
			return;
		}
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append(
				"SELECT `fifaLeagueKey`,`fifaLeagueId`,`fifa_league_name`,`fifa_league_name_normal`,`league_id`,`fifa_id`,`system_generated`,`LAST_MODIFIED` FROM `fifa_league` WHERE `fifaLeagueId` IN (");
		final int _inputSize = _map.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (int i = 0; i < _map.size(); i++) {
			final long _item = _map.keyAt(i);
			_stmt.bindLong(_argIndex, _item);
			_argIndex++;
		}
		// The true flag is used because the cursor is read twice around fetchFifaClubs and
		// fetchLeagueDetails.
		final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
		try {
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "fifaLeagueId");
			if (_itemKeyIndex == -1) {
				return;
			}
			final int _cursorIndexOfPrimaryKeyFifaLeagueKey = CursorUtil.getColumnIndex(_cursor, "fifaLeagueKey");
			final int _cursorIndexOfPrimaryKeyFifaLeagueId = CursorUtil.getColumnIndex(_cursor, "fifaLeagueId");
			final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "fifa_league_name");
			final int _cursorIndexOfNameNormal = CursorUtil.getColumnIndex(_cursor, "fifa_league_name_normal");
			final int _cursorIndexOfLeagueId = CursorUtil.getColumnIndex(_cursor, "league_id");
			final int _cursorIndexOfFifaId = CursorUtil.getColumnIndex(_cursor, "fifa_id");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndex(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(_cursor, "LAST_MODIFIED");
			final LongSparseArray<FifaClub> _collectionClub = new LongSparseArray<FifaClub>(10);
			// The LeagueDetail batch in turn loads countries, so one bundle load can fan out into
			// three levels of queries.
			final LongSparseArray<LeagueDetail> _collectionLeagueDetail = new LongSparseArray<LeagueDetail>(10);
			// One pass collects both the club ids from fifa_id and the league ids from league_id.
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_cursorIndexOfFifaId)) {
					final long _tmpKey = _cursor.getLong(_cursorIndexOfFifaId);
					_collectionClub.put(_tmpKey, null);
				}
				if (!_cursor.isNull(_cursorIndexOfLeagueId)) {
					final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfLeagueId);
					_collectionLeagueDetail.put(_tmpKey_1, null);
				}
			}
			_cursor.moveToPosition(-1);
			// Clubs and league details load before the bundles are built, and fetchLeagueDetails
			// also loads countries.
			fetchFifaClubs(_collectionClub);
			fetchLeagueDetails(_collectionLeagueDetail);
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
					if (_map.containsKey(_tmpKey_2)) {
						final FifaLeague _item_1;
						// A FifaLeague is built when any present column is non-NULL. fifaLeagueId
						// is the grouping column and is non-NULL on matched rows, so each matched
						// row gets one.
						if ((_cursorIndexOfPrimaryKeyFifaLeagueKey != -1
								&& !_cursor.isNull(_cursorIndexOfPrimaryKeyFifaLeagueKey))
								|| (_cursorIndexOfPrimaryKeyFifaLeagueId != -1
								&& !_cursor.isNull(_cursorIndexOfPrimaryKeyFifaLeagueId))
								|| (_cursorIndexOfName != -1
								&& !_cursor.isNull(_cursorIndexOfName))
								|| (_cursorIndexOfNameNormal != -1
								&& !_cursor.isNull(_cursorIndexOfNameNormal))
								|| (_cursorIndexOfLeagueId != -1
								&& !_cursor.isNull(_cursorIndexOfLeagueId))
								|| (_cursorIndexOfFifaId != -1
								&& !_cursor.isNull(_cursorIndexOfFifaId))
								|| (_cursorIndexOfSystemGenerated != -1
								&& !_cursor.isNull(_cursorIndexOfSystemGenerated))
								|| (_cursorIndexOfLastModified != -1
								&& !_cursor.isNull(_cursorIndexOfLastModified))) {
							final String _tmpName;
							if (_cursorIndexOfName == -1) {
								_tmpName = null;
							} else {
								_tmpName = _cursor.getString(_cursorIndexOfName);
							}
							final long _tmpLeagueId;
							if (_cursorIndexOfLeagueId == -1) {
								_tmpLeagueId = 0;
							} else {
								_tmpLeagueId = _cursor.getLong(_cursorIndexOfLeagueId);
							}
							final long _tmpFifaId;
							if (_cursorIndexOfFifaId == -1) {
								_tmpFifaId = 0;
							} else {
								_tmpFifaId = _cursor.getLong(_cursorIndexOfFifaId);
							}
							// The constructor takes the name, league id and club id. The key and
							// id are written directly afterwards.
							_item_1 = new FifaLeague(_tmpName, _tmpLeagueId, _tmpFifaId);
							if (_cursorIndexOfPrimaryKeyFifaLeagueKey != -1) {
								_item_1.primaryKey = _cursor.getLong(_cursorIndexOfPrimaryKeyFifaLeagueKey);
							}
							if (_cursorIndexOfPrimaryKeyFifaLeagueId != -1) {
								_item_1.id = _cursor.getLong(_cursorIndexOfPrimaryKeyFifaLeagueId);
							}
							if (_cursorIndexOfNameNormal != -1) {
								// the normalized name is read but not stored
								_cursor.getString(_cursorIndexOfNameNormal);
							}
							if (_cursorIndexOfSystemGenerated != -1) {
								final int _tmp;
								_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
								_item_1.systemGenerated = _tmp;
							}
							if (_cursorIndexOfLastModified != -1) {
								final String _tmp_1;
								_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
								_item_1.lastModified = DateFormatter.parseDate(_tmp_1);
							}
						} else {
							_item_1 = null;
						}
						// A NULL fifa_id or a missing club gives a null fifa field. The
						// leagueDetail lookup below follows the same rule.
						final FifaClub _collection_1 = !_cursor.isNull(_cursorIndexOfFifaId)
								? _collectionClub.get(_cursor.getLong(_cursorIndexOfFifaId))
								: null;
						final LeagueDetail _collection_2 = !_cursor.isNull(_cursorIndexOfLeagueId)
								? _collectionLeagueDetail
								.get(_cursor.getLong(_cursorIndexOfLeagueId))
								: null;
						final TeamBundle _item_2 = new TeamBundle();
						_item_2.fifaLeague = _item_1;
						_item_2.fifa = _collection_1;
						_item_2.leagueDetail = _collection_2;
						// Replaces the caller's null with the built TeamBundle. A repeated
						// fifaLeagueId makes the later row win.
						_map.put(_tmpKey_2, _item_2);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	/**
	 * Fills FifaClub values by fifaId in place, chunked with copy-back. Ids with no matching row
	 * keep their prior value.
	 */
	public final void fetchFifaClubs(LongSparseArray<FifaClub> _map) {
		if (_map.isEmpty()) {
			return;
		}
		if (_map.size() > 999) {
			LongSparseArray<FifaClub> _tmpInnerMap = new LongSparseArray<FifaClub>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), null);
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					fetchFifaClubs(_tmpInnerMap);
					_map.putAll(_tmpInnerMap);
					_tmpInnerMap = new LongSparseArray<FifaClub>(999);
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				fetchFifaClubs(_tmpInnerMap);
				_map.putAll(_tmpInnerMap);
			}
			return;
		}
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append(
				"SELECT `fifaKey`,`fifaId`,`fifa_name`,`fifa_logo`,`fifa_secondary_logo`,`system_generated`,`LAST_MODIFIED` FROM `fifa` WHERE `fifaId` IN (");
		final int _inputSize = _map.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (int i = 0; i < _map.size(); i++) {
			final long _item = _map.keyAt(i);
			_stmt.bindLong(_argIndex, _item);
			_argIndex++;
		}
		// Single pass with no nested fetch, so no copy is requested.
		final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
		try {
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "fifaId");
			if (_itemKeyIndex == -1) {
				return;
			}
			final int _cursorIndexOfPrimaryKeyFifaKey = CursorUtil.getColumnIndex(_cursor, "fifaKey");
			final int _cursorIndexOfPrimaryKeyFifaId = CursorUtil.getColumnIndex(_cursor, "fifaId");
			final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "fifa_name");
			final int _cursorIndexOfLogo = CursorUtil.getColumnIndex(_cursor, "fifa_logo");
			final int _cursorIndexOfSecondaryLogo = CursorUtil.getColumnIndex(_cursor, "fifa_secondary_logo");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndex(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(_cursor, "LAST_MODIFIED");
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final long _tmpKey = _cursor.getLong(_itemKeyIndex);
					// Only requested ids are filled. A later row with the same fifaId replaces the
					// earlier club.
					if (_map.containsKey(_tmpKey)) {
						final FifaClub _item_1;
						final String _tmpName;
						if (_cursorIndexOfName == -1) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}
						final String _tmpLogo;
						if (_cursorIndexOfLogo == -1) {
							_tmpLogo = null;
						} else {
							_tmpLogo = _cursor.getString(_cursorIndexOfLogo);
						}
						final String _tmpSecondaryLogo;
						if (_cursorIndexOfSecondaryLogo == -1) {
							_tmpSecondaryLogo = null;
						} else {
							_tmpSecondaryLogo = _cursor.getString(_cursorIndexOfSecondaryLogo);
						}
						// FifaClub's constructor takes the three text fields. The key, id, flag
						// and date follow.
						_item_1 = new FifaClub(_tmpName, _tmpLogo, _tmpSecondaryLogo);
						if (_cursorIndexOfPrimaryKeyFifaKey != -1) {
							_item_1.primaryKey = _cursor.getLong(_cursorIndexOfPrimaryKeyFifaKey);
						}
						if (_cursorIndexOfPrimaryKeyFifaId != -1) {
							_item_1.id = _cursor.getLong(_cursorIndexOfPrimaryKeyFifaId);
						}
						if (_cursorIndexOfSystemGenerated != -1) {
							final int _tmp;
							_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
							_item_1.systemGenerated = _tmp;
						}
						if (_cursorIndexOfLastModified != -1) {
							final String _tmp_1;
							_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
							_item_1.lastModified = DateFormatter.parseDate(_tmp_1);
						}
						_map.put(_tmpKey, _item_1);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	/**
	 * Fills Country values by countryId. This is the leaf of the LeagueDetail chain.
	 */
	public final void fetchCountries(LongSparseArray<Country> _map) {
		// An empty map means no query. Keys are countryIds, and their values start as null.
		if (_map.isEmpty()) {
			return;
		}
		// large key sets are loaded in chunks of 999
		if (_map.size() > 999) {
			LongSparseArray<Country> _tmpInnerMap = new LongSparseArray<Country>(999);
			int _tmpIndex = 0;
			int _mapIndex = 0;
			int _limit = _map.size();
			while (_mapIndex < _limit) {
				_tmpInnerMap.put(_map.keyAt(_mapIndex), null);
				_mapIndex++;
				_tmpIndex++;
				if (_tmpIndex == 999) {
					fetchCountries(_tmpInnerMap);
					_map.putAll(_tmpInnerMap);
					_tmpInnerMap = new LongSparseArray<Country>(999);
					_tmpIndex = 0;
				}
			}
			if (_tmpIndex > 0) {
				fetchCountries(_tmpInnerMap);
				_map.putAll(_tmpInnerMap);
			}
			return;
		}
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append(
				"SELECT `countryKey`,`countryId`,`country_name`,`system_generated`,`LAST_MODIFIED` FROM `country` WHERE `countryId` IN (");
		final int _inputSize = _map.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (int i = 0; i < _map.size(); i++) {
			final long _item = _map.keyAt(i);
			_stmt.bindLong(_argIndex, _item);
			_argIndex++;
		}
		// Single pass, so the false flag is used.
		final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
		try {
			final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "countryId");
			if (_itemKeyIndex == -1) {
				return;
			}
			final int _cursorIndexOfPrimaryKeyCountryKey = CursorUtil.getColumnIndex(_cursor, "countryKey");
			final int _cursorIndexOfPrimaryKeyCountryId = CursorUtil.getColumnIndex(_cursor, "countryId");
			final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "country_name");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndex(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndex(_cursor, "LAST_MODIFIED");
			while (_cursor.moveToNext()) {
				if (!_cursor.isNull(_itemKeyIndex)) {
					final long _tmpKey = _cursor.getLong(_itemKeyIndex);
					// Only requested ids are filled. A later row with the same countryId replaces
					// the earlier Country.
					if (_map.containsKey(_tmpKey)) {
						final Country _item_1;
						final String _tmpName;
						if (_cursorIndexOfName == -1) {
							_tmpName = null;
						} else {
							_tmpName = _cursor.getString(_cursorIndexOfName);
						}
						// Country's constructor takes only the name. Everything else is set after
						// it.
						_item_1 = new Country(_tmpName);
						if (_cursorIndexOfPrimaryKeyCountryKey != -1) {
							_item_1.primaryKey = _cursor.getLong(_cursorIndexOfPrimaryKeyCountryKey);
						}
						if (_cursorIndexOfPrimaryKeyCountryId != -1) {
							_item_1.id = _cursor.getLong(_cursorIndexOfPrimaryKeyCountryId);
						}
						if (_cursorIndexOfSystemGenerated != -1) {
							final int _tmp;
							_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
							_item_1.systemGenerated = _tmp;
						}
						if (_cursorIndexOfLastModified != -1) {
							final String _tmp_1;
							_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
							_item_1.lastModified = DateFormatter.parseDate(_tmp_1);
						}
						_map.put(_tmpKey, _item_1);
					}
				}
			}
		} finally {
			_cursor.close();
		}
	}

	/**
	 * Returns the first row whose countryId equals id, or null when none matches. Extra rows with
	 * the same id are ignored. Unlike the fetch methods, getColumnIndexOrThrow makes a missing
	 * column raise IllegalArgumentException instead of leaving the field unset.
	 */
	@Override
	public Country getCountryById(long id) {
		final String _sql = "SELECT * FROM country WHERE countryId= ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		_statement.bindLong(1, id);
		// The guard runs after binding and before the query.
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfPrimaryKeyCountryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "countryKey");
			final int _cursorIndexOfPrimaryKeyCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_MODIFIED");
			final Country _result;
			// Only the first row is read. Further matches stay unread.
			if (_cursor.moveToFirst()) {
				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);
				_result = new Country(_tmpName);
				_result.primaryKey = _cursor.getLong(_cursorIndexOfPrimaryKeyCountryKey);
				_result.id = _cursor.getLong(_cursorIndexOfPrimaryKeyCountryId);
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
				_result.systemGenerated = _tmp;
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
				_result.lastModified = DateFormatter.parseDate(_tmp_1);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			// Releasing in finally returns the pooled query object even when reading throws.
			_statement.release();
		}
	}

	/**
	 * Looks a club up by fifaId and returns the first match or null.
	 */
	@Override
	public FifaClub getFifaById(long id) {
		final String _sql = "SELECT * FROM fifa WHERE fifaId= ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		_statement.bindLong(1, id);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfPrimaryKeyFifaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fifaKey");
			final int _cursorIndexOfPrimaryKeyFifaId = CursorUtil.getColumnIndexOrThrow(_cursor, "fifaId");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "fifa_name");
			final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "fifa_logo");
			final int _cursorIndexOfSecondaryLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "fifa_secondary_logo");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_MODIFIED");
			final FifaClub _result;
			if (_cursor.moveToFirst()) {
				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);
				final String _tmpLogo;
				_tmpLogo = _cursor.getString(_cursorIndexOfLogo);
				final String _tmpSecondaryLogo;
				_tmpSecondaryLogo = _cursor.getString(_cursorIndexOfSecondaryLogo);
				_result = new FifaClub(_tmpName, _tmpLogo, _tmpSecondaryLogo);
				_result.primaryKey = _cursor.getLong(_cursorIndexOfPrimaryKeyFifaKey);
				_result.id = _cursor.getLong(_cursorIndexOfPrimaryKeyFifaId);
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
				_result.systemGenerated = _tmp;
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
				_result.lastModified = DateFormatter.parseDate(_tmp_1);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Looks a team up by teamId, not by teamKey, and returns the first match or null.
	 */
	@Override
	public Team getTeamById(long id) {
		final String _sql = "SELECT * FROM team WHERE teamId= ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		_statement.bindLong(1, id);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfTeamKey = CursorUtil.getColumnIndexOrThrow(_cursor, "teamKey");
			final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
			final int _cursorIndexOfTeamName = CursorUtil.getColumnIndexOrThrow(_cursor, "team_name");
			final int _cursorIndexOfTeamLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "team_logo");
			final int _cursorIndexOfTeamSecondaryLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "team_secondary_logo");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_MODIFIED");
			final Team _result;
			if (_cursor.moveToFirst()) {
				final String _tmpTeamName;
				_tmpTeamName = _cursor.getString(_cursorIndexOfTeamName);
				final String _tmpTeamLogo;
				_tmpTeamLogo = _cursor.getString(_cursorIndexOfTeamLogo);
				final String _tmpTeamSecondaryLogo;
				_tmpTeamSecondaryLogo = _cursor.getString(_cursorIndexOfTeamSecondaryLogo);
				_result = new Team(_tmpTeamName, _tmpTeamLogo, _tmpTeamSecondaryLogo);
				// teamKey is stored in rowId, matching the field the Team adapters bind for the
				// key.
				_result.rowId = _cursor.getLong(_cursorIndexOfTeamKey);
				_result.teamId = _cursor.getLong(_cursorIndexOfTeamId);
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
				_result.systemGenerated = _tmp;
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
				_result.lastModified = DateFormatter.parseDate(_tmp_1);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Returns the league row alone. The Country for its country_id is attached only by
	 * fetchLeagueDetails.
	 */
	@Override
	public League getLeagueById(long id) {
		final String _sql = "SELECT * FROM league WHERE leagueId= ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		_statement.bindLong(1, id);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfPrimaryKeyLeagueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "leagueKey");
			final int _cursorIndexOfPrimaryKeyLeagueId = CursorUtil.getColumnIndexOrThrow(_cursor, "leagueId");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "league_name");
			final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "league_logo");
			final int _cursorIndexOfSecondaryLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "league_secondary_logo");
			final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_MODIFIED");
			final League _result;
			if (_cursor.moveToFirst()) {
				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);
				final String _tmpLogo;
				_tmpLogo = _cursor.getString(_cursorIndexOfLogo);
				final String _tmpSecondaryLogo;
				_tmpSecondaryLogo = _cursor.getString(_cursorIndexOfSecondaryLogo);
				final long _tmpCountryId;
				_tmpCountryId = _cursor.getLong(_cursorIndexOfCountryId);
				_result = new League(_tmpName, _tmpLogo, _tmpSecondaryLogo, _tmpCountryId);
				_result.primaryKey = _cursor.getLong(_cursorIndexOfPrimaryKeyLeagueKey);
				_result.id = _cursor.getLong(_cursorIndexOfPrimaryKeyLeagueId);
				final String _tmp;
				_tmp = _cursor.getString(_cursorIndexOfLastModified);
				_result.lastModified = DateFormatter.parseDate(_tmp);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Looks up by fifaLeagueId. The returned FifaLeague carries league_id and fifa_id as plain
	 * ids, with no club or league detail attached.
	 */
	@Override
	public FifaLeague getFifaLeagueById(long id) {
		final String _sql = "SELECT * FROM fifa_league WHERE fifaLeagueId= ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		_statement.bindLong(1, id);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfPrimaryKeyFifaLeagueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fifaLeagueKey");
			final int _cursorIndexOfPrimaryKeyFifaLeagueId = CursorUtil.getColumnIndexOrThrow(_cursor, "fifaLeagueId");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "fifa_league_name");
			final int _cursorIndexOfNameNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "fifa_league_name_normal");
			final int _cursorIndexOfLeagueId = CursorUtil.getColumnIndexOrThrow(_cursor, "league_id");
			final int _cursorIndexOfFifaId = CursorUtil.getColumnIndexOrThrow(_cursor, "fifa_id");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_MODIFIED");
			final FifaLeague _result;
			if (_cursor.moveToFirst()) {
				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);
				final long _tmpLeagueId;
				_tmpLeagueId = _cursor.getLong(_cursorIndexOfLeagueId);
				final long _tmpFifaId;
				_tmpFifaId = _cursor.getLong(_cursorIndexOfFifaId);
				_result = new FifaLeague(_tmpName, _tmpLeagueId, _tmpFifaId);
				_result.primaryKey = _cursor.getLong(_cursorIndexOfPrimaryKeyFifaLeagueKey);
				_result.id = _cursor.getLong(_cursorIndexOfPrimaryKeyFifaLeagueId);
				// the normalized name is read but not stored
				_cursor.getString(_cursorIndexOfNameNormal);
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
				_result.systemGenerated = _tmp;
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
				_result.lastModified = DateFormatter.parseDate(_tmp_1);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Matches fifaTeamId, the rating's own id, not team_id. Returns the first match or null.
	 */
	@Override
	public TeamRating getFifaTeamById(long id) {
		final String _sql = "SELECT * FROM fifa_team WHERE fifaTeamId= ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		_statement.bindLong(1, id);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfPrimaryKeyFifaTeamKey = CursorUtil.getColumnIndexOrThrow(_cursor, "fifaTeamKey");
			final int _cursorIndexOfPrimaryKeyFifaTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "fifaTeamId");
			final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "fifa_team_name");
			final int _cursorIndexOfNameNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "fifa_team_name_normal");
			final int _cursorIndexOfAttack = CursorUtil.getColumnIndexOrThrow(_cursor, "attack");
			final int _cursorIndexOfMidfield = CursorUtil.getColumnIndexOrThrow(_cursor, "midfield");
			final int _cursorIndexOfDefence = CursorUtil.getColumnIndexOrThrow(_cursor, "defence");
			final int _cursorIndexOfOverall = CursorUtil.getColumnIndexOrThrow(_cursor, "overall");
			final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
			final int _cursorIndexOfLeagueId = CursorUtil.getColumnIndexOrThrow(_cursor, "fifa_league_id");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_MODIFIED");
			final TeamRating _result;
			if (_cursor.moveToFirst()) {
				final long _tmpTeamId;
				_tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);
				final float _tmpAttack;
				_tmpAttack = _cursor.getFloat(_cursorIndexOfAttack);
				final float _tmpMidfield;
				_tmpMidfield = _cursor.getFloat(_cursorIndexOfMidfield);
				final float _tmpDefence;
				_tmpDefence = _cursor.getFloat(_cursorIndexOfDefence);
				final float _tmpOverall;
				_tmpOverall = _cursor.getFloat(_cursorIndexOfOverall);
				final float _tmpRating;
				_tmpRating = _cursor.getFloat(_cursorIndexOfRating);
				final long _tmpLeagueId;
				_tmpLeagueId = _cursor.getLong(_cursorIndexOfLeagueId);
				_result = new TeamRating(_tmpTeamId, _tmpName, _tmpAttack, _tmpMidfield, _tmpDefence, _tmpOverall, _tmpRating, _tmpLeagueId);
				_result.primaryKey = _cursor.getLong(_cursorIndexOfPrimaryKeyFifaTeamKey);
				final long _tmpId;
				_tmpId = _cursor.getLong(_cursorIndexOfPrimaryKeyFifaTeamId);
				// The fifaTeamId value goes through setId, as in fetchSquadItems.
				_result.setId(_tmpId);
				// the normalized name is read but not stored
				_cursor.getString(_cursorIndexOfNameNormal);
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
				_result.systemGenerated = _tmp;
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
				_result.lastModified = DateFormatter.parseDate(_tmp_1);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Looks a pool up by poolId and returns the first match or null. Its linked teams come only
	 * from the pool_team fetches.
	 */
	@Override
	public Pool getPoolById(long id) {
		final String _sql = "SELECT * FROM pool WHERE poolId= ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		_statement.bindLong(1, id);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfPrimaryKeyPoolKey = CursorUtil.getColumnIndexOrThrow(_cursor, "poolKey");
			final int _cursorIndexOfPrimaryKeyPoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "poolId");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "pool_name");
			final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_MODIFIED");
			final Pool _result;
			if (_cursor.moveToFirst()) {
				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);
				final String _tmpDescription;
				_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
				_result = new Pool(_tmpName, _tmpDescription);
				_result.primaryKey = _cursor.getLong(_cursorIndexOfPrimaryKeyPoolKey);
				// The id is set with setId, matching fetchPools.
				_result.setId(_cursor.getLong(_cursorIndexOfPrimaryKeyPoolId));
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
				_result.systemGenerated = _tmp;
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
				_result.lastModified = DateFormatter.parseDate(_tmp_1);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Looks a link up by poolTeamId, its own id, not by pool_id or team_id.
	 */
	@Override
	public PoolTeam getPoolTeamById(long id) {
		final String _sql = "SELECT * FROM pool_team WHERE poolTeamId= ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		_statement.bindLong(1, id);
		this.database.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			final int _cursorIndexOfPrimaryKeyPoolTeamKey = CursorUtil.getColumnIndexOrThrow(_cursor, "poolTeamKey");
			final int _cursorIndexOfPrimaryKeyPoolTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "poolTeamId");
			final int _cursorIndexOfPoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "pool_id");
			final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "team_id");
			final int _cursorIndexOfSystemGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "system_generated");
			final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_MODIFIED");
			final PoolTeam _result;
			if (_cursor.moveToFirst()) {
				final long _tmpPoolId;
				_tmpPoolId = _cursor.getLong(_cursorIndexOfPoolId);
				final long _tmpTeamId;
				_tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
				_result = new PoolTeam(_tmpPoolId, _tmpTeamId);
				// poolTeamKey is stored in rowId, the field the PoolTeam adapters bind for the
				// key.
				_result.rowId = _cursor.getLong(_cursorIndexOfPrimaryKeyPoolTeamKey);
				_result.poolTeamId = _cursor.getLong(_cursorIndexOfPrimaryKeyPoolTeamId);
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfSystemGenerated);
				_result.systemGenerated = _tmp;
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfLastModified);
				_result.lastModified = DateFormatter.parseDate(_tmp_1);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
}

/*
 * Defines a nine-table SQLite database through the Room library: it builds the tables on first
 * open, checks them against an expected layout, and empties them on request. createOpenHelper
 * wraps a RoomOpenHelper delegate in the platform open helper. The delegate's createAllTables
 * builds tables and indexes, and onValidateSchema compares each stored table with a hand-built
 * TableInfo and stops at the first mismatch. onOpen switches on foreign keys before it starts
 * change tracking and runs registered callbacks. createInvalidationTracker names the same nine
 * tables for change observers, and clearAllTables deletes every row in one transaction; all of
 * these share the base class's mDatabase and mCallbacks.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector.data;

import android.content.Context;

import app.data.json.FootballDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The schema is fixed in this class: a change to a CREATE statement must be mirrored in
 * onValidateSchema, in the identity string passed to RoomOpenHelper and written to
 * room_master_table, and in the table lists of dropAllTables, createInvalidationTracker and
 * clearAllTables.
 */
public final class DatabaseUtils_Impl extends DatabaseUtils {
  /**
   * Volatile so that a reference stored by one thread is visible to other threads without locking.
   */
  public volatile FootballDao footballDao;

  /**
   * Builds the open helper Room uses for every connection. The delegate below supplies schema
   * version 1 and the create, drop, open, migrate and validation steps, and the factory from the
   * configuration turns it into the platform helper.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
    // The 1 passed to the Delegate is the schema version. The two strings after the delegate are
    // the identity strings RoomOpenHelper checks against room_master_table, and the first must
    // equal the one written at the end of createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table has an autoincrement *Key primary key plus a separate *Id column, and other
        // tables' foreign keys point at the *Id column, not the key. Only country gives
        // LAST_MODIFIED a CURRENT_TIMESTAMP default, so an insert that omits it gets the current
        // UTC time as text; in every other table an omitted LAST_MODIFIED stays null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`countryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryId` INTEGER NOT NULL, `country_name` TEXT NOT NULL, `system_generated` INTEGER NOT NULL DEFAULT 0, `LAST_MODIFIED` TEXT DEFAULT CURRENT_TIMESTAMP)");
        // country_name is unique, so two countries cannot share a name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_country_country_name` ON `country` (`country_name`)");
        // This unique index is what lets league.country_id reference countryId. SQLite requires a
        // parent key to be the primary key or covered by a unique index; otherwise writes to the
        // child table fail with a foreign key mismatch.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_country_countryId` ON `country` (`countryId`)");
        // fifa has no foreign keys of its own; fifa_league.fifa_id points at fifaId, which
        // index_fifa_fifaId keeps unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fifa` (`fifaKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fifaId` INTEGER NOT NULL, `fifa_name` TEXT NOT NULL, `fifa_logo` TEXT, `fifa_secondary_logo` TEXT, `system_generated` INTEGER NOT NULL DEFAULT 0, `LAST_MODIFIED` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fifa_fifa_name` ON `fifa` (`fifa_name`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fifa_fifaId` ON `fifa` (`fifaId`)");
        // fifa_team refers to fifa_league and team, which this method creates later; SQLite
        // accepts that because foreign keys are only checked when rows change. ON DELETE RESTRICT
        // blocks deleting a league or team row that fifa_team rows still use, and ON UPDATE
        // CASCADE rewrites fifa_team's ids when a parent id changes. All five REAL score columns
        // are NOT NULL, so every row needs each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fifa_team` (`fifaTeamKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fifaTeamId` INTEGER NOT NULL, `team_id` INTEGER NOT NULL, `fifa_team_name` TEXT, `fifa_team_name_normal` TEXT, `attack` REAL NOT NULL, `midfield` REAL NOT NULL, `defence` REAL NOT NULL, `overall` REAL NOT NULL, `rating` REAL NOT NULL, `fifa_league_id` INTEGER NOT NULL, `system_generated` INTEGER NOT NULL DEFAULT 0, `LAST_MODIFIED` TEXT, FOREIGN KEY(`fifa_league_id`) REFERENCES `fifa_league`(`fifaLeagueId`) ON UPDATE CASCADE ON DELETE RESTRICT , FOREIGN KEY(`team_id`) REFERENCES `team`(`teamId`) ON UPDATE CASCADE ON DELETE RESTRICT )");
        // A team can appear at most once per fifa league: a second row with the same
        // fifa_league_id and team_id fails this index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fifa_team_fifa_league_id_team_id` ON `fifa_team` (`fifa_league_id`, `team_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fifa_team_fifaTeamId` ON `fifa_team` (`fifaTeamId`)");
        // Plain indexes on each foreign key column let parent-side checks and cascades find child
        // rows without scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_fifa_team_team_id` ON `fifa_team` (`team_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_fifa_team_fifa_league_id` ON `fifa_team` (`fifa_league_id`)");
        // Once foreign keys are on, each league row must name an existing countryId; leagueId and
        // league_name are each unique across the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `league` (`leagueKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `leagueId` INTEGER NOT NULL, `league_name` TEXT NOT NULL, `league_logo` TEXT, `league_secondary_logo` TEXT, `country_id` INTEGER NOT NULL, `LAST_MODIFIED` TEXT, FOREIGN KEY(`country_id`) REFERENCES `country`(`countryId`) ON UPDATE CASCADE ON DELETE RESTRICT )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_league_country_id` ON `league` (`country_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_league_leagueId` ON `league` (`leagueId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_league_league_name` ON `league` (`league_name`)");
        // fifa_league links one league to one fifa through their Id columns, with the same
        // RESTRICT-on-delete and CASCADE-on-update rules as fifa_team.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fifa_league` (`fifaLeagueKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fifaLeagueId` INTEGER NOT NULL, `fifa_league_name` TEXT NOT NULL, `fifa_league_name_normal` TEXT, `league_id` INTEGER NOT NULL, `fifa_id` INTEGER NOT NULL, `system_generated` INTEGER NOT NULL DEFAULT 0, `LAST_MODIFIED` TEXT, FOREIGN KEY(`league_id`) REFERENCES `league`(`leagueId`) ON UPDATE CASCADE ON DELETE RESTRICT , FOREIGN KEY(`fifa_id`) REFERENCES `fifa`(`fifaId`) ON UPDATE CASCADE ON DELETE RESTRICT )");
        // Two unique pairs hold within each fifa_id: a league appears once, and a fifa_league_name
        // is used once. The same name may recur under another fifa_id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fifa_league_fifa_id_league_id` ON `fifa_league` (`fifa_id`, `league_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fifa_league_fifa_id_fifa_league_name` ON `fifa_league` (`fifa_id`, `fifa_league_name`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fifa_league_fifaLeagueId` ON `fifa_league` (`fifaLeagueId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_fifa_league_fifa_id` ON `fifa_league` (`fifa_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_fifa_league_league_id` ON `fifa_league` (`league_id`)");
        // This index on the name alone serves lookups by name without fifa_id and does not enforce
        // uniqueness.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_fifa_league_fifa_league_name` ON `fifa_league` (`fifa_league_name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pool` (`poolKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `poolId` INTEGER NOT NULL, `pool_name` TEXT NOT NULL, `description` TEXT, `system_generated` INTEGER NOT NULL DEFAULT 0, `LAST_MODIFIED` TEXT)");
        // pool_name is indexed without uniqueness, so two pools may share a name; only poolId is
        // unique.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pool_pool_name` ON `pool` (`pool_name`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pool_poolId` ON `pool` (`poolId`)");
        // pool_team is the only table whose foreign keys cascade on delete: removing a pool or
        // team row also removes its pool_team rows instead of being refused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pool_team` (`poolTeamKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `poolTeamId` INTEGER NOT NULL, `pool_id` INTEGER NOT NULL, `team_id` INTEGER NOT NULL, `system_generated` INTEGER NOT NULL DEFAULT 0, `LAST_MODIFIED` TEXT, FOREIGN KEY(`pool_id`) REFERENCES `pool`(`poolId`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`team_id`) REFERENCES `team`(`teamId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The unique pair stops the same team from being added to one pool twice.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pool_team_pool_id_team_id` ON `pool_team` (`pool_id`, `team_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pool_team_poolTeamId` ON `pool_team` (`poolTeamId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pool_team_pool_id` ON `pool_team` (`pool_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_pool_team_team_id` ON `pool_team` (`team_id`)");
        // team is the parent of both fifa_team and pool_team through teamId. Deleting a team row
        // removes its pool_team rows, but the delete is refused while fifa_team rows refer to it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `team` (`teamKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `teamId` INTEGER NOT NULL, `team_name` TEXT NOT NULL, `team_logo` TEXT, `team_secondary_logo` TEXT, `system_generated` INTEGER NOT NULL DEFAULT 0, `LAST_MODIFIED` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_team_team_name` ON `team` (`team_name`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_team_teamId` ON `team` (`teamId`)");
        // pending_transaction has no *Id column and no foreign keys; its rows carry a table name,
        // an action text and an integer affected_column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pending_transaction` (`pendingTransactionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `table_name` TEXT NOT NULL, `action` TEXT NOT NULL, `affected_column` INTEGER NOT NULL, `LAST_MODIFIED` TEXT)");
        // Only one row may exist for each table_name and affected_column pair; a second plain
        // insert for the same pair fails.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pending_transaction_table_name_affected_column` ON `pending_transaction` (`table_name`, `affected_column`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id means repeated runs leave a single identity row in
        // room_master_table rather than failing.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba32e4064ad64631a967f0ce64e8cb5c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the nine tables in the order they were created; each table's indexes go with it.
        _db.execSQL("DROP TABLE IF EXISTS `country`");
        _db.execSQL("DROP TABLE IF EXISTS `fifa`");
        _db.execSQL("DROP TABLE IF EXISTS `fifa_team`");
        _db.execSQL("DROP TABLE IF EXISTS `league`");
        _db.execSQL("DROP TABLE IF EXISTS `fifa_league`");
        _db.execSQL("DROP TABLE IF EXISTS `pool`");
        _db.execSQL("DROP TABLE IF EXISTS `pool_team`");
        _db.execSQL("DROP TABLE IF EXISTS `team`");
        _db.execSQL("DROP TABLE IF EXISTS `pending_transaction`");
        if (DatabaseUtils_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DatabaseUtils_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // every registered callback must be non-null
            if (DatabaseUtils_Impl.this.mCallbacks.get(_i) == null) {
              // Throwing null raises a NullPointerException, so a null entry stops the method
              // after the tables are already gone.
              throw null;
            }
          }
        }
      }

      // Runs after createAllTables on a new database; here registered callbacks are only checked
      // for null and none is invoked.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (DatabaseUtils_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DatabaseUtils_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // every registered callback must be non-null
            if (DatabaseUtils_Impl.this.mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      // Runs each time a connection opens, so the settings below apply per connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before anything else here, so change tracking and every callback run with mDatabase
        // already pointing at this connection.
        DatabaseUtils_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection for the tables named in
        // createInvalidationTracker.
        DatabaseUtils_Impl.this.internalInitInvalidationTracker(_db);
        // Callbacks run last, so they see foreign keys already enabled; unlike onCreate, each
        // entry is invoked here.
        if (DatabaseUtils_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DatabaseUtils_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DatabaseUtils_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Clears Room's full-text-search sync triggers before a migration step runs.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected layout of each table, reads the real one with TableInfo.read, and
      // returns a failure naming the first table that differs. Tables are checked in the order
      // country, fifa, fifa_team, league, fifa_league, pool, pool_team, team, pending_transaction,
      // so a mismatch in a later table stays hidden while an earlier one differs.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // In each Column the boolean means NOT NULL, the next number is the column's place in the
        // primary key (1 for the *Key column, 0 otherwise), and the string is the expected
        // default. These entries must track the CREATE statements exactly.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(5);
        _columnsCountry.put("countryKey", new TableInfo.Column("countryKey", "INTEGER", true, 1, null, 1));
        _columnsCountry.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, 1));
        _columnsCountry.put("country_name", new TableInfo.Column("country_name", "TEXT", true, 0, null, 1));
        // The default "0" here matches DEFAULT 0 in the CREATE statement; changing one without the
        // other fails validation.
        _columnsCountry.put("system_generated", new TableInfo.Column("system_generated", "INTEGER", true, 0, "0", 1));
        // The default is compared as the text CURRENT_TIMESTAMP, not as a time value.
        _columnsCountry.put("LAST_MODIFIED", new TableInfo.Column("LAST_MODIFIED", "TEXT", false, 0, "CURRENT_TIMESTAMP", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(2);
        _indicesCountry.add(new TableInfo.Index("index_country_country_name", true, Arrays.asList("country_name")));
        _indicesCountry.add(new TableInfo.Index("index_country_countryId", true, Arrays.asList("countryId")));
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        // If the table is missing, or any column, foreign key or index differs, equals is false
        // and validation stops at this table.
        if (! _infoCountry.equals(_existingCountry)) {
          // The message gives the table name, the model class it maps to and both full layouts, so
          // the difference shows up by comparing the Expected and Found blocks.
          return new RoomOpenHelper.ValidationResult(false, "country(co.ke.tonyoa.android.ea_sports_fifa_team_selector.models.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        final HashMap<String, TableInfo.Column> _columnsFifa = new HashMap<String, TableInfo.Column>(7);
        _columnsFifa.put("fifaKey", new TableInfo.Column("fifaKey", "INTEGER", true, 1, null, 1));
        _columnsFifa.put("fifaId", new TableInfo.Column("fifaId", "INTEGER", true, 0, null, 1));
        _columnsFifa.put("fifa_name", new TableInfo.Column("fifa_name", "TEXT", true, 0, null, 1));
        _columnsFifa.put("fifa_logo", new TableInfo.Column("fifa_logo", "TEXT", false, 0, null, 1));
        _columnsFifa.put("fifa_secondary_logo", new TableInfo.Column("fifa_secondary_logo", "TEXT", false, 0, null, 1));
        _columnsFifa.put("system_generated", new TableInfo.Column("system_generated", "INTEGER", true, 0, "0", 1));
        _columnsFifa.put("LAST_MODIFIED", new TableInfo.Column("LAST_MODIFIED", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFifa = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFifa = new HashSet<TableInfo.Index>(2);
        _indicesFifa.add(new TableInfo.Index("index_fifa_fifa_name", true, Arrays.asList("fifa_name")));
        _indicesFifa.add(new TableInfo.Index("index_fifa_fifaId", true, Arrays.asList("fifaId")));
        final TableInfo _infoFifa = new TableInfo("fifa", _columnsFifa, _foreignKeysFifa, _indicesFifa);
        final TableInfo _existingFifa = TableInfo.read(_db, "fifa");
        if (! _infoFifa.equals(_existingFifa)) {
          return new RoomOpenHelper.ValidationResult(false, "fifa(co.ke.tonyoa.android.ea_sports_fifa_team_selector.models.Fifa).\n"
                  + " Expected:\n" + _infoFifa + "\n"
                  + " Found:\n" + _existingFifa);
        }
        final HashMap<String, TableInfo.Column> _columnsFifaTeam = new HashMap<String, TableInfo.Column>(13);
        _columnsFifaTeam.put("fifaTeamKey", new TableInfo.Column("fifaTeamKey", "INTEGER", true, 1, null, 1));
        _columnsFifaTeam.put("fifaTeamId", new TableInfo.Column("fifaTeamId", "INTEGER", true, 0, null, 1));
        _columnsFifaTeam.put("team_id", new TableInfo.Column("team_id", "INTEGER", true, 0, null, 1));
        _columnsFifaTeam.put("fifa_team_name", new TableInfo.Column("fifa_team_name", "TEXT", false, 0, null, 1));
        _columnsFifaTeam.put("fifa_team_name_normal", new TableInfo.Column("fifa_team_name_normal", "TEXT", false, 0, null, 1));
        _columnsFifaTeam.put("attack", new TableInfo.Column("attack", "REAL", true, 0, null, 1));
        _columnsFifaTeam.put("midfield", new TableInfo.Column("midfield", "REAL", true, 0, null, 1));
        _columnsFifaTeam.put("defence", new TableInfo.Column("defence", "REAL", true, 0, null, 1));
        _columnsFifaTeam.put("overall", new TableInfo.Column("overall", "REAL", true, 0, null, 1));
        _columnsFifaTeam.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
        _columnsFifaTeam.put("fifa_league_id", new TableInfo.Column("fifa_league_id", "INTEGER", true, 0, null, 1));
        _columnsFifaTeam.put("system_generated", new TableInfo.Column("system_generated", "INTEGER", true, 0, "0", 1));
        _columnsFifaTeam.put("LAST_MODIFIED", new TableInfo.Column("LAST_MODIFIED", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFifaTeam = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey arguments run parent table, delete action, update action, child columns,
        // parent columns. RESTRICT on delete and CASCADE on update match the CREATE statement.
        _foreignKeysFifaTeam.add(new TableInfo.ForeignKey("fifa_league", "RESTRICT", "CASCADE", Arrays.asList("fifa_league_id"), Arrays.asList("fifaLeagueId")));
        _foreignKeysFifaTeam.add(new TableInfo.ForeignKey("team", "RESTRICT", "CASCADE", Arrays.asList("team_id"), Arrays.asList("teamId")));
        final HashSet<TableInfo.Index> _indicesFifaTeam = new HashSet<TableInfo.Index>(4);
        _indicesFifaTeam.add(new TableInfo.Index("index_fifa_team_fifa_league_id_team_id", true, Arrays.asList("fifa_league_id", "team_id")));
        _indicesFifaTeam.add(new TableInfo.Index("index_fifa_team_fifaTeamId", true, Arrays.asList("fifaTeamId")));
        // The false flag marks a non-unique index; it must agree with CREATE INDEX versus CREATE
        // UNIQUE INDEX above.
        _indicesFifaTeam.add(new TableInfo.Index("index_fifa_team_team_id", false, Arrays.asList("team_id")));
        _indicesFifaTeam.add(new TableInfo.Index("index_fifa_team_fifa_league_id", false, Arrays.asList("fifa_league_id")));
        final TableInfo _infoFifaTeam = new TableInfo("fifa_team", _columnsFifaTeam, _foreignKeysFifaTeam, _indicesFifaTeam);
        final TableInfo _existingFifaTeam = TableInfo.read(_db, "fifa_team");
        if (! _infoFifaTeam.equals(_existingFifaTeam)) {
          return new RoomOpenHelper.ValidationResult(false, "fifa_team(co.ke.tonyoa.android.ea_sports_fifa_team_selector.models.FifaTeam).\n"
                  + " Expected:\n" + _infoFifaTeam + "\n"
                  + " Found:\n" + _existingFifaTeam);
        }
        final HashMap<String, TableInfo.Column> _columnsLeague = new HashMap<String, TableInfo.Column>(7);
        _columnsLeague.put("leagueKey", new TableInfo.Column("leagueKey", "INTEGER", true, 1, null, 1));
        _columnsLeague.put("leagueId", new TableInfo.Column("leagueId", "INTEGER", true, 0, null, 1));
        _columnsLeague.put("league_name", new TableInfo.Column("league_name", "TEXT", true, 0, null, 1));
        _columnsLeague.put("league_logo", new TableInfo.Column("league_logo", "TEXT", false, 0, null, 1));
        _columnsLeague.put("league_secondary_logo", new TableInfo.Column("league_secondary_logo", "TEXT", false, 0, null, 1));
        _columnsLeague.put("country_id", new TableInfo.Column("country_id", "INTEGER", true, 0, null, 1));
        _columnsLeague.put("LAST_MODIFIED", new TableInfo.Column("LAST_MODIFIED", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeague = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLeague.add(new TableInfo.ForeignKey("country", "RESTRICT", "CASCADE", Arrays.asList("country_id"), Arrays.asList("countryId")));
        final HashSet<TableInfo.Index> _indicesLeague = new HashSet<TableInfo.Index>(3);
        _indicesLeague.add(new TableInfo.Index("index_league_country_id", false, Arrays.asList("country_id")));
        _indicesLeague.add(new TableInfo.Index("index_league_leagueId", true, Arrays.asList("leagueId")));
        _indicesLeague.add(new TableInfo.Index("index_league_league_name", true, Arrays.asList("league_name")));
        final TableInfo _infoLeague = new TableInfo("league", _columnsLeague, _foreignKeysLeague, _indicesLeague);
        final TableInfo _existingLeague = TableInfo.read(_db, "league");
        if (! _infoLeague.equals(_existingLeague)) {
          return new RoomOpenHelper.ValidationResult(false, "league(co.ke.tonyoa.android.ea_sports_fifa_team_selector.models.League).\n"
                  + " Expected:\n" + _infoLeague + "\n"
                  + " Found:\n" + _existingLeague);
        }
        final HashMap<String, TableInfo.Column> _columnsFifaLeague = new HashMap<String, TableInfo.Column>(8);
        _columnsFifaLeague.put("fifaLeagueKey", new TableInfo.Column("fifaLeagueKey", "INTEGER", true, 1, null, 1));
        _columnsFifaLeague.put("fifaLeagueId", new TableInfo.Column("fifaLeagueId", "INTEGER", true, 0, null, 1));
        _columnsFifaLeague.put("fifa_league_name", new TableInfo.Column("fifa_league_name", "TEXT", true, 0, null, 1));
        _columnsFifaLeague.put("fifa_league_name_normal", new TableInfo.Column("fifa_league_name_normal", "TEXT", false, 0, null, 1));
        _columnsFifaLeague.put("league_id", new TableInfo.Column("league_id", "INTEGER", true, 0, null, 1));
        _columnsFifaLeague.put("fifa_id", new TableInfo.Column("fifa_id", "INTEGER", true, 0, null, 1));
        _columnsFifaLeague.put("system_generated", new TableInfo.Column("system_generated", "INTEGER", true, 0, "0", 1));
        _columnsFifaLeague.put("LAST_MODIFIED", new TableInfo.Column("LAST_MODIFIED", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFifaLeague = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysFifaLeague.add(new TableInfo.ForeignKey("league", "RESTRICT", "CASCADE", Arrays.asList("league_id"), Arrays.asList("leagueId")));
        _foreignKeysFifaLeague.add(new TableInfo.ForeignKey("fifa", "RESTRICT", "CASCADE", Arrays.asList("fifa_id"), Arrays.asList("fifaId")));
        final HashSet<TableInfo.Index> _indicesFifaLeague = new HashSet<TableInfo.Index>(6);
        _indicesFifaLeague.add(new TableInfo.Index("index_fifa_league_fifa_id_league_id", true, Arrays.asList("fifa_id", "league_id")));
        _indicesFifaLeague.add(new TableInfo.Index("index_fifa_league_fifa_id_fifa_league_name", true, Arrays.asList("fifa_id", "fifa_league_name")));
        _indicesFifaLeague.add(new TableInfo.Index("index_fifa_league_fifaLeagueId", true, Arrays.asList("fifaLeagueId")));
        _indicesFifaLeague.add(new TableInfo.Index("index_fifa_league_fifa_id", false, Arrays.asList("fifa_id")));
        _indicesFifaLeague.add(new TableInfo.Index("index_fifa_league_league_id", false, Arrays.asList("league_id")));
        _indicesFifaLeague.add(new TableInfo.Index("index_fifa_league_fifa_league_name", false, Arrays.asList("fifa_league_name")));
        final TableInfo _infoFifaLeague = new TableInfo("fifa_league", _columnsFifaLeague, _foreignKeysFifaLeague, _indicesFifaLeague);
        final TableInfo _existingFifaLeague = TableInfo.read(_db, "fifa_league");
        if (! _infoFifaLeague.equals(_existingFifaLeague)) {
          return new RoomOpenHelper.ValidationResult(false, "fifa_league(co.ke.tonyoa.android.ea_sports_fifa_team_selector.models.FifaLeague).\n"
                  + " Expected:\n" + _infoFifaLeague + "\n"
                  + " Found:\n" + _existingFifaLeague);
        }
        final HashMap<String, TableInfo.Column> _columnsPool = new HashMap<String, TableInfo.Column>(6);
        _columnsPool.put("poolKey", new TableInfo.Column("poolKey", "INTEGER", true, 1, null, 1));
        _columnsPool.put("poolId", new TableInfo.Column("poolId", "INTEGER", true, 0, null, 1));
        _columnsPool.put("pool_name", new TableInfo.Column("pool_name", "TEXT", true, 0, null, 1));
        _columnsPool.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPool.put("system_generated", new TableInfo.Column("system_generated", "INTEGER", true, 0, "0", 1));
        _columnsPool.put("LAST_MODIFIED", new TableInfo.Column("LAST_MODIFIED", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPool = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPool = new HashSet<TableInfo.Index>(2);
        _indicesPool.add(new TableInfo.Index("index_pool_pool_name", false, Arrays.asList("pool_name")));
        _indicesPool.add(new TableInfo.Index("index_pool_poolId", true, Arrays.asList("poolId")));
        final TableInfo _infoPool = new TableInfo("pool", _columnsPool, _foreignKeysPool, _indicesPool);
        final TableInfo _existingPool = TableInfo.read(_db, "pool");
        if (! _infoPool.equals(_existingPool)) {
          return new RoomOpenHelper.ValidationResult(false, "pool(co.ke.tonyoa.android.ea_sports_fifa_team_selector.models.Pool).\n"
                  + " Expected:\n" + _infoPool + "\n"
                  + " Found:\n" + _existingPool);
        }
        final HashMap<String, TableInfo.Column> _columnsPoolTeam = new HashMap<String, TableInfo.Column>(6);
        _columnsPoolTeam.put("poolTeamKey", new TableInfo.Column("poolTeamKey", "INTEGER", true, 1, null, 1));
        _columnsPoolTeam.put("poolTeamId", new TableInfo.Column("poolTeamId", "INTEGER", true, 0, null, 1));
        _columnsPoolTeam.put("pool_id", new TableInfo.Column("pool_id", "INTEGER", true, 0, null, 1));
        _columnsPoolTeam.put("team_id", new TableInfo.Column("team_id", "INTEGER", true, 0, null, 1));
        _columnsPoolTeam.put("system_generated", new TableInfo.Column("system_generated", "INTEGER", true, 0, "0", 1));
        _columnsPoolTeam.put("LAST_MODIFIED", new TableInfo.Column("LAST_MODIFIED", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoolTeam = new HashSet<TableInfo.ForeignKey>(2);
        // Both actions are CASCADE here, matching the pool_team DDL, whereas the other child
        // tables use RESTRICT on delete.
        _foreignKeysPoolTeam.add(new TableInfo.ForeignKey("pool", "CASCADE", "CASCADE", Arrays.asList("pool_id"), Arrays.asList("poolId")));
        _foreignKeysPoolTeam.add(new TableInfo.ForeignKey("team", "CASCADE", "CASCADE", Arrays.asList("team_id"), Arrays.asList("teamId")));
        final HashSet<TableInfo.Index> _indicesPoolTeam = new HashSet<TableInfo.Index>(4);
        _indicesPoolTeam.add(new TableInfo.Index("index_pool_team_pool_id_team_id", true, Arrays.asList("pool_id", "team_id")));
        _indicesPoolTeam.add(new TableInfo.Index("index_pool_team_poolTeamId", true, Arrays.asList("poolTeamId")));
        _indicesPoolTeam.add(new TableInfo.Index("index_pool_team_pool_id", false, Arrays.asList("pool_id")));
        _indicesPoolTeam.add(new TableInfo.Index("index_pool_team_team_id", false, Arrays.asList("team_id")));
        final TableInfo _infoPoolTeam = new TableInfo("pool_team", _columnsPoolTeam, _foreignKeysPoolTeam, _indicesPoolTeam);
        final TableInfo _existingPoolTeam = TableInfo.read(_db, "pool_team");
        if (! _infoPoolTeam.equals(_existingPoolTeam)) {
          return new RoomOpenHelper.ValidationResult(false, "pool_team(co.ke.tonyoa.android.ea_sports_fifa_team_selector.models.PoolTeam).\n"
                  + " Expected:\n" + _infoPoolTeam + "\n"
                  + " Found:\n" + _existingPoolTeam);
        }
        final HashMap<String, TableInfo.Column> _columnsTeam = new HashMap<String, TableInfo.Column>(7);
        _columnsTeam.put("teamKey", new TableInfo.Column("teamKey", "INTEGER", true, 1, null, 1));
        _columnsTeam.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, 1));
        _columnsTeam.put("team_name", new TableInfo.Column("team_name", "TEXT", true, 0, null, 1));
        _columnsTeam.put("team_logo", new TableInfo.Column("team_logo", "TEXT", false, 0, null, 1));
        _columnsTeam.put("team_secondary_logo", new TableInfo.Column("team_secondary_logo", "TEXT", false, 0, null, 1));
        _columnsTeam.put("system_generated", new TableInfo.Column("system_generated", "INTEGER", true, 0, "0", 1));
        _columnsTeam.put("LAST_MODIFIED", new TableInfo.Column("LAST_MODIFIED", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeam = new HashSet<TableInfo.Index>(2);
        _indicesTeam.add(new TableInfo.Index("index_team_team_name", true, Arrays.asList("team_name")));
        _indicesTeam.add(new TableInfo.Index("index_team_teamId", true, Arrays.asList("teamId")));
        final TableInfo _infoTeam = new TableInfo("team", _columnsTeam, _foreignKeysTeam, _indicesTeam);
        final TableInfo _existingTeam = TableInfo.read(_db, "team");
        if (! _infoTeam.equals(_existingTeam)) {
          return new RoomOpenHelper.ValidationResult(false, "team(co.ke.tonyoa.android.ea_sports_fifa_team_selector.models.Team).\n"
                  + " Expected:\n" + _infoTeam + "\n"
                  + " Found:\n" + _existingTeam);
        }
        final HashMap<String, TableInfo.Column> _columnsPendingTransaction = new HashMap<String, TableInfo.Column>(5);
        _columnsPendingTransaction.put("pendingTransactionId", new TableInfo.Column("pendingTransactionId", "INTEGER", true, 1, null, 1));
        _columnsPendingTransaction.put("table_name", new TableInfo.Column("table_name", "TEXT", true, 0, null, 1));
        _columnsPendingTransaction.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
        _columnsPendingTransaction.put("affected_column", new TableInfo.Column("affected_column", "INTEGER", true, 0, null, 1));
        _columnsPendingTransaction.put("LAST_MODIFIED", new TableInfo.Column("LAST_MODIFIED", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingTransaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingTransaction = new HashSet<TableInfo.Index>(1);
        // This single unique index over both columns is the only constraint on pending_transaction
        // beyond NOT NULL.
        _indicesPendingTransaction.add(new TableInfo.Index("index_pending_transaction_table_name_affected_column", true, Arrays.asList("table_name", "affected_column")));
        final TableInfo _infoPendingTransaction = new TableInfo("pending_transaction", _columnsPendingTransaction, _foreignKeysPendingTransaction, _indicesPendingTransaction);
        final TableInfo _existingPendingTransaction = TableInfo.read(_db, "pending_transaction");
        if (! _infoPendingTransaction.equals(_existingPendingTransaction)) {
          return new RoomOpenHelper.ValidationResult(false, "pending_transaction(co.ke.tonyoa.android.ea_sports_fifa_team_selector.models.PendingTransaction).\n"
                  + " Expected:\n" + _infoPendingTransaction + "\n"
                  + " Found:\n" + _existingPendingTransaction);
        }
        // Reached only after all nine tables matched; success carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ba32e4064ad64631a967f0ce64e8cb5c", "fe01d42a6fc8af80cf40430997d1ec10");
    final Context _context = _configuration.context;
    final String _name = _configuration.name;
    // The context is checked only after the delegate is built, and no helper can be made without
    // one.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The database name and the RoomOpenHelper callback go into the platform configuration, so the
    // platform helper is what triggers createAllTables, onOpen and the other delegate methods.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory comes from the Room configuration, so the SQLite implementation that opens the
    // file is chosen there.
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Registers the nine tables for change notifications; the two empty maps mean no shadow tables
   * or views are tracked.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match createAllTables, or a table left out here would change without
    // notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "country","fifa","fifa_team","league","fifa_league","pool","pool_team","team","pending_transaction");
  }

  /**
   * Deletes every row from all nine tables but keeps the tables and their indexes.
   */
  @Override
  public void clearAllTables() {
    // Room throws here if this is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 (LOLLIPOP) is the cutoff: from there the deletes run with foreign key checks
    // deferred, and below it enforcement is switched off entirely.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Issued inside the transaction; the deferral lasts until that transaction commits or
        // rolls back.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deletes run in a fixed order, and deleting pool already cascades to pool_team rows before
      // pool_team's own DELETE runs.
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `fifa`");
      _db.execSQL("DELETE FROM `fifa_team`");
      _db.execSQL("DELETE FROM `league`");
      _db.execSQL("DELETE FROM `fifa_league`");
      _db.execSQL("DELETE FROM `pool`");
      _db.execSQL("DELETE FROM `pool_team`");
      _db.execSQL("DELETE FROM `team`");
      _db.execSQL("DELETE FROM `pending_transaction`");
      // Without this mark, endTransaction in the finally block rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed.
      super.endTransaction();
      // Foreign keys are turned back on whatever the outcome, so later work on this connection
      // enforces them again.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead-log checkpoint; the returned cursor is closed at once because
      // only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open; otherwise it rebuilds the file to release the space the deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}

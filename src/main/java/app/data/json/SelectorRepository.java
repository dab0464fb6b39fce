/*
 * Gives the app one access point for its Room database, opened from a bundled asset, and for a
 * Retrofit proxy of ApiService. The constructor resolves three shared singletons (the
 * DatabaseUtils instance, its FootballDao and Utils.apiService) and keeps them in fields. Most
 * reads bypass the DAO interface: they cast dao to FootballDaoImpl, run SQL on its database and
 * map cursor rows to model objects by hand. Writes go through dao and first stamp each object with
 * the database's current time; after an insert, a follow-up update copies the new row id into the
 * object's id column. The casts mean dao must stay a FootballDaoImpl, or every hand-written read
 * fails with ClassCastException.
 */
package app.data.json;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.Utils;

import app.data.model.FifaClub;
import app.data.model.League;
import app.data.model.Pool;
import app.data.model.PoolTeam;
import app.data.model.Team;
import app.data.model.TeamRating;
import app.model.item.TeamBundle;
import app.model.item.SquadItem;
import app.model.item.TeamDetail;
import app.pool.ui2.LastModifiedHolder;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.DatabaseUtils;
import co.ke.tonyoa.android.ea_sports_fifa_team_selector.data.DatabaseUtils_Impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Callers normally reach this through getInstance, so one repository and its database, DAO and API
 * client are shared across the process.
 */
public class SelectorRepository {

    /**
     * Set only by getInstance on its first call and returned unchanged afterwards.
     */
    public static SelectorRepository instance;

    /**
     * Always the process-wide DatabaseUtils.instance. The reads below reach its raw connection
     * through FootballDaoImpl.database instead.
     */
    public final DatabaseUtils database;

    /**
     * Not final, yet several methods cast it to FootballDaoImpl, so any other implementation
     * assigned here breaks those reads.
     */
    public FootballDao dao;

    /**
     * The Retrofit proxy shared through Utils.apiService. Each repository refers to the same
     * object instead of owning its own.
     */
    public ApiService service;


    /**
     * Order matters here: the database must exist before its DAO is made, and the DAO must exist
     * before any read or write can run.
     */
    public SelectorRepository(Context context) {

        // The class object serves both as the Room entity class for the builder and as the lock.
        // Any other code that locks DatabaseUtils.class takes part in the same mutual exclusion.
        Class databaseClass = DatabaseUtils.class;
        DatabaseUtils databaseInstance;
        synchronized (databaseClass) {
            // The check sits inside the lock, so only the first caller builds the database and
            // later callers reuse DatabaseUtils.instance.
            if (DatabaseUtils.instance == null) {
                // The builder uses the file name fifa_selector.db. The context passed to the first
                // repository built is the one the database keeps.
                RoomDatabase.Builder builder = Room.databaseBuilder(context, databaseClass, "fifa_selector.db");
                // Room copies the bundled asset file only when fifa_selector.db does not exist
                // yet. An existing file on the device is opened as it is.
                builder.createFromAsset("databases/fifa_selector_version_1.db");
                // The cast assumes build() returns the generated DatabaseUtils subclass. The cast
                // to DatabaseUtils_Impl below relies on the same thing.
                DatabaseUtils.instance = (DatabaseUtils) builder.build();
            }
            // Read inside the lock, so a thread that waited here sees the instance built by the
            // thread that held the lock.
            databaseInstance = DatabaseUtils.instance;
        }
        database = databaseInstance;
        // The DAO is cached in a field of the concrete Impl class, so the cast is needed to reach
        // footballDao.
        DatabaseUtils_Impl databaseImpl = (DatabaseUtils_Impl) database;
        FootballDao footballDao;
        // The unlocked read is the fast path. The second null check inside the lock keeps two
        // racing threads from each creating a FootballDaoImpl.
        if (databaseImpl.footballDao != null) {
            footballDao = databaseImpl.footballDao;
        } else {
            synchronized (databaseImpl) {
                if (databaseImpl.footballDao == null) {
                    // Created once per database and stored back on it. Later repositories built on
                    // the same database reuse this object.
                    databaseImpl.footballDao = new FootballDaoImpl(databaseImpl);
                }
                footballDao = databaseImpl.footballDao;
            }
        }
        // From here on, dao and database.footballDao are the same object.
        dao = footballDao;

        // Builds the shared API client once: Gson with a Date adapter, a body-logging client with 60 second timeouts
        if (Utils.apiService == null) {
            // Registering DateDeserializer for Date.class sends every Date field in a response
            // body through that adapter instead of Gson's default date parsing.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new DateDeserializer())
                    .create();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY logs the headers and the full body of each request and response, so large
            // payloads are read into the log as well.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // The call timeout covers a whole call, including redirects and retries, so a slow
            // response can fail at 60 seconds even if every single read stays under the read
            // timeout.
            OkHttpClient client = new OkHttpClient.Builder()
                    .callTimeout(60L, TimeUnit.SECONDS)
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build();
            // The base URL is the code's own unless the api.base.url setting points elsewhere.
            String baseUrl = System.getProperty("api.base.url", "http://api.service.example/");
            // Converter factories are tried in list order: the Gson converter before the platform
            // defaults.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            // ApiService must be a plain interface with no super-interfaces. Otherwise
            // construction fails with IllegalArgumentException before any proxy is made.
            // Every call on the proxy is dispatched to the handler built from this retrofit
            // instance. Keeping the proxy in Utils.apiService lets later repositories reuse it instead of
            // building another client.
            Utils.apiService = retrofit.create(ApiService.class);
        }
        // Both branches reach this line, so service is never left unset once construction
        // succeeds.
        service = Utils.apiService;
    }

    /**
     * Synchronized on the class, so two threads calling at once still create only one repository.
     * The context is used only on the first call.
     */
    public synchronized static SelectorRepository getInstance(Context context) {
        if (instance == null) {
            instance = new SelectorRepository(context);
        }
        // Later calls return the same object, whatever context they pass.
        return instance;
    }

    /**
     * Returns true only when a ConnectivityManager is available, an active network exists and that
     * network reports itself connected. Every other case gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service is treated as having no network instead of throwing.
        if (connectivityManager == null)
            return false;

        // getActiveNetworkInfo is called twice. The && short-circuit stops a null first result
        // from reaching isConnected().
        return connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Sets lastModified from the database clock rather than the device clock, so every stamped row
     * shares the database's time source. Every save and update below calls this before writing.
     */
    public void stampModified(LastModifiedHolder model) {

        // Goes to the database on each call, so stamping a batch costs one extra query per item.
        String timestamp = dao.getCurrentTimestamp();

        Date date = DateFormatter.parseDate(timestamp);

        // The parsed date is formatted and parsed again before it is set. The object then holds
        // exactly the value it would have after being written as text and read back.
        model.setLastModified(DateFormatter.parseDate(DateFormatter.formatDate(date)));

    }

    public FifaClub getFifaById (long id) {
        // Passes straight through to the DAO. What it returns for an unknown id depends on that
        // DAO method.
        return dao.getFifaById(id);
    }

    public Pool getPoolById (long id) {
        return dao.getPoolById(id);
    }

    /**
     * Returns every fifa row, sorted by fifa_name from Z to A. An empty table gives an empty list,
     * never null.
     */
    public List<FifaClub> getAllFifas () {
        FootballDaoImpl daoImpl = (FootballDaoImpl) dao;
        // The second argument is the number of bind slots. Zero matches a query with no ?
        // placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM fifa ORDER BY fifa_name DESC", 0);
        daoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
        ArrayList<FifaClub> list;
        try {
            // getColumnIndexOrThrow fails with IllegalArgumentException if a column is absent, so
            // a schema change that renames any of these columns breaks this read at once.
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifaKey");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifaId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifa_name");
            int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifa_logo");
            int secondaryLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fifa_secondary_logo");
            int systemGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_generated");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_MODIFIED");
            // getCount() sizes the list up front, so it never grows while rows are added.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String logo = cursor.getString(logoIndex);
                String secondaryLogo = cursor.getString(secondaryLogoIndex);
                FifaClub fifaClub = new FifaClub(name, logo, secondaryLogo);
                fifaClub.primaryKey = cursor.getLong(keyIndex);
                fifaClub.id = cursor.getLong(idIndex);
                fifaClub.systemGenerated = cursor.getInt(systemGeneratedIndex);
                // LAST_MODIFIED is stored as text and turned back into a Date through the same
                // DateFormatter that stampModified uses.
                fifaClub.lastModified = DateFormatter.parseDate(cursor.getString(lastModifiedIndex));
                list.add(fifaClub);
            }
        } finally {
            // Closing the cursor and releasing the query sit in finally, so a mapping error still
            // frees the cursor and returns the pooled query.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * The pattern is bound exactly as given, so the caller adds the wildcards. For example,
     * "%Ars%" matches any name containing Ars. A negative limit means no limit in SQLite.
     */
    public List<Team> searchTeams (String query, int limit) {
        FootballDaoImpl daoImpl = (FootballDaoImpl) dao;
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM team WHERE team_name LIKE ? LIMIT ?", 2);
        if (query == null) {
            // A null pattern binds SQL NULL. LIKE NULL is never true, so the result is an empty
            // list.
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, query);
        }
        // Placeholders are 1-based, in the order they appear in the SQL: the pattern is 1 and the
        // limit is 2.
        roomQuery.bindLong(2, limit);
        daoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(daoImpl.database, roomQuery, false, null);
        ArrayList<Team> list;
        try {
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamKey");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "team_name");
            int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "team_logo");
            int secondaryLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "team_secondary_logo");
            int systemGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_generated");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_MODIFIED");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String logo = cursor.getString(logoIndex);
                String secondaryLogo = cursor.getString(secondaryLogoIndex);
                Team team = new Team(name, logo, secondaryLogo);
                team.rowId = cursor.getLong(keyIndex);
                team.teamId = cursor.getLong(idIndex);
                team.systemGenerated = cursor.getInt(systemGeneratedIndex);
                team.lastModified = DateFormatter.parseDate(cursor.getString(lastModifiedIndex));
                list.add(team);
            }
        } finally {
            cursor.close();
            roomQuery.release();
        }
        return list;
    }

    /**
     * Returns null when no team row has this teamId. Otherwise it returns a TeamDetail that holds
     * the first matching team and its squad list.
     */
    public TeamDetail getTeamById (long teamId) {
        FootballDaoImpl daoImpl = (FootballDaoImpl) dao;
        TeamDetail teamDetail = null;
        ArrayList list = null;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM team WHERE teamId= ?", 1);
        query.bindLong(1, teamId);
        daoImpl.database.assertNotSuspendingTransaction();
        // The team query and the squad lookup in fetchSquadItems run in one transaction, so both
        // read the same state of the database.
        daoImpl.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(daoImpl.database, query, true, null);
            try {
                int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamKey");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "team_name");
                int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "team_logo");
                int secondaryLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "team_secondary_logo");
                int systemGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_generated");
                int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_MODIFIED");
                // Maps each distinct teamId in the result to a list that fetchSquadItems is given
                // to fill. Ten is only the starting capacity.
                LongSparseArray<ArrayList<SquadItem>> squadItems = new LongSparseArray<>(10);
                while (cursor.moveToNext()) {
                    // A NULL teamId gets no key, so that row later resolves to an empty squad.
                    if (!cursor.isNull(idIndex)) {
                        long id = cursor.getLong(idIndex);
                        // The get check keeps duplicate ids from replacing a list that is already
                        // registered. With rows for ids 5, 5 and 8, the map ends up with two keys.
                        if (squadItems.get(id) == null) {
                            squadItems.put(id, new ArrayList<>());
                        }
                    }
                }
                // Rewinds after the first pass over the cursor, so the same cursor can be read
                // again for mapping.
                cursor.moveToPosition(-1);
                daoImpl.fetchSquadItems(squadItems);
                // Only the first row is mapped. Further rows with the same teamId add squad keys
                // but no second TeamDetail.
                if (cursor.moveToFirst()) {
                    Team team;
                    // A row whose columns are all NULL gives a null team, yet a TeamDetail holding
                    // that null team and an empty squad is still returned.
                    if (cursor.isNull(keyIndex) && cursor.isNull(idIndex) && cursor.isNull(nameIndex)
                            && cursor.isNull(logoIndex) && cursor.isNull(secondaryLogoIndex)
                            && cursor.isNull(systemGeneratedIndex) && cursor.isNull(lastModifiedIndex)) {
                        team = null;
                    } else {
                        String name = cursor.getString(nameIndex);
                        String logo = cursor.getString(logoIndex);
                        String secondaryLogo = cursor.getString(secondaryLogoIndex);
                        team = new Team(name, logo, secondaryLogo);
                        team.rowId = cursor.getLong(keyIndex);
                        team.teamId = cursor.getLong(idIndex);
                        team.systemGenerated = cursor.getInt(systemGeneratedIndex);
                        team.lastModified = DateFormatter.parseDate(cursor.getString(lastModifiedIndex));
                    }
                    if (!cursor.isNull(idIndex)) {
                        list = squadItems.get(cursor.getLong(idIndex));
                    }
                    // The squad is never null: a missing list becomes an empty ArrayList.
                    ArrayList teamSquadItems = list == null ? new ArrayList<>() : list;
                    teamDetail = new TeamDetail();
                    teamDetail.team = team;
                    teamDetail.squad = teamSquadItems;
                }
                // This is reached only when reading and mapping finish. endTransaction() in the outer finally
                // runs on every path, including when the query itself throws.
                daoImpl.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            daoImpl.database.endTransaction();
        }
        return teamDetail;
    }

    /**
     * Returns the first row whose team_name equals name exactly, or null when none matches. Any
     * further matches are ignored.
     */
    public Team getTeamByName (String name) {
        FootballDaoImpl daoImpl = (FootballDaoImpl) dao;
        Team team = null;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM team WHERE team_name= ?", 1);
        if (name == null) {
            // Comparing with = NULL is never true in SQL, so a null name always gives a null
            // result.
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        daoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamKey");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teamId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "team_name");
            int logoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "team_logo");
            int secondaryLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "team_secondary_logo");
            int systemGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_generated");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_MODIFIED");
            if (cursor.moveToFirst()) {
                String teamName = cursor.getString(nameIndex);
                String logo = cursor.getString(logoIndex);
                String secondaryLogo = cursor.getString(secondaryLogoIndex);
                team = new Team(teamName, logo, secondaryLogo);
                team.rowId = cursor.getLong(keyIndex);
                team.teamId = cursor.getLong(idIndex);
                team.systemGenerated = cursor.getInt(systemGeneratedIndex);
                team.lastModified = DateFormatter.parseDate(cursor.getString(lastModifiedIndex));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return team;
    }

    /**
     * Maps rows from a caller-built query into SquadItems. Each item carries a TeamRating, the
     * Team for its team_id and the TeamBundle for its fifa_league_id.
     */
    public List<SquadItem> getTeamsByQuery(SimpleSQLiteQuery query){
        FootballDaoImpl daoImpl = (FootballDaoImpl) dao;
        daoImpl.database.assertNotSuspendingTransaction();
        // The caller owns this SimpleSQLiteQuery, so only the cursor is closed below.
        Cursor cursor = DBUtil.query(daoImpl.database, query, true, null);
        ArrayList<SquadItem> list;
        try {
            // getColumnIndex returns -1 instead of throwing, so any projection works. Each absent
            // column is simply skipped or given its default below.
            int fifaTeamKeyIndex = CursorUtil.getColumnIndex(cursor, "fifaTeamKey");
            int fifaTeamIdIndex = CursorUtil.getColumnIndex(cursor, "fifaTeamId");
            int teamIdIndex = CursorUtil.getColumnIndex(cursor, "team_id");
            int nameIndex = CursorUtil.getColumnIndex(cursor, "fifa_team_name");
            int normalNameIndex = CursorUtil.getColumnIndex(cursor, "fifa_team_name_normal");
            int attackIndex = CursorUtil.getColumnIndex(cursor, "attack");
            int midfieldIndex = CursorUtil.getColumnIndex(cursor, "midfield");
            int defenceIndex = CursorUtil.getColumnIndex(cursor, "defence");
            int overallIndex = CursorUtil.getColumnIndex(cursor, "overall");
            int ratingIndex = CursorUtil.getColumnIndex(cursor, "rating");
            int leagueIdIndex = CursorUtil.getColumnIndex(cursor, "fifa_league_id");
            int systemGeneratedIndex = CursorUtil.getColumnIndex(cursor, "system_generated");
            int lastModifiedIndex = CursorUtil.getColumnIndex(cursor, "LAST_MODIFIED");
            // Keys are registered with null values in a first pass. fetchTeams and fetchTeamBundles
            // then fill them in one call each, instead of one lookup per row.
            LongSparseArray<Team> teams = new LongSparseArray<>(10);
            LongSparseArray<TeamBundle> bundles = new LongSparseArray<>(10);
            while (cursor.moveToNext()) {
                if (teamIdIndex != -1 && !cursor.isNull(teamIdIndex)) {
                    teams.put(cursor.getLong(teamIdIndex), null);
                }
                if (leagueIdIndex != -1 && !cursor.isNull(leagueIdIndex)) {
                    bundles.put(cursor.getLong(leagueIdIndex), null);
                }
            }
            // Rewinds after the key-gathering pass so the mapping pass starts again at the first
            // row.
            cursor.moveToPosition(-1);
            daoImpl.fetchTeams(teams);
            daoImpl.fetchTeamBundles(bundles);
            // Each cursor row becomes exactly one SquadItem, including all-NULL rows, so the list
            // size always equals the row count.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TeamRating teamRating;
                // If every present column in a row is NULL, teamRating is null. The SquadItem is
                // still added, with whatever team and bundle its ids resolve to.
                if ((fifaTeamKeyIndex == -1 || cursor.isNull(fifaTeamKeyIndex))
                        && (fifaTeamIdIndex == -1 || cursor.isNull(fifaTeamIdIndex))
                        && (teamIdIndex == -1 || cursor.isNull(teamIdIndex))
                        && (nameIndex == -1 || cursor.isNull(nameIndex))
                        && (normalNameIndex == -1 || cursor.isNull(normalNameIndex))
                        && (attackIndex == -1 || cursor.isNull(attackIndex))
                        && (midfieldIndex == -1 || cursor.isNull(midfieldIndex))
                        && (defenceIndex == -1 || cursor.isNull(defenceIndex))
                        && (overallIndex == -1 || cursor.isNull(overallIndex))
                        && (ratingIndex == -1 || cursor.isNull(ratingIndex))
                        && (leagueIdIndex == -1 || cursor.isNull(leagueIdIndex))
                        && (systemGeneratedIndex == -1 || cursor.isNull(systemGeneratedIndex))
                        && (lastModifiedIndex == -1 || cursor.isNull(lastModifiedIndex))) {
                    teamRating = null;
                } else {
                    // Stays 0 when the query has no fifa_league_id column, and the TeamRating is
                    // built with that 0.
                    long leagueId = 0L;
                    long teamId = teamIdIndex == -1 ? 0L : cursor.getLong(teamIdIndex);
                    String name = nameIndex == -1 ? null : cursor.getString(nameIndex);
                    float attack = attackIndex == -1 ? 0.0F : cursor.getFloat(attackIndex);
                    float midfield = midfieldIndex == -1 ? 0.0F : cursor.getFloat(midfieldIndex);
                    float defence = defenceIndex == -1 ? 0.0F : cursor.getFloat(defenceIndex);
                    float overall = overallIndex == -1 ? 0.0F : cursor.getFloat(overallIndex);
                    float rating = ratingIndex == -1 ? 0.0F : cursor.getFloat(ratingIndex);
                    if (leagueIdIndex != -1) {
                        leagueId = cursor.getLong(leagueIdIndex);
                    }
                    // The constructor takes the team id, the name, the four ratings, the overall
                    // rating value and the league id, in that order.
                    teamRating = new TeamRating(teamId, name, attack, midfield, defence, overall, rating, leagueId);
                    if (fifaTeamKeyIndex != -1) {
                        teamRating.primaryKey = cursor.getLong(fifaTeamKeyIndex);
                    }
                    if (fifaTeamIdIndex != -1) {
                        // When fifaTeamId is present, the id is set from it separately from
                        // primaryKey. The two can hold different values.
                        teamRating.setId(cursor.getLong(fifaTeamIdIndex));
                    }
                    if (normalNameIndex != -1) {
                        cursor.getString(normalNameIndex);
                    }
                    if (systemGeneratedIndex != -1) {
                        teamRating.systemGenerated = cursor.getInt(systemGeneratedIndex);
                    }
                    if (lastModifiedIndex != -1) {
                        teamRating.lastModified = DateFormatter.parseDate(cursor.getString(lastModifiedIndex));
                    }
                }
                Team team;
                if (teamIdIndex != -1 && !cursor.isNull(teamIdIndex)) {
                    // The lookup uses the map filled by fetchTeams. An id that fetchTeams did not
                    // resolve gives a null team.
                    team = teams.get(cursor.getLong(teamIdIndex));
                } else {
                    team = null;
                }
                TeamBundle bundle;
                if (leagueIdIndex != -1 && !cursor.isNull(leagueIdIndex)) {
                    // bundles is keyed by the league id, so rows sharing a league point to the
                    // same TeamBundle object.
                    bundle = bundles.get(cursor.getLong(leagueIdIndex));
                } else {
                    bundle = null;
                }
                SquadItem squadItem = new SquadItem();
                squadItem.teamRating = teamRating;
                squadItem.team = team;
                squadItem.details = bundle;
                list.add(squadItem);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Sorted by league_name ascending. The query is passed to LeagueQueryCallable together with
     * the table name league instead of being run here.
     */
    public LiveData<List<League>> getLeagues () {
        FootballDaoImpl daoImpl = (FootballDaoImpl) dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM league ORDER BY league_name", 0);
        // The callable runs again whenever the league table is marked changed. false means that
        // query is not run inside a transaction.
        return daoImpl.database.getInvalidationTracker().createLiveData(new String[]{"league"}, false, new LeagueQueryCallable(daoImpl, query));
    }

    /**
     * Inserts each rating in order and returns the insert result for each, in input order. A null
     * array throws NullPointerException, and an empty one returns an empty list.
     */
    public List<Long>saveTeamStats(TeamRating[]teamRatings){
        List<Long>ids = new ArrayList<>();
        for (TeamRating teamRating : teamRatings) {
            stampModified(teamRating);
            // Each rating is inserted in its own DAO call, so a failure partway leaves the earlier
            // rows saved.
            long id = dao.insertFifaTeam(teamRating);
            // Only positive ids count as a new row. For example, insert returning 7 sets
            // primaryKey and id to 7, and the update then writes 7 into the stored id column.
            // Non-positive results are still put in the list.
            if (id > 0) {
                teamRating.primaryKey = id;
                teamRating.setId(id);

                dao.updateFifaTeams(teamRating);
            }
            ids.add(id);
        }
        return ids;
    }

    /**
     * Follows the same insert-then-update pattern as saveTeamStats: rowId and poolTeamId both take
     * the new row id, and every insert result is returned in input order.
     */
    public List<Long> saveTeamLinks(PoolTeam[] poolTeam) {

        List<Long> ids = new ArrayList<>();

        for (PoolTeam poolTeamy : poolTeam) {
            stampModified(poolTeamy);
            long id = dao.insertPoolTeam(poolTeamy);
            if (id > 0) {
                poolTeamy.rowId = id;
                poolTeamy.poolTeamId = id;

                // Rewrites the row just inserted so its stored poolTeamId matches rowId.
                dao.updatePoolTeams(poolTeamy);
            }
            ids.add(id);
        }

        return ids;

    }

    /**
     * The insert goes through poolInsertionAdapter between beginTransaction() and setTransactionSuccessful(), with endTransaction() in finally. The
     * follow-up updatePools call happens after endTransaction(), outside that block. An exception from the
     * insert propagates after endTransaction() has run.
     */
    public long savePool (Pool pool) {

        // Stamped before the transaction begins, so the timestamp query does not run inside it.
        stampModified(pool);

        FootballDaoImpl daoImpl = (FootballDaoImpl) dao;
        daoImpl.database.assertNotSuspendingTransaction();
        daoImpl.database.beginTransaction();
        long id;
        try {
            // Calls the generated insertion adapter directly instead of a dao insert method.
            id = daoImpl.poolInsertionAdapter.insertAndReturnId(pool);
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
        }

        // Same id copy as the other saves: primaryKey and id both become the new row id, and
        // updatePools stores it.
        if (id > 0) {
            pool.primaryKey = id;
            pool.setId(id);

            // Goes through dao directly, not this class's updatePools, so the pool is not stamped
            // a second time.
            dao.updatePools(pool);
        }

        return id;
    }

    /**
     * Returns the insert result. When it is positive, rowId and teamId both become that id and the
     * row is updated to hold it.
     */
    public long saveTeam(Team team) {

        stampModified(team);

        long id = dao.insertTeam(team);

        if (id > 0) {
            team.rowId = id;
            team.teamId = id;

            dao.updateTeams(team);
        }

        return id;
    }

    /**
     * Returns the total number of rows changed across all arguments. No arguments gives 0.
     */
    public int updateTeamStats(TeamRating... teamRating) {

        int numUpdated = 0;

        for (TeamRating stats : teamRating) {
            // Every argument is stamped before its update, even one that matches no row and adds 0
            // to the count.
            stampModified(stats);
            numUpdated += dao.updateFifaTeams(stats);
        }

        return numUpdated;
    }

    /**
     * Stamps each pool, then updates it, and adds up the rows changed. Called with no pools, it
     * returns 0.
     */
    public int updatePools(Pool... pool) {
        int numUpdated = 0;

        for (Pool item : pool) {
            stampModified(item);
            numUpdated += dao.updatePools(item);
        }

        return numUpdated;
    }

    /**
     * Same pattern for teams: stamp each one, update it, and return the summed row count.
     */
    public int updateTeams(Team... team) {
        int numUpdated = 0;

        for (Team teams : team) {
            stampModified(teams);
            numUpdated += dao.updateTeams(teams);
        }

        return numUpdated;
    }

    /**
     * Deletes are not stamped, because the rows leave the table. The result is the total count the
     * DAO reports as removed.
     */
    public int deleteTeamLinks(PoolTeam... poolTeam) {
        int numDeleted = 0;

        for (PoolTeam link : poolTeam) {

            numDeleted += dao.deletePoolTeams(link);
        }

        return numDeleted;
    }

    /**
     * Deletes each pool in its own DAO call and sums the counts. A pool that no longer exists adds
     * 0.
     */
    public int deletePools(Pool... pool) {
        int numDeleted = 0;

        for (Pool item : pool) {

            numDeleted += dao.deletePools(item);
        }

        return numDeleted;
    }

    /**
     * Deletes teams one call at a time, so an exception partway leaves the earlier deletions done.
     */
    public int deleteTeams(Team... team) {
        int numDeleted = 0;

        for (Team teams : team) {

            numDeleted += dao.deleteTeams(teams);
        }

        return numDeleted;
    }

    /**
     * Sums the rows removed for each rating. Called with no arguments, it returns 0 without
     * touching the database.
     */
    public int deleteTeamStats(TeamRating... teamRating) {
        int numDeleted = 0;

        for (TeamRating stats : teamRating) {

            numDeleted += dao.deleteFifaTeams(stats);
        }

        return numDeleted;
    }

}

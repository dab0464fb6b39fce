/*
 * Creates TeamDataSource instances over the stored query for the paging library, which calls
 * create() again for a fresh source after an invalidation. Each source is given this factory, so
 * it can reach the DAO, along with six table names whose changes it watches.
 */
package app.data.json;

import androidx.paging.DataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.model.item.TeamDetail;

public class TeamDataSourceFactory extends DataSource.Factory<Integer, TeamDetail> {

    public final FootballDaoImpl database;

    public final SupportSQLiteQuery openHelper;

    public TeamDataSourceFactory(final FootballDaoImpl database,
                                 final SupportSQLiteQuery openHelper) {

        this.database = database;
        this.openHelper = openHelper;
    }

    //The source is created over these tables
    @Override
    public DataSource<Integer, TeamDetail> create() {

        final  String teamsTable = "team";
        final String fifaTable = "fifa";
        final String countriesTable = "country";
        final String leaguesTable = "league";
        final String fifaLeaguesTable = "fifa_league";
        final String teamFifaTable = "fifa_team";

        // Passes false for inTransaction, so the page queries run outside a transaction.
        final TeamDataSource compositeLoader = new TeamDataSource(
                this,
                database.database,
                openHelper,
                false,
                teamsTable,
                fifaTable,
                countriesTable,
                leaguesTable,
                fifaLeaguesTable,
                teamFifaTable);

        return compositeLoader;
    }


}

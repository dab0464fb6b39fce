package app.data.json;

import app.model.item.TeamDetail;

/**
 * Builds team sources for paging from the dao's database and open helper.
 */
public class TeamDataSourceFactory extends c.u.e_2.a<Integer, TeamDetail> {

    public final FootballDaoImpl database;

    public final c.y.a.e_2 openHelper;

    public TeamDataSourceFactory(final FootballDaoImpl database,
                                 final c.y.a.e_2 openHelper) {

        this.database = database;
        this.openHelper = openHelper;
    }

    //The source is created over these tables
    @Override
    public c.u.e_2 a() {

        // The source is created over these six tables, from team to the fifa_team link, so the
        // team and squad rows it reads come from them.
        final  String teamsTable = "team";
        final String fifaTable = "fifa";
        final String countriesTable = "country";
        final String leaguesTable = "league";
        final String fifaLeaguesTable = "fifa_league";
        final String teamFifaTable = "fifa_team";

        final TeamDataSource compositeLoader = new TeamDataSource(
                this,
                database.db,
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

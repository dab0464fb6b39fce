package app.data.json;

import app.model.item.SquadItem;

public class FifaTeamSourceFactory extends c.u.e_2.a<Integer, SquadItem> {

    public final FootballDaoImpl dao;
    public final c.y.a.e_2 database;
    public FifaTeamSourceFactory(FootballDaoImpl dao, c.y.a.e_2 database) {
        this.dao = dao;
        this.database = database;
    }

    @Override
    public c.u.e_2 a() {
        return new FifaTeamPageSource(this, dao.db, database, false,
                "team", "fifa", "country", "league", "fifa_league", "fifa_team");
    }
}

package app.data.json;

import app.model.item.TeamListItem;

public class PoolTeamSourceFactory extends c.u.e_2.a<Integer, TeamListItem> {
    public PoolTeamSourceFactory(FootballDaoImpl dao, c.y.a.e_2 database) {
        this.dao = dao;
        this.database = database;
    }

    public final FootballDaoImpl dao;
    public final c.y.a.e_2 database;

    @Override
    public c.u.e_2 a() {
        return new PoolTeamPageSource(this, dao.db, database, false, "pool_team", "team", "pool");
    }
}

/*
 * Paging factory for SquadItem pages: each create() builds a fresh FifaTeamPageSource over the
 * same dao and query, since paging asks for a new source after each invalidation.
 */
package app.data.json;

import androidx.paging.DataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.model.item.SquadItem;

public class FifaTeamSourceFactory extends DataSource.Factory<Integer, SquadItem> {

    public final FootballDaoImpl dao;
    public final SupportSQLiteQuery database;
    public FifaTeamSourceFactory(FootballDaoImpl dao, SupportSQLiteQuery database) {
        this.dao = dao;
        this.database = database;
    }

    @Override
    public DataSource<Integer, SquadItem> create() {
        return new FifaTeamPageSource(this, dao.database, database, false,
                "team", "fifa", "country", "league", "fifa_league", "fifa_team");
    }
}

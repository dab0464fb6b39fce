/*
 * Paging factory for pool pages: each create() returns a new PoolTeamPageSource over the same dao
 * and query, watching the pool_team, team and pool tables for invalidation.
 */
package app.data.json;

import androidx.paging.DataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.model.item.TeamListItem;

public class PoolTeamSourceFactory extends DataSource.Factory<Integer, TeamListItem> {
    public PoolTeamSourceFactory(FootballDaoImpl dao, SupportSQLiteQuery database) {
        this.dao = dao;
        this.database = database;
    }

    public final FootballDaoImpl dao;
    public final SupportSQLiteQuery database;

    @Override
    public DataSource<Integer, TeamListItem> create() {
        return new PoolTeamPageSource(this, dao.database, database, false, "pool_team", "team", "pool");
    }
}

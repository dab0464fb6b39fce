package app.model.item;

import app.data.model.Pool;

import java.util.List;

public class PoolListItem {
    public Pool pool;
    public List<PoolItem> teams;

    @Override
    public boolean equals(Object obj) {
        // Calls equals directly, so pool and teams must not be null.
        return this == obj || obj instanceof PoolListItem && pool.equals(((PoolListItem) obj).pool) && (teams.equals(((PoolListItem) obj).teams));
    }
}

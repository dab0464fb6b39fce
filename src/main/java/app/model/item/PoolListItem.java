package app.model.item;

import app.data.model.Pool;

import java.util.List;

public class PoolListItem {
    public Pool club;
    public List<PoolItem> pools;

    @Override
    public boolean equals(Object obj) {
        // Calls equals directly, so club and pools must not be null.
        return this == obj || obj instanceof PoolListItem && club.equals(((PoolListItem) obj).club) && (pools.equals(((PoolListItem) obj).pools));
    }
}

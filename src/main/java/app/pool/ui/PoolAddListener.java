package app.pool.ui;

import app.team.list.AddListener;

/**
 * Adds the selected items to a pool.
 */
public interface PoolAddListener extends AddListener {

    void addItemsToPool();
}

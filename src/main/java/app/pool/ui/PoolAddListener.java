package app.pool.ui;

import app.team.list.AddListener;

/**
 * Adds the selected items to pools the user picks.
 */
public interface PoolAddListener extends AddListener {

    /**
     * Takes no arguments; the implementer reads the current selection itself.
     */
    void addItemsToPool();
}

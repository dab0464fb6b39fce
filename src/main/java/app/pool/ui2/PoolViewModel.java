package app.pool.ui2;

import app.ui.binding.NavigationDrawerBinding;

/**
 * Holds a binding under the name database; nothing here sets it.
 */
public class PoolViewModel extends c.q.c0 {

    public NavigationDrawerBinding database;
}

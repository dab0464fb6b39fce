package app.pool.ui2;

import app.ui.binding.NavigationDrawerBinding;

/**
 * Holds a binding under the name database; nothing here sets it.
 */
public class PoolViewModel extends androidx.lifecycle.ViewModel {

    public NavigationDrawerBinding database;
}

package app.pool.ui2;

import app.ui.binding.NavigationDrawerBinding;

/**
 * Holds the main activity's drawer binding, which the activity sets.
 */
public class PoolViewModel extends androidx.lifecycle.ViewModel {

    public NavigationDrawerBinding drawerBinding;
}

package app.pool.ui2;

import app.ui.binding.NavigationDrawerBinding;

/**
 * Holds the activity's binding; nothing here sets it.
 */
public class PoolViewModel extends androidx.lifecycle.ViewModel {

    public NavigationDrawerBinding activityBinding;
}

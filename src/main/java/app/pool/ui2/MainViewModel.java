package app.pool.ui2;

import androidx.lifecycle.ViewModel;

import app.ui.binding.NavigationDrawerBinding;

/**
 * Holds the main activity's drawer binding, which the activity sets.
 */
public class MainViewModel extends ViewModel {

    /**
     * Null until the activity assigns it.
     */
    public NavigationDrawerBinding drawerBinding;
}

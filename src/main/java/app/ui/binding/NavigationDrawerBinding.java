/*
 * Holds a DrawerLayout root, the included ToolbarBinding, a DrawerLayout field and a
 * NavigationView, all passed in by the caller. rootView and drawerLayout are stored separately,
 * and the constructor does not check whether they are the same view.
 */
package app.ui.binding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class NavigationDrawerBinding {
    public final DrawerLayout rootView;
    public final ToolbarBinding toolbarBinding;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;

    public NavigationDrawerBinding(DrawerLayout rootView, ToolbarBinding toolbarBinding, DrawerLayout drawerLayout, NavigationView navigationView) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }
}

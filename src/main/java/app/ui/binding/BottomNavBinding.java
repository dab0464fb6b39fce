/*
 * Holds a home layout's bottom navigation bar, container FrameLayout and icon ImageView under a
 * ConstraintLayout root. bind looks each one up by id and either returns a filled binding or
 * throws, naming the first view it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public final class BottomNavBinding {
    public final ConstraintLayout rootView;
    public final AHBottomNavigation bottomNavigation;
    public final FrameLayout frameLayout;
    public final ImageView imageView;

    public BottomNavBinding(ConstraintLayout rootView, AHBottomNavigation bottomNavigation, FrameLayout frameLayout, ImageView imageView) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BottomNavBinding bind(View view) {
        // id always holds the view being looked up, so when a lookup returns null the exception
        // names that view; for example, a missing frame layout is reported by the resource name of
        // frameLayout_container_home.
        int id = R.id.bottomNavigation_home;
        AHBottomNavigation bottomNavigation = view.findViewById(R.id.bottomNavigation_home);
        if (bottomNavigation != null) {
            id = R.id.frameLayout_container_home;
            FrameLayout frameLayout = view.findViewById(R.id.frameLayout_container_home);
            if (frameLayout != null) {
                id = R.id.imageView_home_icon;
                ImageView imageView = view.findViewById(R.id.imageView_home_icon);
                if (imageView != null) {
                    // The root is cast without a check, so a root that is not a ConstraintLayout
                    // throws ClassCastException instead.
                    return new BottomNavBinding((ConstraintLayout) view, bottomNavigation, frameLayout, imageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

/**
 * Holds a bottom navigation bar together with the FrameLayout and image shown beside it, under one
 * ConstraintLayout root.
 */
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
}

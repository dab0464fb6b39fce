/*
 * Pairs a ConstraintLayout root with the FrameLayout inside it. There is no bind method, so
 * callers pass both views in themselves.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameLayout;

    public ContainerBinding(ConstraintLayout rootView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }
}

/*
 * Holds a CoordinatorLayout root with its Spinner, TextView and Toolbar. There is no bind method,
 * so every view must be handed to the constructor, which stores each one unchanged.
 */
package app.ui.binding;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ToolbarBinding {
    public final CoordinatorLayout rootView;
    public final Spinner spinner;
    public final TextView textView;
    public final Toolbar toolbar;

    // The included container binding is accepted but not kept.
    public ToolbarBinding(CoordinatorLayout rootView, ContainerBinding containerBinding, Spinner spinner, TextView textView, Toolbar toolbar) {
        this.rootView = rootView;
        this.spinner = spinner;
        this.textView = textView;
        this.toolbar = toolbar;
    }
}

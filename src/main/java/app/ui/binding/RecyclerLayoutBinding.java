/*
 * Holds a list layout under a ConstraintLayout root: an add button, a ChipGroup, a floating action
 * button, a RecyclerView, a SwipeRefreshLayout and an empty-state text. bind looks up the six
 * children in a fixed order and returns a binding only when none is null; otherwise it throws
 * NullPointerException naming the first missing id. PoolListBinding and TeamsBinding both keep an
 * instance of this binding as their content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class RecyclerLayoutBinding {
    public final ConstraintLayout root;
    public final Button addButton;
    public final ChipGroup chipGroup;
    public final FloatingActionButton floatingButton;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyText;

    public RecyclerLayoutBinding(ConstraintLayout rootView, Button addButton, ChipGroup chipGroup, FloatingActionButton floatingActionButton, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView emptyTextView) {
        this.root = rootView;
        this.addButton = addButton;
        this.chipGroup = chipGroup;
        this.floatingButton = floatingActionButton;
        this.recycler = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.emptyText = emptyTextView;
    }

    public static RecyclerLayoutBinding bind(View view) {
        // id starts at the first view and is moved forward before each lookup, so at the throw it
        // holds the view that came back null; for example, in a layout with no chips it stops at
        // chipGroup_recyclerLayout after the add button is found.
        int id = R.id.button_recyclerLayout_add;
        Button button = view.findViewById(R.id.button_recyclerLayout_add);
        if (button != null) {
            id = R.id.chipGroup_recyclerLayout;
            ChipGroup chipGroup = view.findViewById(R.id.chipGroup_recyclerLayout);
            if (chipGroup != null) {
                id = R.id.floatingActionButton_recyclerLayout;
                FloatingActionButton floatingActionButton = view.findViewById(R.id.floatingActionButton_recyclerLayout);
                if (floatingActionButton != null) {
                    id = R.id.recycler_recyclerLayout;
                    RecyclerView recyclerView = view.findViewById(R.id.recycler_recyclerLayout);
                    if (recyclerView != null) {
                        id = R.id.swipeRefresh_recyclerLayout;
                        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipeRefresh_recyclerLayout);
                        if (swipeRefreshLayout != null) {
                            id = R.id.textView_recyclerLayout_empty;
                            TextView textView = view.findViewById(R.id.textView_recyclerLayout_empty);
                            if (textView != null) {
                                // Casts the given view itself to ConstraintLayout, so binding a
                                // root of another type fails with ClassCastException even when all
                                // six children exist.
                                return new RecyclerLayoutBinding((ConstraintLayout) view, button, chipGroup, floatingActionButton, recyclerView, swipeRefreshLayout, textView);
                            }
                        }
                    }
                }
            }
        }
        // Uses the view's Resources to turn the id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

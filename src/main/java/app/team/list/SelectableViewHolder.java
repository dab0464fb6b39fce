/*
 * Base row holder that keeps its item source and adapter so that subclasses can toggle selection
 * and tint the card. A toggle updates the selection controller, then notifies the adapter with a
 * payload string; updateCardColor reads the same controller to choose between the dark primary and
 * blackish colours.
 */
package app.team.list;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import co.ke.tonyoa.android.ea_sports_fifa_team_selector.R;

public abstract class SelectableViewHolder<T> extends RecyclerView.ViewHolder implements ItemBinder<T> {
    public final ItemSource<T> itemSource;
    public final RecyclerView.Adapter adapter;

    public SelectableViewHolder(View itemView, ItemSource<T> itemSource, RecyclerView.Adapter adapter) {
        super(itemView);
        this.itemSource = itemSource;
        this.adapter = adapter;
    }

    /**
     * Routes through addItem when the item is not yet selected and through deselectItem when it is,
     * then redraws only this row.
     */
    public void toggleSelection(SelectionController<T> selectionController, int position, T item) {
        if (!selectionController.getSelectedItems().contains(item)) {
            selectionController.addItem(position, item);
        } else {
            selectionController.deselectItem(position, item);
        }
        adapter.notifyItemChanged(position, "Changed selection");
    }

    /**
     * itemView must be a CardView or the cast throws, and membership is found with contains, so it
     * depends on the item's equals.
     */
    public void updateCardColor(Context context, SelectionController<T> selectionController, T item) {
        ((CardView) itemView).setCardBackgroundColor(context.getResources().getColor(selectionController.getSelectedItems().contains(item) ? R.color.colorPrimaryDark : R.color.blackish));
    }
}

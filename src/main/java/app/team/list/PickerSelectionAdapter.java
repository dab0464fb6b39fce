/*
 * A paged selection adapter that keeps selection on and reports each change to its callback.
 * addItem records the item and calls onAdd. deselectItem and updateSelection call onRemove after
 * the base class has deselected the item.
 */
package app.team.list;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

/**
 * Adapter where selecting an item tells the callback to add it, and deselecting tells it to remove
 * it.
 */
public class PickerSelectionAdapter<T> extends PagedSelectionAdapter<T> {

    public final ItemEvents<T> selectionCallback;

    public PickerSelectionAdapter(Context context,
                                  TeamListAdapter.ViewType viewType,
                                  DiffUtil.ItemCallback<T> diffCallback,
                                  ItemEvents<T> selectionCallback) {

        super(context, viewType, diffCallback);
        this.selectionCallback = selectionCallback;
        selectionEnabled = true;
    }

    @Override
    public void addItem(int position, T item) {
        // The list is created lazily, and the base addItem is not called.
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }

        selectedItems.add(item);
        updateActionMode();
        selectionCallback.onAdd(item);
    }

    @Override
    public void deselectItem(int position, T item) {
        super.deselectItem(position, item);
        selectionCallback.onRemove(item);
        selectionEnabled = true;
    }

    /**
     * Deselects an item given only by value, then redraws its row with a String payload, which the
     * card holders treat as a colour-only update.
     */
    public void updateSelection(T item) {

        int position = getItems().indexOf(item);
        super.deselectItem(position, item);
        selectionCallback.onRemove(item);
        selectionEnabled = true;
        notifyItemChanged(position, "Changed selection");
    }
}

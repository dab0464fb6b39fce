/*
 * Contract the card holders use to ask whether selection mode is on and to add or deselect items
 * by adapter position, alongside the selected list and action mode.
 */
package app.team.list;

import android.view.ActionMode;

import java.util.List;

public interface SelectionController<T> {

    void setSelectionMode(boolean selected);

    boolean isSelectionMode();

    void addItem(int position, T item);

    List<T> getSelectedItems();

    void setSelectedItems(List<T> selectedItems);

    void setMultiSelect(boolean isMultiSelect);

    void startActionMode(ActionMode actionMode);

    void deselectItem(int position, T item);
}

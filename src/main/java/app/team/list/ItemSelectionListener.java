package app.team.list;

import java.util.List;

/**
 * Reports one selected item, or a whole changed list.
 */
public interface ItemSelectionListener<T> {

    void onItemSelected(T selectedItem);

    void onItemsChanged(List<T> list);
}

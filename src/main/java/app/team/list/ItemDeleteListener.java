package app.team.list;

import java.util.List;

/**
 * Deletes one item, or a whole list of items.
 */
public interface ItemDeleteListener<T> {

    void deleteItem(T item);

    void deleteItems(List<T> items);
}

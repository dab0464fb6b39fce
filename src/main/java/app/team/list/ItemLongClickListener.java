/*
 * Callback for a long press, given the item's position and the item.
 */
package app.team.list;

public interface ItemLongClickListener<T> {

    void onItemLongClick(int pos, T item);
}

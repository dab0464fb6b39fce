/*
 * Callback for a tap, given the item's position and the item.
 */
package app.team.list;

public interface ItemPositionClickListener<T> {

    void onItemClick(int pos, T item);
}

/*
 * Receives the item a user tapped, without its list position.
 */
package app.team.list;

public interface ItemClickListener<T> {

    void onItemClick(T item);
}

/*
 * Callback pair notified when an object is added or removed.
 */
package app.team.list;

public interface ItemEvents<T> {

    void onAdd(T object);

    void onRemove(T object);

}

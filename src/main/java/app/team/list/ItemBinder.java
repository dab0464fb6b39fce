/*
 * Binds a list item at its position, fully or with payloads.
 */
package app.team.list;

import java.util.List;

public interface ItemBinder<T> {

    void bind(int index, T item);

    void bindWithPayloads(int index, T item, List<Object> payloads);
}

/*
 * Supplies the list that holders index by adapter position.
 */
package app.team.list;

import java.util.List;

public interface ItemSource<T> {

    List<T> getItems();
}

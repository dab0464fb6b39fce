/*
 * Lets a caller select an item by position and id, and read back the selected position.
 */
package app.pool.ui2;

public interface ItemSelector {

    void selectItem(int position, long id);

    int getSelectedPosition();

}

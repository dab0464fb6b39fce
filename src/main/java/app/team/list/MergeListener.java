/*
 * Receives the selected items when a merge is confirmed.
 */
package app.team.list;

import java.util.List;

public interface MergeListener<T> {

    void onMerge(List<T> items);
}

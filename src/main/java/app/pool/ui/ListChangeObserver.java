/*
 * A List observer whose constructor ignores the fragment and whose onChanged does nothing.
 */
package app.pool.ui;

import androidx.lifecycle.Observer;

import java.util.List;

public class ListChangeObserver implements Observer<List> {

    public ListChangeObserver(TeamsFragment fragment) {
    }

    @Override
    public void onChanged(List mappedTeams) {
        //Changes are ignored
    }
}

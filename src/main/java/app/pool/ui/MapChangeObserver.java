/*
 * A Map observer that keeps no fragment reference and does nothing when the map changes.
 */
package app.pool.ui;

import androidx.lifecycle.Observer;

import java.util.Map;

public class MapChangeObserver implements Observer<Map> {

    public MapChangeObserver(TeamsFragment fragment) {
    }

    @Override
    public void onChanged(Map mappedTeams) {
        //Changes are ignored
    }
}

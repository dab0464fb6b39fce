package app.pool.ui;

import java.util.Map;

/**
 * Receives map updates and ignores them; the fragment passed in is not kept.
 */
public class MapChangeObserver implements androidx.lifecycle.Observer<Map> {

    public MapChangeObserver(TeamsFragment fragment) {
    }

    @Override
    public void onChanged(Map mappedTeams) {
        //Changes are ignored
    }
}

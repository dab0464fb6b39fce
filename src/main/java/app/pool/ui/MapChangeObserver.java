package app.pool.ui;

import java.util.Map;

/**
 * Receives map updates and ignores them; the fragment passed in is not kept.
 */
public class MapChangeObserver implements c.q.t<Map> {

    public MapChangeObserver(TeamsFragment fragment) {
    }

    @Override
    public void a(Map mappedTeams) {
        //Changes are ignored
    }
}

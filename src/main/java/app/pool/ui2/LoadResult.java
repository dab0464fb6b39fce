/*
 * Pairs a loading, loaded or error state with an optional, untyped data payload.
 */
package app.pool.ui2;

public class LoadResult {
    public State state;
    public Object data;

    public LoadResult(State state, Object data) {
        this.state = state;
        this.data = data;
    }

    public enum State {
        LOADING, LOADED, ERROR
    }
}

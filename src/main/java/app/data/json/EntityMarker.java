package app.data.json;

/**
 * Marker interface with no members.
 * */
public interface EntityMarker {
}

package app.team.list;

/**
 * Generic marker interface with no members.
 */
public interface ItemMarker<T> {

}

package app.team.list;

/**
 * Marker with no members for an item tap handler; SelectionAdapter casts it to
 * TeamActivity.SquadItemClickListener.
 */
public interface ItemMarker<T> {

}

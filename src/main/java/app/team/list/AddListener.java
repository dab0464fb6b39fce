/*
 * Has no members; SelectionActionCallback casts it to PoolAddListener for the add action.
 */
package app.team.list;

public interface AddListener {
}

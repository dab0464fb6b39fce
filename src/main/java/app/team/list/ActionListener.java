/*
 * A single no-argument callback that a caller runs to signal an action.
 */
package app.team.list;

public interface ActionListener {

    void onAction();
}

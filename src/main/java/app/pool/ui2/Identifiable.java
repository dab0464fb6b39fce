/*
 * Contract for types that expose a long id.
 */
package app.pool.ui2;

public interface Identifiable {

    long getId();

}

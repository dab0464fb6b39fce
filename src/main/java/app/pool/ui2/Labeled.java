/*
 * Declares a single method through which an object supplies its text label.
 */
package app.pool.ui2;

public interface Labeled {
    String getLabel();

}

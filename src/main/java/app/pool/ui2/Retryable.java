/*
 * Declares a single no-argument retry action for implementers to supply.
 */
package app.pool.ui2;

public interface Retryable {
    void retry();
}

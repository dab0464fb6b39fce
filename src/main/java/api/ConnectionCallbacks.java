/*
 * Empty interface; client builders receive it as their connection callbacks.
 */
package api;

public interface ConnectionCallbacks {
}

/*
 * Empty interface; client builders receive it as their connection failure listener.
 */
package api;

public interface ConnectionFailedListener {
}

/*
 * Single-method callback that receives one value of type T.
 */
package app.team.list;

public interface ItemConsumer<T> {

    void accept(T value);

}

/*
 * Receives one Result wrapping a value of type T.
 */
package unnamed;

public interface Callback3<T> {
    void onResult(Result<T> result);
}

package unnamed;

/**
 * Result of a request: the data with a message, or an error message.
 */
public interface ResultCallback2<T> {
    void onSuccess(T data, String msg);

    void onError(String msg);
}

package unnamed;

/**
 * Result of a request: the data or an error message, each with a code. Callers call onSuccess and
 * onError; an implementer may override a later name of each kind instead, which they pass on to.
 */
public interface ResultCallback4<T> {
    default void onSuccess(T data, int code) {
        onResult(data, code);
    }

    default void onResult(T data, int code) {
        onGoldSuccess(data, code);
    }

    default void onGoldSuccess(T data, int code) {
    }

    default void onError(String msg, int code) {
        onFailed(msg, code);
    }

    default void onFailed(String msg, int code) {
        onFailure(msg, code);
    }

    default void onFailure(String msg, int code) {
        onError2(msg, code);
    }

    default void onError2(String msg, int code) {
    }
}

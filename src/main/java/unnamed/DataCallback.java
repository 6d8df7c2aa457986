package unnamed;

/**
 * Result of a model request: the data or an error message, with the request type. Callers call
 * onSuccess and onError; an implementer may override the later name of each pair instead, which
 * they pass on to.
 */
public interface DataCallback<T> {
    default void onSuccess(T data, int type) {
        onResult(data, type);
    }

    default void onResult(T data, int type) {
        onDataResult(data, type);
    }

    default void onDataResult(T data, int type) {
    }

    default void onError(String msg, int type) {
        onFailure(msg, type);
    }

    default void onFailure(String msg, int type) {
        onDataError(msg, type);
    }

    default void onDataError(String msg, int type) {
    }
}

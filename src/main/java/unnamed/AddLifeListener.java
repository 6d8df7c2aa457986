package unnamed;

/**
 * Passes one int choice or result code. The callers name the call differently; each of those names
 * goes on to onClick.
 */
public interface AddLifeListener {
    void onClick(int type);

    default void onSignSelected(int signType) {
        onClick(signType);
    }

    default void onResult(int code) {
        onClick(code);
    }

    default void onAction(int action) {
        onClick(action);
    }
}

package unnamed;

/**
 * Outcome of a backend request given as its status and its payload text.
 */
public interface BindCallback2 {
    void onSuccess(int status, String data);

    void onFail(int status, String data);
}

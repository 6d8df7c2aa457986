package unnamed;

/**
 * Outcome of a bind request: the status of the answer, and its data as text (the message on a
 * failure).
 */
public interface BindCallback2 {
    void onSuccess(int status, String data);

    void onFail(int status, String data);
}

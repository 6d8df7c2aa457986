package unnamed;

/**
 * Receives the OAID a supplier fetched; called only with a non-empty id.
 */
public interface OaidCallback {
    void onResult(String oaid);
}

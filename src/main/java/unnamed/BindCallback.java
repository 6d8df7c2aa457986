package unnamed;

/**
 * onFail carries only a message string; no code or exception reaches the caller.
 */
public interface BindCallback {

    /**
     * 绑定成功回调
     */
    void onDone();

    /**
     * 绑定失败回调
     */
    void onFail(String message);
}

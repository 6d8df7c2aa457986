package unnamed;

/**
 * onFail carries only a message string; no code or exception reaches the caller.
 *
 * AlipayHelper calls onDone and onFail (and onBindRefresh after a bind). Implementers override
 * one name of each kind; every name passes the call on to the next one.
 */
public interface BindCallback {

    /**
     * 绑定成功回调
     */
    default void onDone() {
        onSuccess();
    }

    default void onSuccess() {
        onBindSuccess();
    }

    default void onBindSuccess() {
        onAlipayBindSuccess();
    }

    default void onAlipayBindSuccess() {
        onAlipayBound();
    }

    default void onAlipayBound() {
        onAliBindSuccess();
    }

    default void onAliBindSuccess() {
        onAliLoginSuccess();
    }

    default void onAliLoginSuccess() {
        onAlipayLoginSuccess();
    }

    default void onAlipayLoginSuccess() {
        onBindAlipaySuccess();
    }

    default void onBindAlipaySuccess() {
    }

    /**
     * 绑定失败回调
     */
    default void onFail(String message) {
        onAlipayBindFailed(message);
    }

    default void onAlipayBindFailed(String message) {
        onAliBindFailed(message);
    }

    default void onAliBindFailed(String message) {
        onAliLoginFail(message);
    }

    default void onAliLoginFail(String message) {
        onAlipayLoginFailed(message);
    }

    default void onAlipayLoginFailed(String message) {
        onBindAlipayFail(message);
    }

    default void onBindAlipayFail(String message) {
    }

    /**
     * The account's bind state changed: a screen showing it reloads.
     */
    default void onBindRefresh() {
        onLoginRefresh();
    }

    default void onLoginRefresh() {
    }
}

package unnamed;

import com.garrilix.common.bean.tx.WechatBean;

/**
 * Result of a WeChat bind or login: the WeChat user, or an error message. Callers call onSuccess
 * and onError; implementers override one name of each kind, and every name passes the call on to
 * the next one.
 */
public interface WechatBindListener {
    default void onSuccess(WechatBean bean) {
        onBindSuccess(bean);
    }

    default void onBindSuccess(WechatBean bean) {
        onWechatBound(bean);
    }

    default void onWechatBound(WechatBean bean) {
        onWechatLoginSuccess(bean);
    }

    default void onWechatLoginSuccess(WechatBean bean) {
        onBindWechatSuccess(bean);
    }

    default void onBindWechatSuccess(WechatBean bean) {
    }

    default void onError(String msg) {
        onFailure(msg);
    }

    default void onFailure(String msg) {
        onBindFail(msg);
    }

    default void onBindFail(String msg) {
        onBindFailed(msg);
    }

    default void onBindFailed(String msg) {
        onWechatBindFailed(msg);
    }

    default void onWechatBindFailed(String msg) {
        onWechatLoginFailed(msg);
    }

    default void onWechatLoginFailed(String msg) {
        onLoginFail(msg);
    }

    default void onLoginFail(String msg) {
        onBindWechatFail(msg);
    }

    default void onBindWechatFail(String msg) {
    }
}

package unnamed;

import android.content.Context;

/**
 * WeChat sign-in, which binds the WeChat user to the app's user: BindWxPresenter under the names
 * its callers use. login sends the auth request (from is handed back as the BindWXEvent position),
 * and the code that the WeChat entry activity posts is passed to handleAuthCode.
 */
public class WechatLoginHelper extends BindWxPresenter {

    public WechatLoginHelper(Context context, WechatBindListener listener) {
        super(context, listener);
    }

    public void login(String from) {
        sendAuthRequest(from);
    }

    public void requestLogin(String from) {
        sendAuthRequest(from);
    }

    public void handleAuthCode(String code) {
        requestAccessToken(code);
    }

    public void handleWxCode(String code) {
        requestAccessToken(code);
    }

    public void bindCode(String code) {
        requestAccessToken(code);
    }

    public void bindWithCode(String code) {
        requestAccessToken(code);
    }

    public boolean isWechatInstalled() {
        return isWxInstalled();
    }
}

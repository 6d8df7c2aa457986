// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha): a plain stand-in with no
// network and no UI. validate() answers the listener at once like a passed check: onReady, then
// onValidate with a non-empty token, then onClose(VERIFY_SUCCESS_CLOSE).
package com.netease.nis.captcha;

public class Captcha {
    public enum CloseType {
        USER_CLOSE,
        VERIFY_SUCCESS_CLOSE,
        TIP_CLOSE
    }

    private static final Captcha INSTANCE = new Captcha();

    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaListener listener = configuration == null ? null : configuration.listener;
        if (listener == null) return;
        listener.onReady();
        listener.onValidate("true", "stand-in-validate-" + configuration.captchaId, "passed");
        listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
    }

    public void destroy() {
        configuration = null;
    }
}

// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha): callbacks of one check.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}

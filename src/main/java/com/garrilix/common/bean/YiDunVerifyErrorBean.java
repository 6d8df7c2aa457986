/*
 * Carries a captcha check error in two shapes. The outer class maps snake_case JSON keys onto
 * camelCase fields through Gson's SerializedName. The nested Result instead names its fields after
 * those keys and boxes the flag.
 */
package com.garrilix.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Captcha check error: captchaVerifyOut means too many tries.
 */
public class YiDunVerifyErrorBean {

    /**
     * Gson reads the key captcha_verify_out into this field; without the annotation it would look
     * for a key named captchaVerifyOut.
     */
    @SerializedName("captcha_verify_out")
    private boolean captchaVerifyOut;
    @SerializedName("captcha_verify_out_text")
    private String captchaVerifyOutText;

    public boolean isCaptchaVerifyOut() {
        return captchaVerifyOut;
    }

    public void setCaptchaVerifyOut(boolean captchaVerifyOut) {
        this.captchaVerifyOut = captchaVerifyOut;
    }

    public String getCaptchaVerifyOutText() {
        return captchaVerifyOutText;
    }

    public void setCaptchaVerifyOutText(String captchaVerifyOutText) {
        this.captchaVerifyOutText = captchaVerifyOutText;
    }

    public static class Result {

        /**
         * A boxed Boolean, so it is null when absent, where the outer field falls back to false.
         */
        private Boolean captcha_verify_out;
        private String captcha_verify_out_text;

        public Boolean getCaptcha_verify_out() {
            return captcha_verify_out;
        }

        public void setCaptcha_verify_out(Boolean captcha_verify_out) {
            this.captcha_verify_out = captcha_verify_out;
        }

        public String getCaptcha_verify_out_text() {
            return captcha_verify_out_text;
        }

        public void setCaptcha_verify_out_text(String captcha_verify_out_text) {
            this.captcha_verify_out_text = captcha_verify_out_text;
        }
    }
}

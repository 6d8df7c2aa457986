/*
 * Holds a captcha check result twice: as a primitive on the outer class, false by default, and as
 * a boxed Boolean in the nested Result.
 */
package com.garrilix.common.bean;

/**
 * Captcha check result.
 */
public class YiDunVerifyBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public static class Result {

        /**
         * Boxed, so it stays null when never set.
         */
        private Boolean result;

        public Boolean getResult() {
            return result;
        }

        public void setResult(Boolean result) {
            this.result = result;
        }
    }
}

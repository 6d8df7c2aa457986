/*
 * Holds one withdraw entry in plain fields with direct accessors; RedFallInfoBean carries one as
 * txInfo. Strings are null and booleans false until set.
 */
package com.garrilix.common.bean;

/**
 * Red envelope rain withdraw info.
 */
public class RedWithdrawInfoBean {

    /**
     * money is text, so a caller parses it before arithmetic.
     */
    private String money;
    /**
     * tid and type are strings too, null until set.
     */
    private String tid;
    private String type;
    /**
     * Primitive booleans, so they never read null, unlike the boxed bindWx and bindZfb of
     * NineLotteryBean; read through isWx and isZf.
     */
    private boolean isWx;
    private boolean isZf;
    /**
     * These four verification fields match the last four of NineLotteryBean in name and type.
     */
    private boolean isVerifyCaptcha;
    private boolean isVerifyPhone;
    private String captchaId;
    private String verifyMode;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isWx() {
        return isWx;
    }

    public void setWx(boolean isWx) {
        this.isWx = isWx;
    }

    public boolean isZf() {
        return isZf;
    }

    public void setZf(boolean isZf) {
        this.isZf = isZf;
    }

    public boolean isVerifyCaptcha() {
        return isVerifyCaptcha;
    }

    public void setVerifyCaptcha(boolean isVerifyCaptcha) {
        this.isVerifyCaptcha = isVerifyCaptcha;
    }

    public boolean isVerifyPhone() {
        return isVerifyPhone;
    }

    public void setVerifyPhone(boolean isVerifyPhone) {
        this.isVerifyPhone = isVerifyPhone;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public String getVerifyMode() {
        return verifyMode;
    }

    public void setVerifyMode(String verifyMode) {
        this.verifyMode = verifyMode;
    }
}

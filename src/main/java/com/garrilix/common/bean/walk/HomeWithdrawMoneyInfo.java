/*
 * Holds the withdraw state in flat fields with no logic: the amount and display text, the bind
 * flags of two accounts, the verification flags with their captcha id and mode, and a locally
 * chosen pay type. Nothing links the fields, so callers combine them themselves.
 */
package com.garrilix.common.bean.walk;

/**
 * Home withdraw info: the amount, bind state of both accounts and the checks still needed.
 * txType is set locally by the caller once the pay channel is chosen.
 */
public class HomeWithdrawMoneyInfo {

    /**
     * A double, so an amount such as 0.3 is not stored exactly; round or format it before showing
     * or comparing.
     */
    private double money;
    private String hongbao;
    private String tips;
    /**
     * Stays 0 until the caller sets it, so 0 also means no channel has been chosen yet. Its other
     * values are not defined in this class.
     */
    private int txType;
    private boolean bind_wx;
    private boolean bind_ali;
    /**
     * Both verification flags default to false. captcha_id and verify_mode are not checked against
     * them here and may be null.
     */
    private boolean is_verify_captcha;
    private boolean is_verify_phone;
    private String captcha_id;
    private String verify_mode;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getHongbao() {
        return hongbao;
    }

    public void setHongbao(String hongbao) {
        this.hongbao = hongbao;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    /**
     * isBind_wx and getBind_wx return the same field, so the two always agree; bind_ali has only
     * the is- form.
     */
    public boolean isBind_wx() {
        return bind_wx;
    }

    public boolean getBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(boolean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public boolean isBind_ali() {
        return bind_ali;
    }

    public void setBind_ali(boolean bind_ali) {
        this.bind_ali = bind_ali;
    }

    public boolean isIs_verify_captcha() {
        return is_verify_captcha;
    }

    public void setIs_verify_captcha(boolean is_verify_captcha) {
        this.is_verify_captcha = is_verify_captcha;
    }

    public boolean isIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(boolean is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public void setCaptcha_id(String captcha_id) {
        this.captcha_id = captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }

    public void setVerify_mode(String verify_mode) {
        this.verify_mode = verify_mode;
    }
}

/*
 * Holds one lottery response in plain fields with direct accessors and no checks. dataList holds
 * LotteryData cells, each with a url and an isSelect flag, while cjData is a separate list of
 * strings; the bean keeps both as given and does not link their entries. The last four fields
 * carry the same verification settings as RedWithdrawInfoBean.
 */
package com.garrilix.common.bean;

import java.util.List;

/**
 * Nine-grid lottery board (cjData, dataList) and draw result (money, withdraw flags).
 */
public class NineLotteryBean {

    private String go_type;
    private String guize_url;
    private String must_win_text;
    private String jlspNum;
    /**
     * Both lists are null when never set; callers check before iterating.
     */
    private List<String> cjData;
    private List<LotteryData> dataList;
    private String money;
    private String withdrawId;
    private String type;
    /**
     * An int, so it reads 0 when never set.
     */
    private int remainNum;
    /**
     * Boxed Booleans: they return null when never set, so a caller must check before unboxing into
     * a boolean, or it throws NullPointerException.
     */
    private Boolean bindWx;
    private Boolean bindZfb;
    /**
     * Primitive flags, false when never set; read through isVerifyCaptcha and isVerifyPhone, set
     * through setVerifyCaptcha and setVerifyPhone.
     */
    private boolean isVerifyCaptcha;
    private boolean isVerifyPhone;
    /**
     * captchaId and verifyMode are strings stored as given, null when never set.
     */
    private String captchaId;
    private String verifyMode;

    public String getGo_type() {
        return go_type;
    }

    public void setGo_type(String go_type) {
        this.go_type = go_type;
    }

    public String getGuize_url() {
        return guize_url;
    }

    public void setGuize_url(String guize_url) {
        this.guize_url = guize_url;
    }

    public String getMust_win_text() {
        return must_win_text;
    }

    public void setMust_win_text(String must_win_text) {
        this.must_win_text = must_win_text;
    }

    public String getJlspNum() {
        return jlspNum;
    }

    public void setJlspNum(String jlspNum) {
        this.jlspNum = jlspNum;
    }

    public List<String> getCjData() {
        return cjData;
    }

    public void setCjData(List<String> cjData) {
        this.cjData = cjData;
    }

    /**
     * Returns the stored list itself, so edits to a cell's isSelect show in this bean.
     */
    public List<LotteryData> getDataList() {
        return dataList;
    }

    public void setDataList(List<LotteryData> dataList) {
        this.dataList = dataList;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWithdrawId() {
        return withdrawId;
    }

    public void setWithdrawId(String withdrawId) {
        this.withdrawId = withdrawId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public Boolean getBindWx() {
        return bindWx;
    }

    public void setBindWx(Boolean bindWx) {
        this.bindWx = bindWx;
    }

    public Boolean getBindZfb() {
        return bindZfb;
    }

    public void setBindZfb(Boolean bindZfb) {
        this.bindZfb = bindZfb;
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

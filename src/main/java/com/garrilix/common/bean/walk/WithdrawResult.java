/*
 * Carries the withdraw response fields plus two fields the caller fills in before the success
 * dialog. It has no logic and checks no values.
 */
package com.garrilix.common.bean.walk;

/**
 * Result of a withdraw request. risk is the warning level (1 light, 2 strong) with riskTips as
 * its text; payType and showCalendarRemind are set locally before the success dialog.
 */
public class WithdrawResult {

    /**
     * money and prepay are Strings, so any arithmetic on them needs parsing first.
     */
    private String money;
    private String prepay;
    /**
     * 0, the default, is neither of the two listed levels, so readers must handle it as well as 1
     * and 2.
     */
    private int risk;
    private String riskTips;
    private int contact_tips;
    private String wechat_account;
    /**
     * Stays 0 until it is set locally, and nothing here checks its value.
     */
    private int payType;
    private boolean showCalendarRemind;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }

    public int getRisk() {
        return risk;
    }

    public void setRisk(int risk) {
        this.risk = risk;
    }

    public String getRiskTips() {
        return riskTips;
    }

    public void setRiskTips(String riskTips) {
        this.riskTips = riskTips;
    }

    public int getContact_tips() {
        return contact_tips;
    }

    public void setContact_tips(int contact_tips) {
        this.contact_tips = contact_tips;
    }

    public String getWechat_account() {
        return wechat_account;
    }

    public void setWechat_account(String wechat_account) {
        this.wechat_account = wechat_account;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * isShowCalendarRemind and getShowCalendarRemind return the same field, so both names always
     * agree.
     */
    public boolean isShowCalendarRemind() {
        return showCalendarRemind;
    }

    public boolean getShowCalendarRemind() {
        return showCalendarRemind;
    }

    public void setShowCalendarRemind(boolean showCalendarRemind) {
        this.showCalendarRemind = showCalendarRemind;
    }
}

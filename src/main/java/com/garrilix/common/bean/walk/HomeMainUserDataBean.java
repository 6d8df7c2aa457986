/*
 * Holds the header values with plain getters and setters: gold, pfhbIcon, baiYuanFinish, sign_hot
 * and the two int fields yundongRedTime and sqhbResiduetime.
 */
package com.garrilix.common.bean.walk;

/**
 * User values of the old home header.
 */
public class HomeMainUserDataBean {

    /**
     * gold is an int here, while the reward beans carry gold as strings.
     */
    private int gold;
    private String pfhbIcon;
    private boolean baiYuanFinish;
    private int yundongRedTime;
    /**
     * sign_hot keeps its underscore, so its accessors are getSign_hot and setSign_hot.
     */
    private String sign_hot;
    private int sqhbResiduetime;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getPfhbIcon() {
        return pfhbIcon;
    }

    public void setPfhbIcon(String pfhbIcon) {
        this.pfhbIcon = pfhbIcon;
    }

    public boolean isBaiYuanFinish() {
        return baiYuanFinish;
    }

    public void setBaiYuanFinish(boolean baiYuanFinish) {
        this.baiYuanFinish = baiYuanFinish;
    }

    public int getYundongRedTime() {
        return yundongRedTime;
    }

    public void setYundongRedTime(int yundongRedTime) {
        this.yundongRedTime = yundongRedTime;
    }

    public String getSign_hot() {
        return sign_hot;
    }

    public void setSign_hot(String sign_hot) {
        this.sign_hot = sign_hot;
    }

    public int getSqhbResiduetime() {
        return sqhbResiduetime;
    }

    public void setSqhbResiduetime(int sqhbResiduetime) {
        this.sqhbResiduetime = sqhbResiduetime;
    }
}

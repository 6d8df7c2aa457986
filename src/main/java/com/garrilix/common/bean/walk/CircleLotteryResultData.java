package com.garrilix.common.bean.walk;

/**
 * Circle lottery draw result: the amount won (yuan), the prize's index in the page's prizes and
 * the plays left today.
 */
public class CircleLotteryResultData {

    private String money;
    private int index;
    private int remainNum;

    public String getMoney() {
        return money;
    }

    public int getIndex() {
        return index;
    }

    public int getRemainNum() {
        return remainNum;
    }
}

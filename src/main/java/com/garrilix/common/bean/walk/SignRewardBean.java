package com.garrilix.common.bean.walk;

/**
 * Gold earned by signing in.
 */
public class SignRewardBean {

    private String gold;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }
}

package com.garrilix.common.bean.walk;

/**
 * Gold earned by network speed (flow) reward.
 */
public class FlowRewardBean {

    private String gold;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }
}

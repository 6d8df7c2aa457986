/*
 * Holds news reading reward values with plain getters and setters. gold and redAmount are strings,
 * not numbers, so they must be parsed before any arithmetic.
 */
package com.garrilix.common.bean.walk;

/**
 * News reading reward: gold, red packet amount, and how many news open the red packet.
 */
public class DpRewardData {

    private String gold;
    private String redAmount;
    /**
     * The number of news items needed, 0 until set.
     */
    private int redNeedNewsNum;
    /**
     * false until its setter runs.
     */
    private boolean finish;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getRedAmount() {
        return redAmount;
    }

    public void setRedAmount(String redAmount) {
        this.redAmount = redAmount;
    }

    public int getRedNeedNewsNum() {
        return redNeedNewsNum;
    }

    public void setRedNeedNewsNum(int redNeedNewsNum) {
        this.redNeedNewsNum = redNeedNewsNum;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}

/*
 * Carries one value, the gold amount, nested inside DataBean. data stays null until it is set.
 */
package com.garrilix.common.bean.walk;

/**
 * User info row of the "me" page.
 */
public class HomeMeUserInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a String, so any arithmetic on it needs parsing first.
         */
        private String gold;

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }
    }
}

/*
 * Models the task block as three nested levels: HomeTask holds one DataBean, DataBean holds the
 * list of ListBean rows, and each ListBean holds one task's display text, reward, progress, limits
 * and verification state. No class here has logic or a declared constructor, so every value comes
 * from setters or direct field writes. Unset parts stay null, 0 or false. Callers walk data, then
 * list, then each row, and must check each level for null.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * Task list block of the home list; each ListBean is one task row. rule_id,
 * is_verify_phone and is_verify_captcha are read and written as fields by callers.
 */
public class HomeTask {

    /**
     * Null until setData runs, so getData() can return null for a block that carried no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * May be null or empty. The getter returns the stored reference, not a copy, so a caller
         * that changes the list changes this block in place.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One task. finish_num is a number sent as a string, -1 meaning no progress bar;
         * countdown is in seconds and is counted down locally.
         */
        public static class ListBean {

            /**
             * These three are public and used as plain fields, and only is_verify_phone also has a
             * setter. Renaming any of them breaks the direct field access in callers, not just an
             * accessor.
             */
            public int rule_id;
            public boolean is_verify_phone;
            public boolean is_verify_captcha;

            /**
             * Stored as given, and nothing here keeps it equal to the row's position in the list,
             * so whoever reorders rows must reset it.
             */
            private int index;
            private String task_id;
            private String title;
            private String content;
            private String content2;
            private String icon;
            private String url;
            private String btnContent;
            /**
             * The reward amount is kept as a String, so arithmetic on it needs parsing first.
             */
            private String rewardGold;
            private String rewardIcon;
            private String tagIcon;
            /**
             * times and maxTimes are plain ints, and nothing checks that times stays at or below
             * maxTimes. Both default to 0 when unset.
             */
            private int times;
            private int maxTimes;
            private int viewTime;
            private int todaySteps;
            private boolean hasGotStepRed;
            /**
             * 0 is both the unset default and the value once a countdown ends, so a row with no
             * countdown and one that has reached zero look the same.
             */
            private int countdown;
            /**
             * first and last default to false and are not derived from list position here. The
             * list's builder sets them, for example on rows 0 and size()-1.
             */
            private boolean first;
            private boolean last;
            /**
             * need_num is an int while finish_num is a String, so comparing them requires parsing:
             * Integer.parseInt("3") gives 3, which is then checked against need_num 5. parseInt
             * throws NumberFormatException on null, empty or non-numeric text, so such values need
             * a guard before parsing.
             */
            private int need_num;
            private String finish_num;
            private boolean is_tx;
            private int withdraw_id;
            /**
             * A double, so amounts such as 0.1 are not stored exactly; format the value before
             * display rather than printing it raw.
             */
            private double money;
            private String type;
            /**
             * Kept next to the verification flags, but nothing here checks that these are non-null
             * when those flags are true.
             */
            private String captcha_id;
            private String verify_mode;
            private int bmCgStatus;
            private int lives;

            /**
             * The only accessor among the three public fields. It writes the same field that
             * callers can also set directly.
             */
            public void setIs_verify_phone(boolean is_verify_phone) {
                this.is_verify_phone = is_verify_phone;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent2() {
                return content2;
            }

            public void setContent2(String content2) {
                this.content2 = content2;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getBtnContent() {
                return btnContent;
            }

            public void setBtnContent(String btnContent) {
                this.btnContent = btnContent;
            }

            public String getRewardGold() {
                return rewardGold;
            }

            public void setRewardGold(String rewardGold) {
                this.rewardGold = rewardGold;
            }

            public String getRewardIcon() {
                return rewardIcon;
            }

            public void setRewardIcon(String rewardIcon) {
                this.rewardIcon = rewardIcon;
            }

            public String getTagIcon() {
                return tagIcon;
            }

            public void setTagIcon(String tagIcon) {
                this.tagIcon = tagIcon;
            }

            public int getTimes() {
                return times;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public int getMaxTimes() {
                return maxTimes;
            }

            public void setMaxTimes(int maxTimes) {
                this.maxTimes = maxTimes;
            }

            public int getViewTime() {
                return viewTime;
            }

            public void setViewTime(int viewTime) {
                this.viewTime = viewTime;
            }

            public int getTodaySteps() {
                return todaySteps;
            }

            public void setTodaySteps(int todaySteps) {
                this.todaySteps = todaySteps;
            }

            public boolean isHasGotStepRed() {
                return hasGotStepRed;
            }

            public void setHasGotStepRed(boolean hasGotStepRed) {
                this.hasGotStepRed = hasGotStepRed;
            }

            public int getCountdown() {
                return countdown;
            }

            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }

            public int getNeed_num() {
                return need_num;
            }

            public void setNeed_num(int need_num) {
                this.need_num = need_num;
            }

            public String getFinish_num() {
                return finish_num;
            }

            public void setFinish_num(String finish_num) {
                this.finish_num = finish_num;
            }

            public boolean isIs_tx() {
                return is_tx;
            }

            public void setIs_tx(boolean is_tx) {
                this.is_tx = is_tx;
            }

            public int getWithdraw_id() {
                return withdraw_id;
            }

            public void setWithdraw_id(int withdraw_id) {
                this.withdraw_id = withdraw_id;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public int getBmCgStatus() {
                return bmCgStatus;
            }

            public void setBmCgStatus(int bmCgStatus) {
                this.bmCgStatus = bmCgStatus;
            }

            public int getLives() {
                return lives;
            }

            public void setLives(int lives) {
                this.lives = lives;
            }
        }
    }
}

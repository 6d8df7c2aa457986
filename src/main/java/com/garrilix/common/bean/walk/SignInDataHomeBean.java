/*
 * Wraps the sign-in list and two completion flags. Each DailyGold entry implements
 * MultiItemEntity, whose getItemType is what a multi-type adapter from that library reads to pick
 * each row's layout. No class here has logic, so the list, the flags and the local fields are
 * filled by setters and read back as stored.
 */
package com.garrilix.common.bean.walk;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Home sign-in data: the daily gold list and whether today's or all sign-ins are done.
 */
public class SignInDataHomeBean {

    private List<DailyGold> daily_gold;
    private boolean signed_finish;
    private boolean today_finish;
    private String qlt_src;

    public List<DailyGold> getDaily_gold() {
        return daily_gold;
    }

    public void setDaily_gold(List<DailyGold> daily_gold) {
        this.daily_gold = daily_gold;
    }

    /**
     * isSigned_finish and getSigned_finish both return signed_finish, and today_finish has the
     * same pair, so either name reads the same value.
     */
    public boolean isSigned_finish() {
        return signed_finish;
    }

    public boolean getSigned_finish() {
        return signed_finish;
    }

    public void setSigned_finish(boolean signed_finish) {
        this.signed_finish = signed_finish;
    }

    public boolean isToday_finish() {
        return today_finish;
    }

    public boolean getToday_finish() {
        return today_finish;
    }

    public void setToday_finish(boolean today_finish) {
        this.today_finish = today_finish;
    }

    public String getQlt_src() {
        return qlt_src;
    }

    public void setQlt_src(String qlt_src) {
        this.qlt_src = qlt_src;
    }

    /**
     * One day of the sign-in list. today is the current sign-in day, set locally; itemType 1
     * marks the last day.
     */
    public static class DailyGold implements MultiItemEntity {

        private int day;
        /**
         * Stays 0 until a caller writes it. It is kept apart from is_today, and nothing here makes
         * the two agree.
         */
        private int today;
        private boolean is_today;
        /**
         * Unlike is_today this is an int, and is_signed() returns it raw, so callers compare it
         * with a number instead of testing it as a boolean.
         */
        private int is_signed;
        /**
         * An Integer, so it can be null; unboxing a null value into an int throws
         * NullPointerException.
         */
        private Integer jlsp_num;
        /**
         * Defaults to 0, so every day uses the ordinary layout until a caller sets 1 on the last
         * entry, at index size()-1 of daily_gold.
         */
        private int itemType;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getToday() {
            return today;
        }

        public void setToday(int today) {
            this.today = today;
        }

        public boolean is_today() {
            return is_today;
        }

        public void setIs_today(boolean is_today) {
            this.is_today = is_today;
        }

        public int is_signed() {
            return is_signed;
        }

        public void setIs_signed(int is_signed) {
            this.is_signed = is_signed;
        }

        public Integer getJlsp_num() {
            return jlsp_num;
        }

        public void setJlsp_num(Integer jlsp_num) {
            this.jlsp_num = jlsp_num;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}

/*
 * Holds one update response: six amounts as strings and four status values as ints, each read and
 * written directly. Strings are null and ints 0 until set.
 */
package com.garrilix.common.bean;

/**
 * Result of a red envelope rain coin update.
 */
public class RedUpdateInfoBean {

    /**
     * Amounts are text, so a caller parses them before arithmetic.
     */
    private String u_gold;
    private String allMoney;
    private String chaYuan;
    private String chaGold;
    private String result_gold;
    private String goldYuan;
    /**
     * is_type and gold_yu_shu are ints stored as given, with no range check.
     */
    private int is_type;
    private int gold_yu_shu;
    /**
     * The accessors for _tixian are get_tixian and set_tixian, keeping the leading underscore.
     */
    private int _tixian;
    private int is_last;

    public String getU_gold() {
        return u_gold;
    }

    public void setU_gold(String u_gold) {
        this.u_gold = u_gold;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public String getChaYuan() {
        return chaYuan;
    }

    public void setChaYuan(String chaYuan) {
        this.chaYuan = chaYuan;
    }

    public String getChaGold() {
        return chaGold;
    }

    public void setChaGold(String chaGold) {
        this.chaGold = chaGold;
    }

    public String getResult_gold() {
        return result_gold;
    }

    public void setResult_gold(String result_gold) {
        this.result_gold = result_gold;
    }

    public String getGoldYuan() {
        return goldYuan;
    }

    public void setGoldYuan(String goldYuan) {
        this.goldYuan = goldYuan;
    }

    public int getIs_type() {
        return is_type;
    }

    public void setIs_type(int is_type) {
        this.is_type = is_type;
    }

    public int getGold_yu_shu() {
        return gold_yu_shu;
    }

    public void setGold_yu_shu(int gold_yu_shu) {
        this.gold_yu_shu = gold_yu_shu;
    }

    public int get_tixian() {
        return _tixian;
    }

    public void set_tixian(int _tixian) {
        this._tixian = _tixian;
    }

    /**
     * Returns an int despite the is-style name, and pairs with setIs_last; compare its result with
     * a number.
     */
    public int is_last() {
        return is_last;
    }

    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }
}

/*
 * A flat record for one header task, with no logic. type is a free String, so nothing here
 * restricts it to any fixed set of names or ties it to the other fields.
 */
package com.garrilix.common.bean.walk;

/**
 * A task of the home header. times is its cooldown in seconds; type names the task
 * ("gold", "lmkhb", "bsjl", "signed", ...), and a "signed" task carries sign_data.
 */
public class MainHeaderTaskBean {

    private String type;
    private String name;
    /**
     * money is a String while task_id, times and remain_num are ints that default to 0, so an
     * unset int and a real 0 cannot be told apart.
     */
    private String money;
    private int task_id;
    private int times;
    private int remain_num;
    /**
     * Null when absent, and nothing ties it to type here, so readers check it for null rather than
     * relying on type alone.
     */
    private SignInDataHomeBean sign_data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getRemain_num() {
        return remain_num;
    }

    public void setRemain_num(int remain_num) {
        this.remain_num = remain_num;
    }

    public SignInDataHomeBean getSign_data() {
        return sign_data;
    }

    public void setSign_data(SignInDataHomeBean sign_data) {
        this.sign_data = sign_data;
    }
}

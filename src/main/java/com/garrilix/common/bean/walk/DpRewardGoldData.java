package com.garrilix.common.bean.walk;

/**
 * News reading gold: the gold and the task it belongs to.
 */
public class DpRewardGoldData {

    private String gold;
    private String taskId;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}

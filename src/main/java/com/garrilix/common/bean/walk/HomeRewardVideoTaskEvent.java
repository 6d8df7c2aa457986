package com.garrilix.common.bean.walk;

/**
 * A reward video of a home task finished. type 1 loads the task video, type 2 only switches
 * tabs.
 */
public class HomeRewardVideoTaskEvent {

    private String task;
    private int position;
    private int type;

    public static final int POSITION_FLOW_REWARD_TASK = 1;

    public HomeRewardVideoTaskEvent(String task, int position, int type) {
        this.task = task;
        this.position = position;
        this.type = type;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

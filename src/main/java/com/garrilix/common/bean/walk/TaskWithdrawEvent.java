package com.garrilix.common.bean.walk;

/**
 * Video of a daily withdraw task finished. type is the task the video was for.
 */
public class TaskWithdrawEvent {

    private int position;
    private String type;

    public TaskWithdrawEvent(int position, String type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

package com.garrilix.common.event;

/**
 * Posted when a reward video finishes, with the task id and the position it was shown for. getType
 * and getCode return that same position.
 */
public class WatchVideoEvent {
    private String taskId;
    private int position;

    public WatchVideoEvent(String taskId, int position) {
        this.taskId = taskId;
        this.position = position;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return position;
    }

    public int getCode() {
        return position;
    }
}

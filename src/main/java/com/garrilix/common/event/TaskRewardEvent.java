package com.garrilix.common.event;

/**
 * Posted when a task reward video finishes, with the task id and ad position.
 */
public class TaskRewardEvent {
    private String taskId;
    private int position;

    public TaskRewardEvent(String taskId, int position) {
        this.taskId = taskId;
        this.position = position;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getPosition() {
        return position;
    }
}

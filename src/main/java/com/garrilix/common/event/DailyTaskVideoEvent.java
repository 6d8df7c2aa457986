package com.garrilix.common.event;

/**
 * Posted when the daily three-video task's reward video finishes, with the task id and ad
 * position.
 */
public class DailyTaskVideoEvent {
    private String taskId;
    private int position;

    public DailyTaskVideoEvent(String taskId, int position) {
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

package com.garrilix.common.event;

/**
 * Posted when the quiz withdraw video finishes, with the task id and ad position.
 */
public class WithdrawApplyEvent {
    private String taskId;
    private int position;

    public WithdrawApplyEvent(String taskId, int position) {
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

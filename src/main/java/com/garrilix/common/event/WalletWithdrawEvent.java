package com.garrilix.common.event;

/**
 * Posted when the wallet withdraw video finishes, with the task id and ad position.
 */
public class WalletWithdrawEvent {
    private String taskId;
    private int position;

    public WalletWithdrawEvent(String taskId, int position) {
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

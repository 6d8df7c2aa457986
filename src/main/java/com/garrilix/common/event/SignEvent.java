package com.garrilix.common.event;

/**
 * Posted when the quiz home sign-in video finishes; code is the ad position it was shown for.
 */
public class SignEvent {
    private String taskId;
    private int code;

    public SignEvent(String taskId, int code) {
        this.taskId = taskId;
        this.code = code;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getCode() {
        return code;
    }
}

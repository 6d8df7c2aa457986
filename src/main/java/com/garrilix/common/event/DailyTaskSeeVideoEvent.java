package com.garrilix.common.event;

/**
 * Posted when a daily task video has been watched; code() is the position it was shown for.
 */
public class DailyTaskSeeVideoEvent {
    private int code;

    public DailyTaskSeeVideoEvent(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}

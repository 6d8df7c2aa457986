package com.garrilix.common.event;

/**
 * Posted when a double reward video finishes, with the ad position, the multiple and whether it
 * succeeded.
 */
public class DoubleRewardEvent {
    private int position;
    private int times;
    private boolean success;

    public DoubleRewardEvent(int position, int times, boolean success) {
        this.position = position;
        this.times = times;
        this.success = success;
    }

    public int getPosition() {
        return position;
    }

    public int getTimes() {
        return times;
    }

    public boolean isSuccess() {
        return success;
    }
}

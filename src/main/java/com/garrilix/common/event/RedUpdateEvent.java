package com.garrilix.common.event;

/**
 * Posted when the red envelope rain page goes away; success tells whether a withdraw succeeded
 * there.
 */
public class RedUpdateEvent {
    private boolean success;

    public RedUpdateEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

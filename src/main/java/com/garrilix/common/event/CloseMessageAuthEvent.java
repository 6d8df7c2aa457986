package com.garrilix.common.event;

/**
 * Posted when the message (SMS) verification page closes; success tells whether the verification
 * passed.
 */
public class CloseMessageAuthEvent {
    private boolean close;
    private boolean success;

    public CloseMessageAuthEvent(boolean close, boolean success) {
        this.close = close;
        this.success = success;
    }

    public boolean isClose() {
        return close;
    }

    public boolean isSuccess() {
        return success;
    }
}

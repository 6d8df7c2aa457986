package com.garrilix.common.event;

/**
 * Posted when the message (SMS) verification page closes; success tells that it was closed without
 * a passed verification, which ends the flow that opened it (a passed one goes on by UserVerityEvent).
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

package com.garrilix.common.event;

/**
 * Result of the YiDun captcha verification.
 */
public class YiDunResultEvent {
    private boolean success;

    public YiDunResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

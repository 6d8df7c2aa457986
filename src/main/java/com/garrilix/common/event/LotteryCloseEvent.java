package com.garrilix.common.event;

/**
 * Posted when the nine-grid lottery dialog is closed without an ad.
 */
public class LotteryCloseEvent {
    private boolean status;

    public LotteryCloseEvent(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }
}

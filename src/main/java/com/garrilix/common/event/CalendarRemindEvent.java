package com.garrilix.common.event;

/**
 * Result of adding or removing the sign-in calendar reminder: added tells which of the two was
 * asked, success whether it worked.
 */
public class CalendarRemindEvent {
    private boolean added;
    private boolean success;

    public CalendarRemindEvent(boolean added, boolean success) {
        this.added = added;
        this.success = success;
    }

    public boolean isAdded() {
        return added;
    }

    public boolean isSuccess() {
        return success;
    }
}

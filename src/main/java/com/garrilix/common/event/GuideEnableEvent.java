package com.garrilix.common.event;

/**
 * Posted to allow the home guides to be shown.
 */
public class GuideEnableEvent {
    private boolean enable;

    public GuideEnableEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}

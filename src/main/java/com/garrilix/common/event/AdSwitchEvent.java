package com.garrilix.common.event;

/**
 * Posted by the reward presenter to turn ads off (false) or on (true).
 */
public class AdSwitchEvent {
    private boolean open;

    public AdSwitchEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}

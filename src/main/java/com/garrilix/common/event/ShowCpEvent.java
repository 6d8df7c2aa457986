package com.garrilix.common.event;

/**
 * Asks the home page to show its interstitial ad when show is true.
 */
public class ShowCpEvent {
    private boolean show;

    public ShowCpEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}

package com.garrilix.common.bean.walk;

/**
 * Tells the home list whether its top corners are rounded (no jump apps above it).
 */
public class HomeListCornersEvent {

    private boolean isRound;

    public HomeListCornersEvent(boolean isRound) {
        this.isRound = isRound;
    }

    public boolean isRound() {
        return isRound;
    }

    public void setRound(boolean isRound) {
        this.isRound = isRound;
    }
}

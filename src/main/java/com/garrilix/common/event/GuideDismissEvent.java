package com.garrilix.common.event;

/**
 * Posted when a home guide is dismissed, with the guide type that was showing.
 */
public class GuideDismissEvent {
    private int guideType;

    public GuideDismissEvent(int guideType) {
        this.guideType = guideType;
    }

    public int getGuideType() {
        return guideType;
    }
}

package com.garrilix.common.event;

/**
 * Posted when the user leaves a reward ad before it finishes; code is the ad code it was started
 * with.
 */
public class AdSkipEvent {
    private int code;

    public AdSkipEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

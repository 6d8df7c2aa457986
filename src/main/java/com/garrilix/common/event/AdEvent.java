package com.garrilix.common.event;

/**
 * Posted when a reward ad finishes; code is the ad code it was started with.
 */
public class AdEvent {
    private int code;

    public AdEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

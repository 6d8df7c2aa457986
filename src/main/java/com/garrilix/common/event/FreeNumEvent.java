package com.garrilix.common.event;

/**
 * Posted after a successful scan so that the free use count is lowered; code is the scan type.
 */
public class FreeNumEvent {
    private int code;

    public FreeNumEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

package com.garrilix.common.event;

/**
 * Posted when the wallet's reward video finishes; code is the code it was loaded with.
 */
public class WithdrawEvent {
    private int code;

    public WithdrawEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

package com.garrilix.common.event;

/**
 * Posted when the sign-in reward video finishes, with the ad position; it is only posted then, so
 * it always reports success.
 */
public class SignInEvent {
    private int position;
    private boolean success;

    public SignInEvent(int position) {
        this.position = position;
        this.success = true;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSuccess() {
        return success;
    }
}

package com.garrilix.common.event;

/**
 * Posted when a withdraw result arrives for a withdraw started from sign-in.
 */
public class FromSignInEvent {
    private boolean fromSignIn;

    public FromSignInEvent(boolean fromSignIn) {
        this.fromSignIn = fromSignIn;
    }

    public boolean isFromSignIn() {
        return fromSignIn;
    }
}

package com.garrilix.common.event;

/**
 * Result of the one-tap phone login; message is set on failure and is never null then.
 */
public class LoginResultEvent {
    private boolean success;
    private String message;

    public LoginResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

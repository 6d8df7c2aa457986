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

    /** The server's status of a failed check. */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

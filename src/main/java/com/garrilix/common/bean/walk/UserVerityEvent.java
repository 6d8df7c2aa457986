package com.garrilix.common.bean.walk;

/**
 * Result of the phone verification, tagged with the screen that asked for it.
 */
public class UserVerityEvent {

    private String position;
    private boolean isSuccess;

    public UserVerityEvent(String position, boolean isSuccess) {
        this.position = position;
        this.isSuccess = isSuccess;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}

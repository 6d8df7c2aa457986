/*
 * Carries three values from the sender to the home page: whether to show the dialog, the remaining
 * time and a type string. The class checks none of them.
 */
package com.garrilix.common.bean.walk;

/**
 * Asks the home page to show the countdown dialog.
 */
public class ShowCountDownDialogEvent {

    private boolean isShow;
    /**
     * A long whose time unit this class does not fix, so sender and receiver must agree on it. A
     * negative value is accepted as is.
     */
    private long residueTime;
    private String type;

    public ShowCountDownDialogEvent(boolean isShow, long residueTime, String type) {
        this.isShow = isShow;
        this.residueTime = residueTime;
        this.type = type;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public long getResidueTime() {
        return residueTime;
    }

    public void setResidueTime(long residueTime) {
        this.residueTime = residueTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

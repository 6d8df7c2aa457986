/*
 * Describes one guide step change. Three constructors fill the same fields: the two-argument form
 * delegates with isNext set to true. isNextName stays an empty string unless the four-argument
 * form or its setter changes it.
 */
package com.garrilix.common.bean.walk;

/**
 * A home guide step started or ended. position is the step index; isNext says whether the
 * next step follows, and isNextName names it.
 */
public class HomeGuideEvent {

    private int position;
    private Status status;
    private boolean isNext;
    /**
     * Starts empty, so getIsNextName returns null only if null is set explicitly.
     */
    private String isNextName = "";

    public enum Status {
        START, END
    }

    public HomeGuideEvent(int position, Status status) {
        this(position, status, true);
    }

    public HomeGuideEvent(int position, Status status, boolean isNext) {
        this.position = position;
        this.status = status;
        this.isNext = isNext;
    }

    public HomeGuideEvent(int position, Status status, boolean isNext, String isNextName) {
        this.position = position;
        this.status = status;
        this.isNext = isNext;
        this.isNextName = isNextName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isNext() {
        return isNext;
    }

    /**
     * Named setNext to pair with isNext, the bean form of a boolean property called next.
     */
    public void setNext(boolean isNext) {
        this.isNext = isNext;
    }

    public String getIsNextName() {
        return isNextName;
    }

    public void setIsNextName(String isNextName) {
        this.isNextName = isNextName;
    }
}

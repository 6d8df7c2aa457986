package com.garrilix.common.bean.walk;

/**
 * A touch on the home guide; type is the guide step.
 */
public class GuideTouchEvent {

    private int type;

    public GuideTouchEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

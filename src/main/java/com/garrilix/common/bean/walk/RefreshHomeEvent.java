/*
 * Pairs a refresh flag with a target position. The two constants are 1 and 2, so the int default 0
 * matches neither, and the constructor takes any int without checking it.
 */
package com.garrilix.common.bean.walk;

/**
 * Asks a home page to refresh. position says which one.
 */
public class RefreshHomeEvent {

    private boolean isRefresh;
    private int position;

    public static final int POSITION_HOME_MAIN = 1;
    public static final int POSITION_HOME_SIGN = 2;

    public RefreshHomeEvent(boolean isRefresh, int position) {
        this.isRefresh = isRefresh;
        this.position = position;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

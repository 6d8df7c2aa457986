package com.garrilix.common.event;

/**
 * Ad and bind positions of the quiz win home page.
 */
public class PositionConstants {
    public static final int WITHDRAW_REWARD_VIDEO = 6201;
    public static final int WIN_HOME_BIND_WX = 6202;
}

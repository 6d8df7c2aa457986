package com.garrilix.common.bean;

/**
 * The quiz user's profile: how many red packs the user has closed without opening.
 */
public class UserProfileBean {
    private int close_red_num;

    public int getClose_red_num() {
        return close_red_num;
    }
}

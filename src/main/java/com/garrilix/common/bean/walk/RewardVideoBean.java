package com.garrilix.common.bean.walk;

/**
 * Result of a home task reward video.
 */
public class RewardVideoBean {

}

package com.garrilix.common.bean.walk;

/**
 * Circle lottery draw result.
 */
public class CircleLotteryResultData {

}

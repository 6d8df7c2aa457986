package com.garrilix.common.bean.walk;

/**
 * Circle lottery page data.
 */
public class CircleLotteryPageData {

}

package com.garrilix.common.bean.walk;

/**
 * Lottery row of the home list.
 */
public class HomeLotteryTask {

}

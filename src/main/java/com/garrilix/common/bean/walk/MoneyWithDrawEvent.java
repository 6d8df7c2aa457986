package com.garrilix.common.bean.walk;

/**
 * Asks the home page to load the withdraw info.
 */
public class MoneyWithDrawEvent {

}

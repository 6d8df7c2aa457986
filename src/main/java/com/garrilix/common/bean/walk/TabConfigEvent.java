package com.garrilix.common.bean.walk;

/**
 * Asks for the tab config.
 */
public class TabConfigEvent {

}

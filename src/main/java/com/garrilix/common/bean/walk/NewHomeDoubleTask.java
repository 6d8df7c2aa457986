package com.garrilix.common.bean.walk;

/**
 * Two-task row of the new home list.
 */
public class NewHomeDoubleTask {

}

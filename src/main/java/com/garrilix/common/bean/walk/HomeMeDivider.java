package com.garrilix.common.bean.walk;

/**
 * Divider row of a home list.
 */
public class HomeMeDivider {

}

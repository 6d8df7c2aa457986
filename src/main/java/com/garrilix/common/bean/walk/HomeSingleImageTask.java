package com.garrilix.common.bean.walk;

/**
 * Single image row of the home list.
 */
public class HomeSingleImageTask {

}

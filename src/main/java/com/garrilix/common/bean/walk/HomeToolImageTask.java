package com.garrilix.common.bean.walk;

/**
 * Tool image row of the home list.
 */
public class HomeToolImageTask {

}

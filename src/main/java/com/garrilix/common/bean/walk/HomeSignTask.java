package com.garrilix.common.bean.walk;

/**
 * Sign task of the home header.
 */
public class HomeSignTask {

}

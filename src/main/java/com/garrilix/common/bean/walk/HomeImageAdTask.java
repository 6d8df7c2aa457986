package com.garrilix.common.bean.walk;

/**
 * Image ad row of the "me" page.
 */
public class HomeImageAdTask {

}

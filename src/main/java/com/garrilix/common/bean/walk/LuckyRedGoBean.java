package com.garrilix.common.bean.walk;

/**
 * Lucky red packet result.
 */
public class LuckyRedGoBean {

}

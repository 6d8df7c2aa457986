package com.garrilix.common.bean.walk;

/**
 * ATM task row of the home list.
 */
public class ATMTaskInfo {

}

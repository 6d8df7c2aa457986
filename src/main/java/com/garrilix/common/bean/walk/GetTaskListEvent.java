package com.garrilix.common.bean.walk;

/**
 * Asks the home page to reload its task list.
 */
public class GetTaskListEvent {

}

package com.garrilix.common.bean.walk;

/**
 * Category title row of the home task list.
 */
public class HomeTaskCategoryTitle {

}

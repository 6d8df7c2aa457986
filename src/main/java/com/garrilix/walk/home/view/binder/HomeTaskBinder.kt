package com.garrilix.walk.home.view.binder

import unnamed.HomeTaskCallback

/**
 * 任务行，用于没有首页用户数据的列表
 */
class HomeTaskBinder(position: Int) : HomeTaskItemViewBinder(position, HomeTaskCallback { null })

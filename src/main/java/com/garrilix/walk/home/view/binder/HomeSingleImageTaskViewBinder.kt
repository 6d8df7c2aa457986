package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.walk.R

/**
 * 首页单图任务行
 */
class HomeSingleImageTaskViewBinder : HomeEntryBinder<HomeSingleImageTask>(R.string.walk_row_single_image)

package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.walk.R

/**
 * 首页任务分类标题
 */
class HomeTaskCategoryTitleViewBinder : HomeEntryBinder<HomeTaskCategoryTitle>(R.string.walk_row_category_title)

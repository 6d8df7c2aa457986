package com.garrilix.walk.home.view.binder

import android.app.Activity
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.walk.R

/**
 * 首页双列任务行
 */
class NewHomeDoubleTaskViewBinder(@Suppress("UNUSED_PARAMETER") activity: Activity) :
    HomeEntryBinder<NewHomeDoubleTask>(R.string.walk_row_double_task)

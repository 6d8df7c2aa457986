package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.walk.R

/**
 * 首页抽奖任务行
 */
class HomeLotteryTaskViewBinder : HomeEntryBinder<HomeLotteryTask>(R.string.walk_row_lottery)

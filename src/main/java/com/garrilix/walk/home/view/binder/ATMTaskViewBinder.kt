package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.walk.R

/**
 * 首页提现任务行
 */
class ATMTaskViewBinder : HomeEntryBinder<ATMTaskInfo>(R.string.walk_row_atm)

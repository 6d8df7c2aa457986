/*
 * Posts to the activity-list path with no fields, and the parsed result reaches onSuccess with
 * code 0.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.qcjb.SignupActivityBean
import unnamed.ResultCallback4

/**
 * 报名活动列表
 */
class ActivityListModel(callback: ResultCallback4<*>) : HomeApiModel(callback) {

    fun request() = post("walk/activity-list", SignupActivityBean.Result::class.java, 0)
}

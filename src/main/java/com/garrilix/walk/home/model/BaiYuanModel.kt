/*
 * Reports the list with code 8112. baiYuanCode exposes that code, so a DataCallback shared by
 * several models can tell this answer apart.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.BaiYuanListBean
import unnamed.DataCallback

/**
 * 百元红包活动列表
 */
class BaiYuanModel(callback: DataCallback<*>) : HomeApiModel(callback) {

    val baiYuanCode = 8112

    fun loadBaiYuan(userId: String?) = post("walk/baiyuan", BaiYuanListBean::class.java, baiYuanCode, "user_id" to userId)
}

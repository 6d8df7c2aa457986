/*
 * Loads the user's gold subsidy as a GoldBean by posting user_id under request code userInfoCode,
 * 8111.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.GoldBean
import unnamed.DataCallback

/**
 * 用户金币补贴
 */
class UserInfoModel(callback: DataCallback<*>) : HomeApiModel(callback) {

    val userInfoCode = 8111

    fun loadUserInfo(userId: String?) = post("walk/user-subsidy", GoldBean::class.java, userInfoCode, "user_id" to userId)
}

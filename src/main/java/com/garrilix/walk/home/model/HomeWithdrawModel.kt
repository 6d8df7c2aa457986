/*
 * getRequestCode returns the same 8107 used for the post. requestWithdrawInfo sends exactly the
 * same request as loadWithdrawInfo, and no fields are sent.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import unnamed.DataCallback

/**
 * 首页提现信息：金额、绑定状态与验证要求
 */
class HomeWithdrawModel(callback: DataCallback<*>) : HomeApiModel(callback) {

    val withdrawMoneyCode = 8107

    fun getRequestCode(): Int = withdrawMoneyCode

    fun loadWithdrawInfo() = post("walk/withdraw-info", HomeWithdrawMoneyInfo::class.java, withdrawMoneyCode)

    fun requestWithdrawInfo() = loadWithdrawInfo()
}

/*
 * Fetches the withdrawal coin reward on each refreshCoin and publishes it as a read-only LiveData.
 */
package com.garrilix.jxjb.withdraw.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.tx.WithdrawCoinBean
import com.garrilix.common.network.SignInWithdrawRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback

/**
 * 提现金币奖励：刷新后把奖励金币和用户余额交给首页展示
 */
class WithdrawCoinViewModel : BaseViewModel() {

    private val request = SignInWithdrawRequest().also { addCloseable(it) }
    private val coinLiveData = MutableLiveData<WithdrawCoinBean>()

    fun getCoinLiveData(): LiveData<WithdrawCoinBean> = coinLiveData

    fun refreshCoin() {
        // Null data is replaced by an empty bean, so observers always get a non-null value.
        request.withdrawCoin(RequestCallback { coinLiveData.value = it ?: WithdrawCoinBean() })
    }
}

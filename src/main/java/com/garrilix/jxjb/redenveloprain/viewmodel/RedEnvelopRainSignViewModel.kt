/*
 * Submits the red-envelope rain sign-in for a pay type, publishes the result through redSignInfo
 * and saves its gold amount in SpUtils under random_money.
 */
package com.garrilix.jxjb.redenveloprain.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.RedSignInfoBean
import com.garrilix.common.network.ApiClient

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.RequestCallback
import unnamed.SpUtils

/**
 *
 * viewmodel签到提交
 */
class RedEnvelopRainSignViewModel : BaseViewModel() {
    //请求提交签到
    val redSignInfo = MutableLiveData<RedSignInfoBean>()


    /**
     * 红包雨签到
     */
    fun requestRedEnvelopRainSign(payType: String) {
        ApiClient.getApi(this).redEnvelopRainSign(payType, RequestCallback({
            // An empty or null uGold becomes "0" before the bean is published or saved, so readers
            // of either never see a blank amount.
            it?.uGold =
                if (TextUtils.isEmpty(it?.uGold)) {
                    "0"
                } else {
                    it?.uGold
                }
            redSignInfo.value = it

            // The stored value is a string; a null gold has already become "0".
            SpUtils.encode(
                "random_money",
                redSignInfo.value?.uGold.toString()
            )
        }))
    }
}

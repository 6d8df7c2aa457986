/*
 * Loads welfare data into welfareState, using the same pattern as the setting request. Loading and
 * error states are published only while no data is present, and each success replaces the value.
 */
package com.garrilix.scan_smzs.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.smzs.TakeWelfareBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.ApiResult
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback3

class TakeWelfareViewModel : BaseViewModel() {

    val welfareState = MutableLiveData<ApiResult<TakeWelfareBean>>()
    val prizeText = MutableLiveData<String>()
    val message = MutableLiveData<String>()
    val rewardText = MutableLiveData<String>()

    fun requestTakeWelfare() {
        // Only show loading while no data has been loaded yet
        if (welfareState.value?.data == null) {
            welfareState.value = ApiResult.loading(null)
        }
        ApiClient.create(this)
            .getTakeWelfare(ResultCallback3({
                welfareState.value = ApiResult.success(it)
            }, {
                if (welfareState.value?.data == null) {
                    // A failed reload after a success keeps the earlier bean, so observers never
                    // see an error over loaded data.
                    welfareState.value = ApiResult.error(it.errMsg)
                }
            }))
    }

}

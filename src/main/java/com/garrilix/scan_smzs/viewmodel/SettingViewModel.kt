/*
 * Exposes setting data and a cache-size label to observers as LiveData. requestSetting fills
 * settingState with a loading, success or error ApiResult through an ApiClient callback.
 * getTotalCache and clearTotalCache launch coroutines in viewModelScope that write a text label
 * into cacheSize.
 */
package com.garrilix.scan_smzs.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.smzs.SettingBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.ApiResult
import com.garrilix.common.utils.GuideStepListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback3

class SettingViewModel : BaseViewModel() {

    /**
     * Once a success holds data, later failures leave it in place, so observers keep the last
     * loaded settings.
     */
    val settingState = MutableLiveData<ApiResult<SettingBean>>()
    val cacheSize = MutableLiveData<String>()

    fun requestSetting() {
        // Only show loading while no data has been loaded yet
        if (settingState.value?.data == null) {
            settingState.value = ApiResult.loading(null)
        }
        ApiClient.create(this)
            .getSetting(ResultCallback3({
                // Each success replaces the state, including a refresh over data that is already
                // loaded.
                settingState.value = ApiResult.success(it)
            }, {
                if (settingState.value?.data == null) {
                    // An error is published only while nothing has loaded yet, so a failed refresh
                    // does not replace loaded data.
                    settingState.value = ApiResult.error(it.errMsg)
                }
            }))
    }

    fun getTotalCache(context: Context) {
        viewModelScope.launch {
            val totalCache = GuideStepListener.totalCacheSize(context)
            withContext(Dispatchers.Main) {
                // The size gets an MB suffix; for example, a result of 12 yields "12MB".
                cacheSize.value = "${totalCache}MB"
            }
        }
    }

    fun clearTotalCache(context: Context) {
        viewModelScope.launch {
            GuideStepListener.clearCache(context)
            withContext(Dispatchers.Main) {
                // The label is set to "0MB" directly instead of measuring the cache again after
                // clearing.
                cacheSize.value = "0MB"
                ToastHelper.showToast("清除成功")
            }
        }
    }

}

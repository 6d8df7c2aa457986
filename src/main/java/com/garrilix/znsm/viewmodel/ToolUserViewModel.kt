/*
 * Requests the user bean through ApiClient and publishes loading, success or error results on one
 * LiveData that callers observe.
 */
package com.garrilix.znsm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.aiznsm.ToolAISMUserBean
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ApiClient

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ResultCallback3

class ToolUserViewModel :BaseViewModel() {
    val toolUserLiveData = MutableLiveData<ApiResult<ToolAISMUserBean>>()

    fun requestToolAIZNSMUser(){
        // Loading, and later the error message, are set only while no data is held, so a failed
        // refresh keeps earlier data visible.
        if(toolUserLiveData.value?.data == null){
            toolUserLiveData.value = ApiResult.loading(null)
        }
        ApiClient.create(this)
            .request(ResultCallback3<ToolAISMUserBean>(
                {
                    // Success always replaces the held value, including earlier data.
                    toolUserLiveData.value = ApiResult.success(it)
                },
                { _: RequestFailModel ->
                    if(toolUserLiveData.value?.data == null){
                        toolUserLiveData.value = ApiResult.error("网络异常,请稍后～")
                    }
                }
            ))
    }
}

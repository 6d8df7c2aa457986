package com.garrilix.smzs.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.model.scan.ToolScanResult
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ResultCallback3

/**
 * 文本纠错结果：原文、纠正后的文本
 */
class ToolTextErrorResultViewModel : BaseViewModel() {
    val resultText = MutableLiveData("")
    val errorText = MutableLiveData("")
    val scanResult = MutableLiveData<ToolScanResult>()
    val deleteResult = MutableLiveData<Boolean>()

    /** Sends the text for correction under the given type; the server also saves it as a record. */
    fun requestToolTextScan(text: String, type: String) {
        ApiClient.create(this).requestToolTextCorrection(text, type, ResultCallback3({
            if (it != null) scanResult.value = it
        }, {
            ToastUtils2.showToast("识别错误")
        }))
    }

    /** State "1" removes the record; the outcome goes to deleteResult. */
    fun deleteRecord(recordId: String) {
        ApiClient.create(this).requestUpdateRecord(recordId, "1", ResultCallback3({
            deleteResult.value = true
        }, {
            deleteResult.value = false
        }))
    }
}

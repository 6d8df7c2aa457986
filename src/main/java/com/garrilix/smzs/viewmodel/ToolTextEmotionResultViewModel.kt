package com.garrilix.smzs.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.model.scan.ScanResult
import com.garrilix.common.network.ApiClient

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.ResultCallback3

/**
 * 文字情绪识别结果：原文、情绪结果和参考说明
 */
class ToolTextEmotionResultViewModel : BaseViewModel() {
    val inputText = MutableLiveData("")
    val resultText = MutableLiveData("")
    val infoText = MutableLiveData("")
    val scanResult = MutableLiveData<ScanResult>()
    val deleteResult = MutableLiveData<Boolean>()

    /** Sends the text to be read again; type 302 is the emotion reading. */
    fun requestToolTextScan(text: String) {
        ApiClient.create(this).requestToolTextScan(text, "302", "", ResultCallback3({
            if (it != null) scanResult.value = it
        }, {}))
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

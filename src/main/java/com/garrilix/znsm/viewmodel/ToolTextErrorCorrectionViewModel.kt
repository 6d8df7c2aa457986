/*
 * Backs a text correction screen. requestToolTextScan sends the text and aiType to the correction
 * endpoint and posts a non-null ToolScanResult to scanResult, or shows a toast on failure. The
 * delete and save calls send requestUpdateRecord with flag "1" or "0" and share operationSuccess
 * for their outcome.
 */
package com.garrilix.znsm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ToolScanResult
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback3

class ToolTextErrorCorrectionViewModel : BaseViewModel() {

    val textContent = MutableLiveData<String>()
    val wordCountHint = MutableLiveData<String>()
    val resultFlag = MutableLiveData<Boolean>()
    val scanResult = MutableLiveData<ToolScanResult>()
    /**
     * Set to true or false by both record calls, so it cannot tell a delete from a save.
     */
    val operationSuccess = MutableLiveData<Boolean>()

    init {
        // Starts with the 140-character hint; no method here recomputes it from textContent.
        wordCountHint.value = "你还可以输入140个字"
    }


    fun requestToolTextScan(
        text: String,
        aiType: String,
    ) {
        val apiService = ApiClient.create(this)
        apiService.requestToolTextCorrection(
            text,
            aiType, callback = ResultCallback3(
                onSuccess = { result ->
                    if (result != null) {
                        // A null result changes nothing, so observers receive neither a value nor
                        // an error toast.
                        scanResult.value = result
                    }

                },
                onFailure = {
                    ToastUtils2.showToast("识别错误")
                }
            ))
    }

    fun requestDeleteRecord(recordId: String) {
        val apiService = ApiClient.create(this)
        apiService.requestUpdateRecord(recordId, "1", ResultCallback3(
            onSuccess = {
                operationSuccess.value = true
            },
            onFailure = {
                operationSuccess.value = false
            }
        ))
    }

    fun requestSaveRecord(recordId: String) {
        val apiService = ApiClient.create(this)
        apiService.requestUpdateRecord(recordId ,"0",ResultCallback3(
            onSuccess = {
                operationSuccess.value = true
            },
            onFailure = {
                operationSuccess.value = false
            }
        ))
    }

}

/*
 * Backs a text analysis screen. requestToolTextScan sends the text, aiType and typeName through a
 * service from ApiClient and posts a non-null result to scanResult, or shows a toast on failure.
 * The delete and save calls send the same update request for a record, differing only in the flag,
 * and report through one shared LiveData.
 */
package com.garrilix.znsm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.scan.ScanResult
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback3

class ToolTextEmotionViewModel : BaseViewModel() {
    val textContent = MutableLiveData<String>()
    val wordCountHint = MutableLiveData<String>()
    /**
     * Shared by delete and save, so an observer sees only the outcome of whichever call answered
     * last.
     */
    val operationSuccess = MutableLiveData<Boolean>()
    val outputText = MutableLiveData<String>()
    val scanResult = MutableLiveData<ScanResult>()

    init {
        // Starts with the 140-character hint; nothing in this class updates it as the text
        // changes.
        wordCountHint.value = "你还可以输入140个字"
    }


    fun requestToolTextScan(
        text: String,
        aiType: String,
        typeName: String,
    ) {
        val apiService = ApiClient.create(this)
        apiService.requestToolTextScan(
            text,
            aiType,
            typeName,callback = unnamed.ResultCallback3(
                onSuccess = { scanResult ->
                    if (scanResult != null) {
                        // A null result keeps the previous scanResult and shows no toast.
                        this.scanResult.value = scanResult
                    }

                },
                onFailure = {
                    ToastUtils2.showToast("识别错误")
                }
            )
        )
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

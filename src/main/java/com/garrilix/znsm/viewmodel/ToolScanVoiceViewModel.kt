/*
 * Handles voice recognition for the scan tool. init seeds the language from the
 * SELECT_BAIDU_LANGUAGE preference. recogniseVoice uploads a recording and asks the backend to
 * turn it into text for voiceTextLiveData, while requestToolVoiceScan sends text for an aiType and
 * publishes the returned model to resultLiveData. Failures surface only as toasts and leave the
 * LiveData values unchanged.
 */
package com.garrilix.znsm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.smzs.utils.OssUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfig
import unnamed.ResultCallback3
import unnamed.SpUtils
import java.io.File

class ToolScanVoiceViewModel :BaseViewModel() {

    val languageLiveData = MutableLiveData<String>()

    val hintLiveData = MutableLiveData<String>()

    val resultLiveData = MutableLiveData<BaseRequestModel>()

    val saveStateLiveData = MutableLiveData<Boolean>()

    /** 识别出的语音文字 */
    val voiceTextLiveData = MutableLiveData<String>()

    init {
        languageLiveData.value = SpUtils.getString("SELECT_BAIDU_LANGUAGE","普通话")
        hintLiveData.value = "请输入语音进行识别"
    }

    fun requestToolVoiceScan(text: String, aiType: String) {
            ApiClient.getInstance(this)
                .scanVoice(
                    text,aiType,ResultCallback3(
                        {
                            // A null model on success is dropped, so observers keep the previous
                            // value.
                            it?.let { result->
                                resultLiveData.value = result
                            }
                        } ,
                        { ToastUtils2.showShort("保存失败")
                        }
                    ))
    }

    /** 录音上传到存储后，由后台转成文字 */
    fun recogniseVoice(file: File, aiType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The whole file is read into memory on the IO dispatcher before upload.
            OssUtils.upload(file.absolutePath, file.readBytes()) { key ->
                if (key.isEmpty()) {
                    ToastUtils2.showShort("识别失败")
                    return@upload
                }
                ApiClient.getInstance(this@ToolScanVoiceViewModel)
                    .voiceScan(AppConfig.oss_region + File.separatorChar + key, aiType, ResultCallback3(
                        { result -> result?.text?.let { voiceTextLiveData.value = it } },
                        { ToastUtils2.showShort("识别失败") }
                    ))
            }
        }
    }
}

package com.garrilix.znsm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.ApiClient
import com.garrilix.common.utils.ToastUtils2
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback3
import unnamed.SpUtils

class ToolScanVoiceViewModel :BaseViewModel() {

    val languageLiveData = MutableLiveData<String>()

    val hintLiveData = MutableLiveData<String>()

    val resultLiveData = MutableLiveData<BaseRequestModel>()

    val saveStateLiveData = MutableLiveData<Boolean>()

    init {
        // Falls back to Mandarin when no language has been saved.
        languageLiveData.value = SpUtils.getString("SELECT_BAIDU_LANGUAGE","普通话")
        hintLiveData.value = "请输入语音进行识别"
    }

    fun requestToolVoiceScan(text: String, aiType: String) {
            ApiClient.getInstance(this)
                .scanVoice(
                    text,aiType,ResultCallback3(
                        {
                            it?.let { result->
                                resultLiveData.value = result
                            }
                        } ,
                        { ToastUtils2.showShort("保存失败")
                        }
                    ))
    }
}

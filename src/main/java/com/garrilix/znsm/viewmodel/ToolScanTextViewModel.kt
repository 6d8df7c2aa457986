/*
 * Fetches scan-text types through ApiClient and publishes only the first type's list, both to this
 * ViewModel and to the app-wide appShareModel.
 */
package com.garrilix.znsm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appShareModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback

class ToolScanTextViewModel : BaseViewModel() {

    val listLiveData = MutableLiveData<List<ToolScanMainModel.Result.Type.MyList>>()

    val typeLiveData = MutableLiveData<ToolScanMainModel.Result.Type>()

    fun requestScanText() {
        ApiClient.getInstance(this).request( RequestCallback { result: ToolScanMainModel.Result? ->
            result?.takeIf { it.typeList.isNotEmpty() }?.let {
                val newList = ArrayList<ToolScanMainModel.Result.Type.MyList>()
                newList.addAll(it.typeList[0].list)
                typeLiveData.value = ToolScanMainModel.Result.Type(newList)
                listLiveData.value = it.typeList[0].list
                appShareModel.typeLiveData.value = typeLiveData.value
            }
        } )
    }
}

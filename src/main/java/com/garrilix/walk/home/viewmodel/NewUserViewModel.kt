/*
 * Holds the state for a user page as LiveData. Creating it reads the stored user name and id.
 * refresh rereads them and fetches the new-user list, and requestNewVersion publishes update info
 * for the given version. Network results arrive through callbacks that write the matching
 * LiveData.
 */
package com.garrilix.walk.home.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.NewUserModel
import com.garrilix.common.network.ApiClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback
import unnamed.SpUtils
import unnamed.UserManager

class NewUserViewModel : BaseViewModel() {

    var newUserList: MutableLiveData<List<NewUserModel.Result.MyList>> = MutableLiveData()
    var updateInfo: MutableLiveData<UpdateInfoBean?> = MutableLiveData()
    val userName: MutableLiveData<String> = MutableLiveData()
    val userIdText: MutableLiveData<String> = MutableLiveData()
    val loginTip: MutableLiveData<String> = MutableLiveData()
    val versionText: MutableLiveData<String> = MutableLiveData()
    val stepText: MutableLiveData<String> = MutableLiveData()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val tipText: MutableLiveData<String> = MutableLiveData()

    init {
        readUser()
    }

    // Falls back to "游客" when no name is stored; read again on each refresh, so the page shows
    // the stored user.
    private fun readUser() {
        userName.value = SpUtils.getString("USER_NAME", "游客")
        // Shown as the label "账户ID:" followed directly by the id from UserManager.
        userIdText.value = "账户ID:${UserManager.getInstance().getUserId()}"
    }

    fun refresh() {
        readUser()
        requestNewUser()
    }

    /**
     * A null result leaves newUserList unchanged, so observers keep the previous list. Each
     * returned entry's data is also logged.
     */
    fun requestNewUser() {
        ApiClient.of(this)
            .request(RequestCallback<NewUserModel.Result> { result ->
                if (result != null) {
                    newUserList.value = result.list
                    for (i in result.list.indices) {
                        Log.d("requestNewUser", "requestNewUser: " + result.list[i].data)
                    }
                }
            })
    }

    /**
     * The result is assigned even when it is null, so observers of updateInfo must handle null.
     * isReport is passed through unchanged.
     */
    fun requestNewVersion(version: String, isReport: Boolean?){
        ApiClient.of(this)
            .checkVersion(version, isReport, RequestCallback<UpdateInfoBean> { result ->
                updateInfo.value = result
            })
    }
}

/*
 * Keeps a visibility flag for the old-picture screen, which starts true, and passes full-screen ad
 * requests for a position to InterFullSinglePresenter.
 */
package com.garrilix.znsm.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolStartOldPicViewModel : BaseViewModel() {

    val oldPicVisible = MutableLiveData(true)

    fun showFullScreenAd(activity:Activity,position:Int) {
        InterFullSinglePresenter.getInstance(activity)
            .showAd(position,activity)
    }

}

/*
 * A centered popup with a close action and a debounced unlock action, each reporting the user's
 * choice to the caller as an index: 0 for close, 1 for unlock. Both click handlers carry
 * TrackEvent annotations with the same key and name and differ only in their description.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawCloseExtraBinding
import unnamed.BitmapCallback
import unnamed.TrackEvent
import unnamed.setOnClickDebounced

@SuppressLint("ViewConstructor")
class WithdrawCloseExtraDialog(activity: Activity, private val indexCallback: BitmapCallback<Int, Unit>) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_close_extra
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        DataBindingUtil.bind<DialogWithdrawCloseExtraBinding>(
            contentView
        )?.run {
            // 关闭：回调 0
            closeBtn.setOnClickListener @TrackEvent(desc = "随机金额解锁弹窗-关闭", key = "money-unlock-click", name = "money-unlock") {
                // Close dismisses and reports 0 unconditionally, with no network check.
                dismiss()
                indexCallback.invoke(0)
            }
            // 解锁：有网络时才回调 1
            openIv.setOnClickDebounced(500L) @TrackEvent(desc = "随机金额解锁弹窗-解锁", key = "money-unlock-click", name = "money-unlock") {
                // With no network, neither dismiss nor the callback runs, so the popup stays open
                // and the tap can be retried.
                if (NetworkUtils.isNetworkAvailable()) {
                    dismiss()
                    indexCallback.invoke(1)
                }
            }
        }
    }


}

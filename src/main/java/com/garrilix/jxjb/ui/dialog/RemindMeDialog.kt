/*
 * Shows a full-screen reminder popup and reports at most one integer status to its callback. The
 * status is 0 from the close icon, and 1 when the open button finds the permission already granted
 * or when a successful CalendarRemindEvent arrives while the popup is showing. Any other dismiss
 * reports 2. initPopupContent() registers with EventBus and wires the clicks, and doAfterDismiss()
 * unregisters. notifyResult() and doAfterDismiss() both consume the callback by replacing it with
 * a no-op, so whichever runs first decides the status.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.walk.R
import com.garrilix.walk.utils.ChannelUtils
import com.garrilix.walk.utils.CoinToast
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ViewConstructor")
class RemindMeDialog(
    private val activity: Activity,
    private var callback: (Int) -> Unit
) : BaseFullPopupView(activity) {

    companion object {

        fun show(
            activity: Activity,
            callback: (Int) -> Unit
        ) {
            val popup = RemindMeDialog(activity, callback)
            XPopup.Builder(activity)
                .asCustom(
                    popup
                )
            popup.show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_remind_me
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    private fun onCloseClicked(view: View) {
        notifyResult(0)
    }

    /**
     * Swaps the callback for a no-op before dismissing, so the dismiss path in doAfterDismiss() invokes the
     * empty lambda instead of reporting a second status.
     */
    private fun notifyResult(status: Int) {
        val onCallback = callback
        callback = { }
        dismiss()
        onCallback.invoke(status)
    }

    private fun onOpenClicked(view: View) {
        // Without a network the tap is ignored, the dialog stays open and no status is reported.
        if (!NetworkUtils.isNetworkAvailable()) {
            return
        }
        if (ChannelUtils.hasPermission(activity)) {
            notifyResult(1)
        } else {
            // Without permission the dialog stays open after the request; it then ends through a
            // calendar event, the close icon or another dismiss.
            val cu = ChannelUtils()
            cu.requestPermission(39321, activity, true)
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Guarded because initPopupContent() may run again for the same instance and EventBus rejects a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<View>(R.id.closeIv)!!.setOnClickListener {
            onCloseClicked(it)
        }
        findViewById<TextView>(R.id.openTv)!!.findViewById<View>(R.id.openTv)!!
            .setOnClickListener { onOpenClicked(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        if (event == null) return
        // Events that arrive while the popup is not showing are ignored, and a failed add only
        // shows a toast and keeps the dialog open.
        if (isShow()) {
            if (event.isSuccess()) {
                CoinToast.show(activity, "已成功添加至日历")
                notifyResult(1)
            } else {
                CoinToast.show(activity, "添加失败！")
            }
        }
    }

    override fun doAfterDismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.doAfterDismiss()
        // If notifyResult() already ran, callback is the no-op here, so a dismiss after a reported
        // 0 or 1 adds no 2.
        val onCallback = callback
        callback = { }
        onCallback.invoke(2)
    }
}

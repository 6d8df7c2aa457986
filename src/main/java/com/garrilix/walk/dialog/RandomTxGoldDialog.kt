/*
 * Shows a centered popup whose open image changes behavior depending on whether
 * ChannelUtils.isPayBindOk reports a bound payment. When it does, open just runs the confirm
 * callback and dismisses. When it does not, open records lastOpenTime, starts bindPay, and waits
 * for a CalendarRemindEvent from EventBus. The dialog registers on the bus in onCreate and
 * unregisters on detach, so it receives events only while attached. Every closing path calls
 * confirmCallback before dismiss.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.walk.R
import com.garrilix.walk.utils.ChannelUtils
import com.garrilix.walk.utils.CoinToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import unnamed.TrackEvent
import unnamed.clickThrottle
import unnamed.isActive

@SuppressLint("ViewConstructor")
class RandomTxGoldDialog(
    private val activity: Activity,
    private val confirmCallback: () -> Unit
) : BaseCenterPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        // The isRegistered check stops a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val closeIv = findViewById<ImageView>(R.id.closeIv)
        // Closing counts as confirmation too: the callback runs before dismiss, the same as on the
        // open paths.
        closeIv.clickThrottle(2000L) @TrackEvent(key = "money-unlock-click", name = "money-unlock", desc = "random-close") {
            confirmCallback.invoke()
            dismiss()
        }

        val openIv = findViewById<ImageView>(R.id.openIv)
        // Bound state is read once here, and the chosen image and listener stay until the dialog
        // is created again.
        if (ChannelUtils.isPayBindOk(activity)) {
            showKnowTrack()
            openIv.setImageResource(R.mipmap.dialog_accept_btn)
            openIv.setOnClickListener(::onOpenClick)
        } else {
            showTipTrack()
            openIv.setImageResource(R.mipmap.button_accept_set_btn)
            EventTracker.instance().trackShow(context, "jbtx_opennote_show")
            openIv.clickThrottle(2000L) @TrackEvent(key = "money-unlock-click", name = "money-unlock", desc = "明日再来-提醒我-开启提现") {
                EventTracker.instance().trackShow(context, "jbtx_opennote_click")
                // Checked again on click because binding may have finished since onCreate; in that
                // case the tap only confirms and dismisses instead of binding again.
                if (!ChannelUtils.isPayBindOk(activity)) {
                    // A nonzero timestamp is what later lets onSignCalendarRemindEvent accept a
                    // calendar event as belonging to this dialog.
                    lastOpenTime = System.currentTimeMillis()
                    ChannelUtils().bindPay(39321, activity, true)
                } else {
                    confirmCallback.invoke()
                    dismiss()
                }
            }
        }
    }

    // Empty on purpose: the annotation alone drives the tracking aspect
    @TrackEvent(key = "money-unlock-show", name = "money-unlock", desc = "明日再来-提醒我")
    private fun showTipTrack() {

    }

    // Empty on purpose: the annotation alone drives the tracking aspect
    @TrackEvent(key = "money-unlock-show", name = "money-unlock", desc = "明日再来-我知道了")
    private fun showKnowTrack() {

    }

    /**
     * The view parameter is unused but is needed to match the click-listener signature for the
     * method reference.
     */
    private fun onOpenClick(view: View) {
        confirmCallback.invoke()
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_random_tx_gold
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the registration in onCreate so the bus does not keep delivering to a
        // detached dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Zero means the open click in the unbound branch has not run yet.
     */
    private var lastOpenTime = 0L

    /** The calendar answer is this dialog's only after its own open button asked for the reminder. */
    private fun shouldShowTip() = lastOpenTime > 0L

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        // Returns early when isActive reports false, skipping the toast, callback and dismiss.
        if (!activity.isActive()) return
        // A null event, a failed result, or an event arriving before open was pressed leaves the
        // dialog showing.
        if (event != null && shouldShowTip() && event.isSuccess) {
            CoinToast.show(activity, "已成功添加至日历")
            confirmCallback.invoke()
            dismiss()
        }
    }

}

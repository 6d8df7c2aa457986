/*
 * Shows a centred limited-time activity popup. On creation it binds the layout, wires
 * ClickHandler, attaches an animation to ivPlay and requests a rolling broadcast list, whose items
 * are put into rollingFlipper when the request returns. onShow reveals ivImage either at once or
 * after delayMillis. Button taps go through ClickHandler, which ignores them while the network is
 * unavailable and otherwise forwards them to the RollingListener given by the caller.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogLimitedTimeActivityBinding
import com.garrilix.answer.databinding.ItemRollingInfoDialogBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.utils.NetworkUtils

import me.hgj.jetpackmvvm.ext.util.getLayoutInflater
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import com.garrilix.common.network.AnswerRequest
import unnamed.EventTracker
import unnamed.ResultCallback3

/**
 * 限时活动弹窗
 */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(
    mActivity: Activity, private val listener: RollingListener,
) : BaseCenterPopupView(mActivity) {

    /**
     * Null until onCreate binds popupImplView; every later access uses safe calls, so any call
     * made before binding does nothing.
     */
    private var binding: DialogLimitedTimeActivityBinding? = null
    private var animation: Animation? = null
    private val delayMillis: Long = 3000

    override fun getImplLayoutId(): Int = R.layout.dialog_limited_time_activity

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.click = ClickHandler()
        animation = AnimationUtils.loadAnimation(context, R.anim.dialog_double_btn_anim)
        binding?.ivPlay?.animation = animation

        // 请求滚动列表数据
        requestRollingList()
    }

    override fun onShow() {
        super.onShow()

        // Either branch ends with ivImage visible; the delayed branch posts on the root view, so
        // it runs 3000 ms later on the UI thread.
        if (AppContext.shouldDelay()) {
            binding?.root?.postDelayed({
                binding?.ivImage?.visible()
            }, delayMillis)
        } else {
            binding?.ivImage?.visible()
        }
    }

    /**
     * 请求滚动列表数据
     */
    private fun requestRollingList() {
        // On success the result goes to showBroadcastList; the failure lambda passes null, which
        // hides the flipper.
        AnswerRequest().answerRollingList(

            ResultCallback3(
            { result -> showBroadcastList(result) },
            { showBroadcastList(null) })
            )
    }

    /**
     * 更新滚动列表显示
     */
    private fun showBroadcastList(result: AnswerRollingBean.Result?) {
        if (result == null) {
            binding?.rollingFlipper?.gone()
        } else {
            binding?.rollingFlipper?.apply {
                // Clearing and stopping first lets a repeated call replace the old items instead
                // of adding to them.
                removeAllViews()
                if (isFlipping) {
                    stopFlipping()
                }

                // 列表为空时不再填充
                if (result.broadcastList?.isEmpty() == true) {
                    return
                }

                val inflater = getLayoutInflater(context) ?: return

                for (i in 0 until (result.broadcastList?.size ?: 0)) {
                    // Each broadcast item is wrapped in its own vertical LinearLayout, so the
                    // flipper holds one child per item; for example, three items give three pages
                    // to flip through.
                    val layout = LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                    }
                    val vp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                    val dialogBinding = ItemRollingInfoDialogBinding.inflate(inflater)
                    dialogBinding.item = result.broadcastList?.get(i)
                    layout.addView(dialogBinding.root, vp)
                    addView(layout)
                }
                startFlipping()
            }
        }
    }

    inner class ClickHandler {
        fun handleConfirm() {
            // All three handlers return silently with no network, so the popup stays open and the
            // listener is not called.
            if (!NetworkUtils.isNetworkAvailable()) return
            // Dismisses before notifying, whereas handlePlay records the event and notifies first,
            // then dismisses.
            dismiss()
            listener.onConfirm()
        }

        /**
         *玩游戏按钮
         */
        fun handlePlay() {
            if (!NetworkUtils.isNetworkAvailable()) return
            EventTracker.instance.trackEvent(AppContext.app, "qycg_play_click")
            listener.onPlay()
            dismiss()
        }

        /**
         * Unlike the other two handlers this one does not dismiss the popup; closing is left to
         * the listener.
         */
        fun handleClose() {
            if (!NetworkUtils.isNetworkAvailable()) return
            listener.onClose()
        }
    }

    interface RollingListener {
        fun onConfirm()
        fun onPlay()
        fun onClose()
    }
}

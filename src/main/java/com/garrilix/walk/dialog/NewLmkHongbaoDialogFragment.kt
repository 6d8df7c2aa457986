/*
 * Shows a reward red-packet dialog. The open button starts a reward video with the stored task id
 * and position, and the close button dismisses the dialog and posts a GoldCloseEvent. showDialog
 * is the entry point: it stores taskId, position and countdownMillis before show, so initView can
 * read the countdown when the view is built. A positive countdown starts a coroutine that updates
 * a label once per second. When the countdown reaches zero, it clicks the open button through
 * onClick, unless the close button has already set isCancelled.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.walk.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.AdRandomSelector
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.HandlerUtils
import unnamed.LogUtils2

/**
 * 新版零门槛红包弹窗 Fragment
 * 零门槛奖励领取弹窗, 如果有倒计时那么就弹窗显示倒计时，到0之后自动开启
 */
class NewLmkHongbaoDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private var taskId: String? = null
    /**
     * Zero or below, including the default -1, means no countdown; initView only starts one when
     * this is positive.
     */
    private var countdownMillis: Long = -1L//倒计时毫秒时间

    private var position: Int = 0

    // 为 true 时倒计时结束后不再自动开启
    var isCancelled: Boolean = false
        private set

    companion object {
        fun instance() = NewLmkHongbaoDialogFragment().apply {
            arguments = Bundle()
        }
    }

    private fun closeDialog() {
        super.internalDismiss(true)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_lmk_hong_bao
    }

    /**
     * Throws NullPointerException when manager is null. It resets isCancelled so a reused instance
     * counts down again, and it sets the fields before show because initView reads
     * countdownMillis.
     */
    fun showDialog(manager: FragmentManager?, tag: String?, taskId: String?, position: Int, countdownMillis: Long) {
        this.taskId = taskId
        this.position = position
        dialogTitle = "零门槛红包弹窗"
        this.countdownMillis = countdownMillis
        isCancelled = false
        super.show(manager!!, tag)
        LogUtils2.d(pageName, "taskId = $taskId")
        EventTracker.trackEvent(
            AppContext.instance,
            "redpacket-click",
            "redpacket-popup-show",
            "开启零门槛红包弹窗"
        )
    }

    override fun initView(view: View) {
        pageName = "NewLmkHongbaoDialogFragment"

        val openTv = view.findViewById<View>(R.id.btnLay)
        closeIv = view.findViewById(R.id.closeIv)
        closeIv.setOnClickListener(this)
        openTv.setOnClickListener(this)

        openTv.visibility = View.VISIBLE
        openTv.animation =
            AnimationUtils.loadAnimation(mContext, R.anim.dialog_double_btn_anim)

        if (countdownMillis > 0) {
            delayShowAutoClick(view)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                // Set before closing so a running countdown loop stops and hides its label instead
                // of opening the packet.
                isCancelled = true
                EventTracker.trackEvent(
                    AppContext.instance,
                    "redpacket-click",
                    "redpacket-popup-click",
                    "零门槛红包弹窗-关闭"
                )

                // When the config switch is 1 and the roll returns 111, the dismiss waits 1500 ms;
                // the GoldCloseEvent below is posted at once in either case.
                if (AppConfig.instance.xxlWrongClickSwitch == 1 && AdRandomSelector.rollAdChoice() == 111) {
                    HandlerUtils.postDelayed({
                        closeDialog()
                    }, 1500L)
                } else {
                    closeDialog()
                }
                EventBus.getDefault().post(GoldCloseEvent("零门槛红包领取", false))

            }

            R.id.btnLay -> {
                EventTracker.trackEvent(
                    AppContext.instance,
                    "redpacket-click",
                    "redpacket-popup-click",
                    "零门槛红包弹窗-开启"
                )

                // The reward request uses the taskId and position that showDialog stored, and the
                // dialog closes right after. The countdown's automatic open also comes through
                // this branch.
                requestRewardVideo()
                closeDialog()
                EventTracker.getInstance().onEvent(mContext, "homepg_flowhbopen_click")
            }
        }
    }

    private fun delayShowAutoClick(view: View) {
        val descTv = view.findViewById<TextView>(R.id.descTv)
        descTv.visibility = View.VISIBLE

        // Integer division drops the remainder: 5500 ms gives 5, and anything under 1000 ms gives
        // 0.
        var timeLong: Long = (countdownMillis / 1000)

        descTv.text = "${timeLong}s后自动开启"
        descTv.post {
            startAutoClick(descTv, timeLong, view)
        }
    }

    private fun requestRewardVideo() {
        // taskId is passed through as given, so it is null if showDialog received null.
        val rewardVideoParam = RewardVideoParam()
        rewardVideoParam.type = 23000
        rewardVideoParam.taskId = taskId
        rewardVideoParam.position = position
        startRewardVideo(rewardVideoParam)
    }

    private fun startAutoClick(
        descTv: TextView,
        times: Long,
        view: View
    ) {
        var timesVar = times
        // Runs in the fragment's lifecycleScope, so it ends when the fragment is destroyed. With
        // times 3 the label reads 3s, 2s, 1s and the open click fires after about 3 s. With times
        // 0 the do-while still runs once, showing 0s and firing after 1 s.
        lifecycleScope.launch {
            do {
                descTv.text = "${timesVar}s后自动开启"
                delay(1000L)
                timesVar--
            } while (timesVar > 0 && !isCancelled)
            // Checked again after the loop because a close during the last delay ends the loop
            // without going through the loop condition's result alone.
            if (!isCancelled) {
                onClick(view.findViewById<View>(R.id.btnLay))
            } else {
                descTv.visibility = View.INVISIBLE
            }
        }
    }

}

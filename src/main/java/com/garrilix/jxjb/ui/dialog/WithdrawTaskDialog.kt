/*
 * Popup showing how many task videos are watched out of those needed for a withdrawal. It is built
 * only through Build, which carries type and callback. Both buttons dismiss before invoking the
 * optional callback.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.walk.R

/**
 * 提现任务弹窗：看够视频才能提现 money 元，显示已看/需看；去完成回调 1，关闭回调 0。type 0 提现到支付宝，1 到微信
 */
@SuppressLint("ViewConstructor")
class WithdrawTaskDialog private constructor(
    activity: Activity,
    private val builder: Build,
    private val money: String,
    private val dayVideo: Int,
    private val needVideo: Int
) : BaseCenterPopup(activity) {

    /**
     * The dialog keeps this Build by reference, so setter calls made after build but before
     * onCreate still take effect.
     */
    class Build {
        var type = 0
            private set
        var callback: ((Int) -> Unit)? = null
            private set

        fun setType(type: Int) = apply { this.type = type }

        fun setCallback(callback: (Int) -> Unit) = apply { this.callback = callback }

        fun build(activity: Activity, money: String, dayVideo: Int, needVideo: Int) =
            WithdrawTaskDialog(activity, this, money, dayVideo, needVideo)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_task_video

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val way = if (builder.type == 0) "支付宝" else "微信"
        // The remaining count is needVideo - dayVideo; with 5 needed and 2 watched the title says
        // 3 more.
        findViewById<TextView>(R.id.taskTitleTv)!!.text = "再看${needVideo - dayVideo}个视频，${money}元立即到${way}"
        findViewById<TextView>(R.id.taskProgressTv)!!.text = "$dayVideo/$needVideo"
        findViewById<ProgressBar>(R.id.taskProgress)!!.apply {
            // max is set before progress because ProgressBar clamps progress to the current max; 2
            // of 5 fills 40%.
            max = needVideo
            progress = dayVideo
        }
        findViewById<View>(R.id.taskCloseIv)!!.setOnClickListener {
            dismiss()
            // callback may be null, in which case the button only dismisses.
            builder.callback?.invoke(0)
        }
        findViewById<View>(R.id.taskGoTv)!!.setOnClickListener {
            dismiss()
            builder.callback?.invoke(1)
        }
    }
}

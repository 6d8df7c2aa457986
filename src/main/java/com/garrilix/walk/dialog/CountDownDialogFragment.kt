package com.garrilix.walk.dialog

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R
import unnamed.CountdownFormatter
import unnamed.TimerCallback

/**
 * 任务倒计时弹窗：显示剩余时间，到时自动关闭并通知回调
 */
class CountDownDialogFragment : BaseDialogFragment() {

    private var remainMillis = 0L
    private var timer: CountDownTimer? = null
    private var callback: TimerCallback<Long>? = null

    companion object {
        @JvmStatic
        fun newInstance() = CountDownDialogFragment()
    }

    override fun getLayoutId() = R.layout.dialog_home_notice

    /** time is the remaining milliseconds; from names the task it counts for. */
    fun show(manager: FragmentManager, tag: String?, time: Long, from: String?) {
        remainMillis = time
        source = from ?: ""
        show(manager, tag)
    }

    fun setCallback(callback: TimerCallback<Long>?) {
        this.callback = callback
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.titleTv).text = getString(R.string.walk_count_down_title)
        val descTv = view.findViewById<TextView>(R.id.descTv)
        view.findViewById<View>(R.id.confirmTv).setOnClickListener { dismissDialog(true) }
        view.findViewById<View>(R.id.closeIv).setOnClickListener { dismissDialog(true) }
        timer?.cancel()
        timer = object : CountDownTimer(remainMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                descTv.text = CountdownFormatter.format(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                descTv.text = CountdownFormatter.format(0)
                dismissDialog(true)
                callback?.onRequestResult(0L, 0)
            }
        }.start()
    }

    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }
}

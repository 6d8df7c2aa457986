/*
 * Shows a centered popup from an AnswerBackBean.Outres, whose field p decides which buttons appear
 * and which string the callback receives. onCreate fills the title and subtitle as HTML and wires
 * the four click handlers. When p is 5, it also parses an mm:ss time out of the title and starts a
 * one-second CountDownTimer that rewrites that time in the title on each tick. The timer lives in
 * a field so only one runs at a time, and onDismiss cancels and clears it before the base popup
 * handles dismissal.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.utils.TimeFormatUtils

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.BitmapCallback
import unnamed.EventTracker

@SuppressLint("ViewConstructor")
class AnswerBackDialog(
    val activity: Activity,
    val dataBean: AnswerBackBean.Outres,
    private val callback: BitmapCallback<String, Unit>
) : BaseCenterPopupView(activity) {

    private fun startCountDown(timeText: String, second: Int, str: String, tv: TextView?) {
        // While a timer already exists, a second call does nothing. An empty str skips the
        // countdown and leaves the title as it was.
        if ((timer == null) && !TextUtils.isEmpty(str)) {
            // 创建 CountDownTimer 对象，第一个参数是倒计时时间（单位为毫秒），第二个参数是倒计时间隔（单位为毫秒）
            timer = object : CountDownTimer(second * 1000L, 1000) {
                // Every occurrence of timeText in str is replaced with the remaining time. Integer
                // division truncates, so 89999 ms is formatted as 89 seconds.
                override fun onTick(millisUntilFinished: Long) {
                    // 计算剩余时间（单位为秒）
                    val timeStr = str.replace(
                        timeText, TimeFormatUtils.formatTime(
                            millisUntilFinished / 1000
                        )
                    )
                    // 倒计时进行中
                    tv?.text = Html.fromHtml(timeStr, Html.FROM_HTML_MODE_COMPACT)

                }

                // When time runs out, the title shows "00:00" where timeText stood.
                override fun onFinish() {
                    val replace = str.replace(timeText, "00:00")
                    tv?.text = Html.fromHtml(replace, Html.FROM_HTML_MODE_COMPACT)
                }
            }
            // 启动倒计时
            timer?.start()
        }
    }

    /**
     * Holds the running countdown. It is null before startCountDown runs and after onDismiss
     * clears it.
     */
    private var timer: CountDownTimer? = null

    private fun onKnownClick(view: View) {
        // Only p == 5 reports "zdl". For any other p this button just closes the popup.
        if (dataBean.p == 5) {
            callback.invoke("zdl")
        }
        dismiss()
    }

    private fun onSubmitClick(view: View) {
        // Only p values 2, 3 and 4 send a code. Any other p sends nothing but is still tracked and
        // dismissed.
        when (dataBean.p) {
            2 -> {
                callback.invoke("qcj")
            }

            3 -> {
                callback.invoke("ksp")
            }

            4 -> {
                callback.invoke("qqd")
            }
        }
        EventTracker.trackEvent(
            AppContext.instance,
            "cycg-answer-save",
            "count-popup-click",
            "继续"
        )
        dismiss()
    }

    private fun onFinishClick(view: View) {
        callback.invoke("finish")
        dismiss()
    }

    /**
     * Closing sends no callback code; the dismissal is only logged to EventTracker.
     */
    private fun onCloseClick(view: View) {
        dismiss()
        EventTracker.trackEvent(
            AppContext.instance,
            "cycg-answer-save",
            "count-popup-click",
            "关闭"
        )
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_back
    }

    /**
     * Cancelling stops ticks from writing into the title after the popup is gone. Clearing the
     * field lets startCountDown create a fresh timer later.
     */
    override fun onDismiss() {
        timer?.cancel()
        timer = null
        super.onDismiss()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener { view ->
            onCloseClick(view)
        }
        val tipObj = dataBean.tip_obj
        // The title is set only when title_msg is neither null nor empty.
        if (tipObj.title_msg?.isNotEmpty() == true) {
            var tv = findViewById<TextView>(R.id.titleTv)
            if (dataBean.p == 5) {
                try {
                    val str = tipObj.title_msg
                    if (str != null) {
                        val startIndex = str.indexOf(":")


                        // Takes two characters before the first colon through two after it, so
                        // "剩余05:30" gives "05:30". With no colon, indexOf returns -1, substring
                        // throws, and the catch shows the plain title.
                        val timeText = str.substring(startIndex - 2, startIndex + 3)
                        val split = timeText.split(":")
                        // Because timeText contains the colon, the split normally has two parts:
                        // "05:30" gives 5*60+30 = 330 seconds. Non-digit parts throw
                        // NumberFormatException, which is caught below.
                        val second = if (split.size > 1) {
                            (split[0].toInt() * 60) + split[1].toInt()
                        } else {
                            split[0].toInt()
                        }
                        startCountDown(timeText, second, str, tv)
                    }
                } catch (e: Exception) {
                    // Any parsing failure falls back to showing the title unchanged, with no
                    // countdown.
                    tv?.text = Html.fromHtml(tipObj.title_msg, Html.FROM_HTML_MODE_COMPACT)
                }
            } else {
                tv?.text = Html.fromHtml(tipObj.title_msg, Html.FROM_HTML_MODE_COMPACT)
            }
        }

        val tv = findViewById<TextView>(R.id.desTv)
        // The subtitle view is hidden when title_msg_sub is null or empty.
        if (tipObj.title_msg_sub?.isNotEmpty() == true) {
            tv.visible()
            tv.text = Html.fromHtml(tipObj.title_msg_sub, Html.FROM_HTML_MODE_COMPACT)
        } else {
            tv.gone()
        }
        //退出提示显示
        val cancelBtnIv = findViewById<ImageView>(R.id.cancelBtnIv)
        val submitBtnIv = findViewById<ImageView>(R.id.submitBtnIv)
        val iv_know = findViewById<ImageView>(R.id.iv_i_known)
        cancelBtnIv.setOnClickListener { view -> onFinishClick(view) }
        submitBtnIv.setOnClickListener { view -> onSubmitClick(view) }
        iv_know.setOnClickListener { view -> onKnownClick(view) }
        // p == 5 shows only the acknowledge button. Values 2, 3 and 4 set their own submit image,
        // and every other value uses the jxcg image with both buttons shown.
        when (dataBean.p) {
            3 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_ksp)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                iv_know.gone()
            }

            2 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qcj)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                iv_know.gone()
            }

            4 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qqd)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                iv_know.gone()
            }

            5 -> {
                cancelBtnIv.gone()
                submitBtnIv.gone()
                iv_know.visible()
            }

            0, 1 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                iv_know.gone()
            }

            else -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                iv_know.gone()
            }
        }

    }

}

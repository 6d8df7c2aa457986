package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.garrilix.common.R
import com.garrilix.common.utils.DialogUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * 描述：看广告前的过渡弹框，提示片刻后自动关闭并回调（回调里再去展示广告）
 */
@SuppressLint("ViewConstructor")
class ADTransitionDialog(
    context: Context,
    private val tipText: String? = null,
    private val callback: () -> Unit
) : CenterPopupView(context) {

    // Runs once the tip has been shown long enough; removed again if the dialog goes away first.
    private val finishTask = Runnable {
        dismiss()
        callback.invoke()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ad_transition
    }

    override fun onCreate() {
        super.onCreate()
        // An empty tip keeps the layout's default "sending award" text.
        if (!TextUtils.isEmpty(tipText)) {
            findViewById<TextView>(R.id.tv_tip)?.text = tipText
        }
    }

    override fun onShow() {
        super.onShow()
        postDelayed(finishTask, SHOW_DURATION)
    }

    override fun onDismiss() {
        super.onDismiss()
        removeCallbacks(finishTask)
    }

    /**
     * 过渡结束（继续）时回调
     */
    interface InteractionListener {
        fun onContinueClick()
    }

    companion object {
        private const val SHOW_DURATION = 1500L

        @JvmStatic
        fun getInstance(): Companion = this

        /**
         * Shows the transition over [activity]; a missing or finishing activity shows nothing and
         * never calls back. Back and outside touches do not close it.
         */
        @JvmStatic
        @JvmOverloads
        fun show(activity: Activity?, text: String? = null, callback: () -> Unit): BasePopupView? {
            if (activity == null || activity.isFinishing || activity.isDestroyed) return null
            return DialogUtils.createBuilder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(ADTransitionDialog(activity, text, callback))
                .show()
        }

        fun show(activity: Activity?, text: String?, listener: InteractionListener): BasePopupView? =
            show(activity, text) { listener.onContinueClick() }

        fun showText(activity: Activity?, text: String?, callback: () -> Unit): BasePopupView? =
            show(activity, text, callback)

        fun showAd(activity: Activity?, listener: () -> Unit): BasePopupView? =
            show(activity, null, listener)

        fun showDialog(activity: Activity?, onClose: () -> Unit): BasePopupView? =
            show(activity, null, onClose)
    }
}

/*
 * Full-screen popup that shows a money amount, with an optional withdraw-rule link, a bottom
 * banner ad and an auto-dismiss countdown, and reports one result code to the callback. Close
 * reports 0, open reports 1 and a finished countdown reports 2, each through dismissInternal,
 * which swaps the callback for a no-op before dismissing. Any other dismissal reaches onDismiss,
 * which reports 2. webUrl must be assigned before the popup is created, because onCreate reads it.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.answer.mvvm.ui.dialog.base.BaseFullPopupView
import com.garrilix.common.app.AppContext
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppConfig

@SuppressLint("ViewConstructor")
class MyTodaySignBalanceDialog(
    private val activity: Activity,
    private val moneyText: String,
    private var callback: ((Int) -> Unit),
    private val adId: String
) : BaseFullPopupView(AppContext.context) {
    lateinit var webUrl: String
    private var autoClickEnabled: Boolean = false
    var defaultAutoWait = 0L
    private var showBottomAd: Boolean = false
    /**
     * Set by the withdraw-rule click; the countdown loop checks it once per second.
     */
    var stopCountDown: Boolean = false
    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getImplLayoutId(): Int =
        R.layout.dialog_my_sign_balance


    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.closeIv)!!.setOnClickListener { onCloseClicked(it) }
        findViewById<View>(R.id.openIv)!!.setOnClickListener { onOpenClicked(it) }

        val withdrawRuleTv = findViewById<View>(R.id.withdrawRuleTv)!!
        // An empty rule URL hides the link, so WebViewActivity is never started with it.
        if (TextUtils.isEmpty(webUrl)) {
            withdrawRuleTv.visibility = View.GONE
        } else {
            withdrawRuleTv.visibility = View.VISIBLE
            withdrawRuleTv.findViewById<View>(R.id.withdrawRuleTv)!!.setOnClickListener {
                onWithdrawRuleClicked(it)
            }
        }
        val contentMoneyTv = findViewById<TextView>(R.id.contentMoneyTv)!!
        contentMoneyTv.text = moneyText
        if (showBottomAd && AppConfig.config.isDialog_bottom_ad_switch) {
            loadBottomAd(getRootView())
        }

        if (autoClickEnabled) {
            startAutoClick()
        }



    }

    private fun loadBottomAd(rootView: View) {
        val adFlyContainer = rootView.findViewById<FrameLayout>(R.id.adContainerFly)
        if (adFlyContainer == null) return
        // VIP users get an invisible container that still takes up layout space, and no ad is
        // requested.
        if (AppContext.instance.isVip()) {
            adFlyContainer.visibility = View.INVISIBLE
            return
        }
        val adPresenter = AdPresenter2.getInstance(activity)
        adPresenter.loadAd(true, adId, "")
        adPresenter.showBanner(activity, adFlyContainer)

    }


    private fun onWithdrawRuleClicked(it: View) {
        WebViewActivity.start(activity, webUrl, "", false)
        stopCountDown = true
    }

    /**
     * Reports 2 only for dismissals that bypass dismissInternal, because that path has already
     * swapped in the no-op.
     */
    override fun onDismiss() {
        super.onDismiss()
        val oriListener = callback
        callback = {}
        oriListener(2)
    }

    private fun onCloseClicked(view: View) {

        dismissInternal(0)
    }

    private fun onOpenClicked(view: View) {
        dismissInternal(1)
    }

    // The callback is swapped out first so that onDismiss does not report a second result.
    private fun dismissInternal(result: Int) {
        val oriListener = callback
        callback = {}
        dismiss()
        oriListener(result)
    }

    private fun startAutoClick() {
        val tv = findViewById<TextView>(R.id.descTv)!!
        tv.visibility = View.VISIBLE
        // Example: defaultAutoWait 5000 gives 5; the loop shows 5, 4, 3, 2, 1 a second apart,
        // leaves when times reaches 0 and dismisses with 2. A value under 1000 still runs the body
        // once, showing 0 and dismissing after one second.
        var times = defaultAutoWait / 1000
        tv.text = "${times}s自动跳转"
        // The loop runs in lifecycleScope, so it is cancelled when the popup's lifecycle is
        // destroyed.
        tv.post {
            lifecycleScope.launch {
                do {
                    tv.text = "${times}s自动跳转"
                    delay(1000)
                    times--
                } while (times > 0 && !stopCountDown)
                // If the withdraw rule was opened, the countdown only hides its label and leaves
                // the popup open.
                if (!stopCountDown) {
                    dismissInternal(2)
                } else {
                    tv.visibility = View.INVISIBLE
                }

            }
        }


    }
}

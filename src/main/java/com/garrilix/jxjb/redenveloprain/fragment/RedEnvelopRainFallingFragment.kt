/*
 * Runs one red-envelope rain round from start to finish. It plays a scaled countdown, then a timed
 * falling phase where taps add coins up to a cap, then a chain of result, ad, binding,
 * verification and withdrawal dialogs. Almost all state lives in the view model's LiveData: each
 * network step's result comes back through an observer here, which picks the next dialog or
 * request. Withdrawal details come from redWithdrawInfo or from the rain's txInfo, chosen by
 * useWithdrawInfo, and each withdrawal step checks that flag again. On exit the host activity gets
 * whether a round finished, and one RedUpdateEvent is posted.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.app.AppContext
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.RedRainCloseEvent
import com.garrilix.common.event.RedUpdateEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.redenveloprain.view.RedPacketFallingView
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel
import com.garrilix.jxjb.ui.dialog.RedFallResultAdDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultAdWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDiffDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinDiffFirstDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultCoinFinishDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultContinueDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultMoneyDiffDialog
import com.garrilix.jxjb.ui.dialog.RedWaitFirstWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RedWaitWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RedWithdrawDialog
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainFallingBinding
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker
import unnamed.HandlerUtils
import unnamed.JsonUtils
import unnamed.SharedPreferencesUtils
import unnamed.StatReporter
import unnamed.StatusBarUtils
import unnamed.TrackEvent
import unnamed.ViewUtils
import kotlin.jvm.internal.Ref

class RedEnvelopRainFallingFragment :
    BaseVmDbFragment<RedEnvelopRainFallingViewModel, FragmentRedEnvelopRainFallingBinding>() {

    // 红包雨结束方式：1 由红包雨视图回调结束，0 倒计时结束
    var consumeType = 0

    /**
     * Loaded when the countdown starts. onDestroyView detaches its listener and drops it, so the
     * countdown chain stops advancing once the view is gone.
     */
    var countAnimation: Animation? = null
    var animationRepeatCount = 4 // 数字缩放动画重复次数

    var payType: Int = 2            //领取类型，1、领取微信红包，2、领取支付宝红包

    private var shouldPostResult = true     //是否需要发送红包雨结果事件

    /**
     * Set only when a withdrawal succeeds while redWithdrawInfo is the active source.
     * onDestroyView sends it in RedUpdateEvent.
     */
    private var withdrawSucceeded = false

    /**
     * Becomes true on the first consume result and goes back to the caller as the
     * is_finish_one_red_rain extra, so closing after any finished round reports true.
     */
    private var finishedOneRain = false

    /**
     * Holds the start time when an Alipay bind is requested. When the bind succeeds it is
     * overwritten with the elapsed time, so the one field serves as both start mark and duration.
     */
    private var lastWithdrawTime = 0L


    /**
     * Each LiveData drives one stage. Rain info starts the falling, and the countdown or a cash
     * tap ends it. The consume result picks the guide or ad path, the update result picks a coin
     * dialog, and withdraw info enters the withdrawal path.
     */
    override fun createObserver() {
        mViewModel.redFallInfo.observe(this) {
            Log.e("mingyu", "红包雨信息:${JsonUtils.toJson(it)}")
            // Swaps the countdown logo and image for the countdown text and the falling view.
            mDatabind.topImage.visibility = View.GONE
            mDatabind.countDownGroup.visibility = View.VISIBLE
            mDatabind.logoImage.visibility = View.GONE
            mDatabind.fallingView.visibility = View.VISIBLE


            // Reset before falling so that coins from an earlier round don't count toward the cap
            // check in onIconClicked.
            mViewModel.totalCoin = 0
            // isType 1 is passed as the falling view's resumable flag.
            setupFallingView(it?.isType == 1)
            mViewModel.startCountDown()
        }

        mViewModel.redFallConsumeInfo.observe(this) {
            finishedOneRain = true
            // While the guide flag is set, consumption goes straight to the coin update, whose
            // result checkRedUpdateResult reads. Once showContinueDialog clears the flag, an ad
            // dialog shows instead: the withdraw variant for a rain ended by a cash tap
            // (consumeType 1), the plain one for a timed-out rain.
            val isGuide = SharedPreferencesUtils.decodeBoolean("is_red_sign_in_guide", false)
            Log.e("mingyu", "获取--is-guide:$isGuide")
            if (isGuide) {
                mViewModel.requestRedFallCoinUpdate(consumeType)
            } else if (consumeType == 1) {
                showRedResultAdWithdrawDialog(1)
            } else {
                showRedResultAdDialog(0)
            }
        }

        mViewModel.redUpdateInfo.observe(this) {
            checkRedUpdateResult()
        }

        mViewModel.redWithdrawInfo.observe(this) {
            // Set before refreshWithdrawState so that it, and every later withdrawal step, reads
            // redWithdrawInfo instead of the rain's txInfo.
            mViewModel.useWithdrawInfo.value = true
            refreshWithdrawState()
        }

        mViewModel.countDownSeconds.observe(this) {
            // -1 is the countdown's end signal. consumeType 0 marks a timed-out rain for the
            // branching in the consume observer.
            if (it == -1L) {
                consumeType = 0
                mDatabind.fallingView.stopFalling()
                mViewModel.requestRedFallConsume()
            } else {
                mDatabind.leftTimeUnitText.text = it.toString()
            }
        }

        // 1 resumes the withdrawal path. Any other value requests a coin update with consumeType
        // 0.
        mViewModel.continueState.observe(this) {
            when (it) {
                1 -> {
                    refreshWithdrawState()
                }

                else -> {
                    mViewModel.requestRedFallCoinUpdate(0)
                }
            }
        }


        mViewModel.adSkipped.observe(this) {
            finishWithResult()
        }

        observeWithdrawState()
    }

    private fun observeWithdrawState() {
        mViewModel.wechatBindResult.observe(this) {
            // A WechatBean means binding worked. The flag is set on the active withdrawal source
            // so later bound checks see WeChat as bound, then the WeChat withdrawal continues. Any
            // other value reopens the bind dialog.
            if (it is WechatBean) {
                val data = if (mViewModel.useWithdrawInfo.value == true)
                    mViewModel.redWithdrawInfo.value
                else
                    mViewModel.redFallInfo.value?.txInfo
                data?.isWx = true
                ToastHelper.show("微信绑定成功")
                withdrawAfterCheck()
            } else {
                showPayBindDialog()
                ToastHelper.show("绑定失败，请稍后再试！")
            }
        }

        mViewModel.alipayBindResult.observe(this) {
            if (it == 200) {
                // 绑定耗时
                lastWithdrawTime = TimeFormatUtils.now() - lastWithdrawTime
                // showPayBindDialog stored the start time, so this is the duration. For example,
                // start 1000 and now 4000 report 3000. A result of zero or less is reported as
                // "1".
                StatReporter.report(
                    "Alipay-cashout",
                    "1",
                    if (lastWithdrawTime <= 0L) "1" else lastWithdrawTime.toString()
                )
                val data = if (mViewModel.useWithdrawInfo.value == true)
                    mViewModel.redWithdrawInfo.value
                else
                    mViewModel.redFallInfo.value?.txInfo
                data?.isZf = true
                ToastHelper.show("支付宝绑定成功")
                // Re-entering refreshWithdrawState takes an Alipay branch now that isZf is true.
                refreshWithdrawState()
            } else {
                StatReporter.report("Alipay-cashout", "0")
                showPayBindDialog()
                ToastHelper.show("支付宝绑定失败")
            }
        }

        mViewModel.withdrawSucceeded.observe(this) { result ->
            val data = if (mViewModel.useWithdrawInfo.value == true)
                mViewModel.redWithdrawInfo.value
            else
                mViewModel.redFallInfo.value?.txInfo
            when (result) {
                is WithdrawResult -> {
                    // A withdrawal from redWithdrawInfo ends with the finish dialog and clears the
                    // flag, so later reads go back to txInfo. A txInfo withdrawal shows its amount
                    // in the payment dialog.
                    if (mViewModel.useWithdrawInfo.value == true) {
                        mViewModel.useWithdrawInfo.value = false
                        withdrawSucceeded = true
                        showCoinFinishWithdrawDialog()
                    } else {
                        showWithdrawSuccessDialog(data?.money?.toDouble())
                    }
                }

                is YiDunVerifyBean -> {
                    // Captcha passed. Clearing the flag lets checkCaptchaOrPhone move on to the
                    // phone check or the request. payType picks which entry runs again:
                    // withdrawAfterCheck for WeChat (1), refreshWithdrawState otherwise.
                    data?.isVerifyCaptcha = false
                    if (payType == 1) {
                        withdrawAfterCheck()
                    } else {
                        refreshWithdrawState()
                    }
                }

                is RequestFailModel -> {
                    // A failed request closes the page, then shows the server's message.
                    finishWithResult()
                    ToastHelper.show(result.errMsg)
                }
            }
        }

        mViewModel.yiDunVerifyParams.observe(this) {
            // A non-empty list holds token at 0 and validate at 1, as filled in
            // onRequestPermissionsResult. An empty list means one-key verification gave nothing,
            // so the phone verification page opens instead.
            if (it.isNotEmpty()) {
                mViewModel.requestOneKeyVerify(it[0], it[1])
            } else {
                mViewModel.showPhoneVerifyPage(requireActivity())
            }
        }

        mViewModel.phoneVerifyResult.observe(this) {
            val data = if (mViewModel.useWithdrawInfo.value == true)
                mViewModel.redWithdrawInfo.value
            else
                mViewModel.redFallInfo.value?.txInfo
            // Same re-entry as the captcha branch, with the phone flag cleared.
            data?.isVerifyPhone = false
            if (payType == 1) {
                withdrawAfterCheck()
            } else {
                refreshWithdrawState()
            }
        }
    }

    /**
     * 关闭页面并发送结果
     */
    fun finishWithResult() {
        // Does nothing when the fragment has no activity. The extra tells the caller whether at
        // least one rain was consumed.
        lifecycleActivity?.run {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("is_finish_one_red_rain", finishedOneRain)
            })

            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.initAdPresenter(requireActivity())
        mViewModel.makeActivityTranslucent(requireActivity())
        lifecycleActivity?.let {
            StatusBarUtils.setStatusBarTransparent(it)
            StatusBarUtils.setStatusBarLightMode(it)
            // The bar is transparent, so this spacer takes its height to keep the content below
            // it.
            ViewUtils.setViewHeight(
                mDatabind.statusBarLayout,
                StatusBarUtils.getStatusBarHeight(lifecycleActivity)
            )
        }
        mDatabind.bottomImage.setOnClickListener {
            // The close button posts RedRainCloseEvent for other listeners before returning the
            // result.
            EventBus.getDefault().post(RedRainCloseEvent())
            finishWithResult()
        }

        //开启缩放动画
        startCountAnimation()
    }

    /**
     * 开始数字缩放动画
     */
    private fun startCountAnimation() {
        countAnimation = AnimationUtils.loadAnimation(
            lifecycleActivity,
            R.anim.number_scale_anim
        )

        mDatabind.topImage.startAnimation(countAnimation)
        countAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // animationRepeatCount starts at 4, so the scale animation plays four times with
                // 500 ms gaps, each showing the next countdown image. The tip stays visible after the
                // plays that leave the count at 3 or 2, and is hidden once it reaches 1. At 0 the
                // listener is detached and the rain's info is requested after 300 ms.
                animationRepeatCount--

                if (animationRepeatCount == 0) {
                    countAnimation?.cancel()
                    countAnimation?.setAnimationListener(null)
                    mDatabind.topImage.clearAnimation()
                    HandlerUtils.postDelayed(RequestRedFallInfoTask(this@RedEnvelopRainFallingFragment), 300)
                    return
                }
                mDatabind.logoImage.visibility =
                    if (animationRepeatCount == 1 || animationRepeatCount == 0) View.GONE else View.VISIBLE
                HandlerUtils.postDelayed(CountdownImageTask(this@RedEnvelopRainFallingFragment), 500)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
    }

    /**
     * 设置红包雨动画
     */
    private fun setupFallingView(isContinue: Boolean) {
        // Click callbacks are replaced on each new rain info, so they always read the current
        // round's state.
        mDatabind.fallingView.setResumable(isContinue)
        mDatabind.fallingView.setOnRedPacketClickListener(object :
            RedPacketFallingView.OnRedPacketClickListener {
            override fun onCashClicked(x: Int, y: Int, isBig: Boolean) {
                // The cash tap's steps run on the UI thread because they change views. It ends the
                // rain early: consumeType 1 marks a tap ending, the counter shows 0 and the timer
                // is cancelled before consuming.
                lifecycleActivity?.runOnUiThread {
                    consumeType = 1
                    mDatabind.leftTimeUnitText.text = "0"
                    mViewModel.countDownTimer?.cancel()
                    mViewModel.requestRedFallConsume()
                }
            }

            override fun onIconClicked(item: RedPacketFallingView.FallingItem, x: Int, y: Int) {
                val info = mViewModel.redFallInfo.value
                // nextInt(10) gives 0 to 9. Values 0 to 6 count as a hit, so about 7 taps in 10
                // earn coins, and 7 to 9 show "空".
                var random = mViewModel.random?.nextInt(10)
                // Once the cap is reached, totalCoin is clamped and random is forced to 7, so
                // every further tap shows an empty result. For example, with maximumAvailable 100
                // and oneGolds 10, the tap after reaching 100 adds nothing. A tap at 95 still
                // counts, but the total is limited to 100.
                if (mViewModel.totalCoin >= info?.maximumAvailable!!) {
                    mViewModel.totalCoin = info.maximumAvailable!!
                    random = 7
                }
                if (random!! in 0..6) {
                    //增加单次收益
                    val coin = minOf(mViewModel.totalCoin + info?.oneGolds!!, info?.maximumAvailable!!)
                    mViewModel.totalCoin = coin
                    // The tip always shows the full oneGolds even when the cap cut the addition
                    // short. For example, total 95, oneGolds 10 and cap 100 show "10" but add only
                    // 5.
                    mDatabind.redTipView.show(
                        item.x,
                        item.y,
                        x,
                        y,
                        mViewModel.redFallInfo.value?.oneGolds.toString(),
                        true
                    )
                } else {
                    mDatabind.redTipView.show(item.x, item.y, x, y, "空", false)
                }
            }
        })
    }

    private fun showCoinFinishWithdrawDialog() {
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            // Type 0 closes the page. Any other type opens the customer-service web page from the
            // stored ke_fu_url.
            val dialog = RedWithdrawDialog(it, payType) { type ->
                if (type == 0) {
                    finishWithResult()
                } else {
                    val url = SharedPreferencesUtils.decodeString("ke_fu_url", "")
                    WebViewActivity.launch(context, url, "客服", false)
                }
            }
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    /**
     * 展示提现结果弹窗
     */
    private fun showWithdrawSuccessDialog(money: Double?) {
        trackPayBindEvent(if (payType == 2) "到账弹窗-支付宝" else "到账弹窗-微信")
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            builder.shadowBgColor(Color.parseColor("#cc000000"))
            val build = MakePaymentDialog.Build()
            build.setModuleType(false, "")
            // setType2 gets 0 for Alipay (payType 2) and 1 for anything else.
            build.setType2(if (payType != 2) 1 else 0)
            build.setDesc("")
            build.setResultText("额外提现奖励")
            build.setCallback {
                finishWithResult()
            }
            val dialog = build.build(it, money.toString())
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    private fun showPayTypeSelectDialog(money: Double?) {
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            // money must not be null here. The bound check compares with false, so a null flag or
            // a missing source counts as bound and goes straight on to withdrawAfterCheck.
            val dialog = WithdrawSelectPayTypeDialog(it, money!!) { type ->
                payType = type
                val data = if (mViewModel.useWithdrawInfo.value == true)
                    mViewModel.redWithdrawInfo.value
                else
                    mViewModel.redFallInfo.value?.txInfo

                if ((payType == 2 && data?.isZf == false) || (payType == 1 && data?.isWx == false)) {
                    showPayBindDialog()
                    return@WithdrawSelectPayTypeDialog
                }

                withdrawAfterCheck()
            }
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    /**
     * 展示绑定支付方式的弹窗
     */
    fun showPayBindDialog() {
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            // Inside the first callback, it is the pay type chosen in the dialog, not the
            // activity. For Alipay (2), the start time is saved for the duration that
            // alipayBindResult reports.
            val dialog = PayBindDialog(it, payType, {
                trackPayBindEvent("打款失败-立即绑定")   //埋点

                if (it == 2) {
                    lastWithdrawTime = TimeFormatUtils.now()
                    mViewModel.requestAlipayBind()
                } else {
                    mViewModel.requestWechatBind(EventCodes.BIND_WX_POSITION)
                }
            }, {
                trackPayBindEvent("打款失败-关闭")   //埋点
            })
            builder.asCustom(dialog)
            dialog.show()
        }
    }

    /**
     * 埋点事件
     */
    fun trackPayBindEvent(desc: String) {
        // Tracks only when the flag is exactly false. A true or still-null value skips tracking.
        if (mViewModel.useWithdrawInfo.value == false) {
            EventTracker.track(
                AppContext.PAGE,
                "redpacketrain-rewarding",
                "txjl-popup-show",
                desc
            )
        }
    }

    /**
     * 弹出差额金额弹窗
     */
    fun showMoneyDifferDialog(topMoney: String, totalMoney: String, diffMoney: String, isDiffMoney: Boolean) {
        val data = mViewModel.redUpdateInfo.value
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            // updateInfoRef hands the action a snapshot of the current update result.
            val resultDialog = RedFallResultMoneyDiffDialog(
                it, topMoney, totalMoney, diffMoney,
                isDiffMoney, MoneyDifferAction(this, updateInfoRef())::invoke
            )
            builder.asCustom(resultDialog)
            resultDialog.show()
        }
    }

    @TrackEvent(desc = "展示次数", key = "jbjl-popup-show", name = "redpacketrain-rewarding")
    fun showCoinResultDiffFirstDialog() {
        val data = mViewModel.redUpdateInfo.value
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            // result_gold and goldYuan must be set. Confirming leads on to the first-withdrawal
            // wait dialog.
            val resultDialog = RedFallResultCoinDiffFirstDialog(
                it,
                mViewModel.totalCoin,
                data?.result_gold!!,
                data?.goldYuan!!,
                data?.is_type == 2
            ) {
                showWaitWithdrawFirstResultDialog()
            }
            builder.asCustom(resultDialog)
            resultDialog.show()
        }
    }

    @TrackEvent(desc = "展示次数", key = "jbjl-popup-show", name = "redpacketrain-rewarding")
    private fun showCoinFinishResultDialog() {
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            val resultDialog = RedFallResultCoinFinishDialog(it, mViewModel.totalCoin, CoinFinishResultAction(this)::invoke)
            builder.asCustom(resultDialog)
            resultDialog.show()
        }
    }

    private fun showWaitWithdrawFirstResultDialog() {
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            val resultDialog = RedWaitFirstWithdrawDialog(it, WaitWithdrawFirstResultCallback(this))
            builder.asCustom(resultDialog)
            resultDialog.show()
        }
    }

    /**
     * 等待提现弹窗
     */
    @TrackEvent(desc = "old-new", key = "10jinbi-confirm-show", name = "redpacketrain-progress")
    fun showWaitWithdrawResultDialog(chaGold: Int) {
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            val resultDialog = RedWaitWithdrawDialog(it, chaGold, WaitWithdrawResultCallback(this))
            builder.asCustom(resultDialog)
            resultDialog.show()
        }
    }

    /**
     * 看广告弹窗
     */
    fun showRedResultAdDialog(fsr: Int) {
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            val resultDialog = RedFallResultAdDialog(it, fsr, RedResultAdAction(this)::invoke)
            builder.asCustom(resultDialog)
            resultDialog.show()
        }
    }

    /**
     * 看广告弹窗   （跳提现）
     */
    fun showRedResultAdWithdrawDialog(fsr: Int) {
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            val resultDialog = RedFallResultAdWithdrawDialog(it, fsr, RedResultAdWithdrawDialogCallback(this)::invoke)
            builder.asCustom(resultDialog)
            resultDialog.show()
        }
    }

    /**
     * 差额较多：回到红包雨签到页继续抢
     */
    fun loadSignInInfo() {
        // The activity is read before finishing so the sign-in page is started from it.
        val activity = lifecycleActivity
        finishWithResult()
        BaseReplaceFragmentActivity.start(RedEnvelopRainSignFragment(), activity)
    }

    /**
     *继续领取
     */
    fun showContinueDialog(money: String, falla: Boolean) {
        // Clearing the guide flag makes the next consume result take the ad dialog path instead of
        // a coin update.
        SharedPreferencesUtils.encode("is_red_sign_in_guide", false)
        Log.e("mingyu", "是否在导航--设置为false")
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            val resultDialog = RedFallResultContinueDialog(it, money, falla) {
                finishWithResult()
            }
            builder.asCustom(resultDialog)
            resultDialog.show()
        }
    }

    /**
     * 展示差额金额弹窗
     */
    @TrackEvent(desc = "展示次数", key = "jbjl-popup-show", name = "redpacketrain-rewarding")
    fun showCoinDiffResultDialog() {
        val data = mViewModel.redUpdateInfo.value
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            // chaGold must be set or this throws.
            val resultDialog = RedFallResultCoinDiffDialog(it, mViewModel.totalCoin, data?.chaGold!!, CoinDiffResultAction(updateInfoRef(), this))
            builder.asCustom(resultDialog)
            resultDialog.show()
        }
    }

    /**
     * 展示金币结果弹窗
     */
    fun showCoinResultDialog() {
        val data = mViewModel.redUpdateInfo.value
        lifecycleActivity?.let {
            val builder = XPopup.Builder(it)
            builder.dismissOnBackPressed(false)
            builder.dismissOnTouchOutside(false)
            // goldYuan must be set or this throws.
            val resultDialog = RedFallResultCoinDialog(it, mViewModel.totalCoin, data?.goldYuan!!, CoinResultAction(updateInfoRef(), this))
            builder.asCustom(resultDialog)
            resultDialog.show()
        }
    }

    /** The update result as the result actions read it. */
    private fun updateInfoRef() = Ref.ObjectRef<RedUpdateInfoBean?>().apply { element = mViewModel.redUpdateInfo.value }

    /**
     * 查看红包雨消耗结果
     */
    fun checkRedUpdateResult() {
        // The checks run in order, and the first match wins. If u_gold is "100", the finish dialog
        // shows. If chaYuan is "0.01" or less, the diff dialog shows. If is_type is 2 and
        // gold_yu_shu is 0, the coin dialog shows. Otherwise the first-diff dialog shows. u_gold
        // and chaYuan must be non-null, but unparseable text counts as 0.
        val data = mViewModel.redUpdateInfo.value

        val realPercent = data?.u_gold!!.toFloatOrNull() ?: 0F

        if (realPercent == 100F) {
            showCoinFinishResultDialog()
            return
        }
        //差额
        val difPercent = data?.chaYuan!!.toFloatOrNull() ?: 0F
        if (difPercent <= 0.01F) {
            showCoinDiffResultDialog()
            return
        }

        if (data?.is_type == 2 && data?.gold_yu_shu == 0) {
            showCoinResultDialog()
            return
        }
        showCoinResultDiffFirstDialog()
    }

    /**
     * 校验是否需要图形验证码或手机号验证
     */
    private fun checkCaptchaOrPhone(): Boolean {
        // Captcha is checked before phone. True means a verification started and the caller must
        // stop. The verification's observer then clears the flag and re-enters the withdrawal.
        val data = if (mViewModel.useWithdrawInfo.value == true)
            mViewModel.redWithdrawInfo.value
        else
            mViewModel.redFallInfo.value?.txInfo
        if (data?.isVerifyCaptcha == true) {
            mViewModel.requestCaptcha(requireActivity(), data.captchaId, data.verifyMode)
            return true
        }
        if (data?.isVerifyPhone == true) {
            mViewModel.requestVerifyPhone(requireActivity())
            return true
        }
        return false
    }

    /**
     * 支付宝提现：未绑定时先绑定，金额不低于0.3元且未绑定支付宝时选择支付方式
     */
    private fun refreshWithdrawState() {
        // Decision examples: money "0.2" with isZf false opens the Alipay bind dialog. "0.2" with
        // isZf true or null withdraws via Alipay. "0.5" with isZf true withdraws via Alipay. "0.5"
        // with isZf false or null opens the pay type choice.
        val data = if (mViewModel.useWithdrawInfo.value == true)
            mViewModel.redWithdrawInfo.value
        else
            mViewModel.redFallInfo.value?.txInfo
        // Missing or unparseable money counts as 0 and takes the small-amount path.
        val money = (data?.money?.toFloatOrNull() ?: 0F).toDouble()

        if (money < 0.3 && data?.isZf == false) {
            payType = 2
            showPayBindDialog()
            return
        }

        if (money < 0.3) {
            if (!checkCaptchaOrPhone()) {
                payType = 2
                mViewModel.requestWithdraw(
                    data?.money.toString(),
                    data?.tid.toString(),
                    data?.type.toString(),
                    "2",
                    payType.toString()
                )
            }
            return
        }

        if (data?.isZf == true) {
            if (!checkCaptchaOrPhone()) {
                payType = 2
                mViewModel.requestWithdraw(
                    data?.money.toString(),
                    data?.tid.toString(),
                    data?.type.toString(),
                    "2",
                    payType.toString()
                )
            }
        } else {
            // money must not be null on this branch.
            showPayTypeSelectDialog(data?.money!!.toDouble())
        }
    }

    /**
     * 提现二验
     */
    private fun withdrawAfterCheck() {
        // Verification comes first. Only when no flag is pending is payType set to 1 (WeChat) and
        // the request sent.
        if (checkCaptchaOrPhone()) return
        payType = 1
        val data = if (mViewModel.useWithdrawInfo.value == true)
            mViewModel.redWithdrawInfo.value
        else
            mViewModel.redFallInfo.value?.txInfo
        mViewModel.requestWithdraw(
            data?.money.toString(),
            data?.tid.toString(),
            data?.type.toString(),
            "2",
            payType.toString()
        )
    }

    override fun onDestroyView() {
        // Reported stats are flushed before the view is torn down.
        StatReporter.flush()
        super.onDestroyView()

        // shouldPostResult limits the event to one post, even if the view is destroyed again.
        if (shouldPostResult) {
            EventBus.getDefault().post(RedUpdateEvent(withdrawSucceeded))
            shouldPostResult = false
        }

        if (countAnimation != null) {
            countAnimation?.setAnimationListener(null)
            countAnimation = null
        }
    }

    override fun layoutId() = R.layout.fragment_red_envelop_rain_falling

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1000 registers the YiDun callback, whatever grantResults holds. When both
        // token and validate are non-empty, they are sent as a two-element list. Otherwise an
        // empty list is sent, which the yiDunVerifyParams observer routes to the phone
        // verification page.
        if (requestCode == 1000) {
            YiDunHelper.instance.setCallback { token, validate ->
                val params = arrayListOf<String>()
                if (token.isNotEmpty() && validate.isNotEmpty()) {
                    params.add(token)
                    params.add(validate)
                    mViewModel.yiDunVerifyParams.value = params
                } else {

                    mViewModel.yiDunVerifyParams.value = params
                }
            }
        }
    }
}

/*
 * Runs a full-screen nine-cell lottery dialog and carries the prize it draws through to a
 * cash-out. initView sizes the window, asks for the grid data and may start an auto-draw
 * countdown. From there the view model's LiveData drives each step: loaded data fills the grid, a
 * prize starts the draw, and the stop signal leads either through an ad or straight into
 * withdrawOrPay or the "next time" popup. Withdrawal can detour through captcha, phone
 * verification or account binding, and each of those results re-enters the withdraw path. The
 * companion's shared mode picks the tracking categories and close rules, and the paths that end
 * the flow call dispatchResult.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentNineLotteryBinding
import com.garrilix.answer.mvvm.ui.adapter.GuideTargetHolder
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.NineLotteryResultDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.answer.mvvm.viewmodel.NineLotteryViewModel
import com.garrilix.answer.mvvm.viewmodel.WithdrawBaseViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.LotteryCloseEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig
import unnamed.BindingAdapters
import unnamed.DelayedTask
import unnamed.DialogCloseEvent
import unnamed.EventTracker
import unnamed.HandlerUtils
import unnamed.SpUtils
import unnamed.StatisticsReporter
import unnamed.StatusBarHelper

class NineLotteryFragment(
    reportCallback: (Int) -> Unit = {}
) : BaseVmDbDialogFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {

    // Grid adapter. A fresh one replaces any earlier adapter each time data with entries loads,
    // and it is refreshed when the draw starts and stops.
    private var adapter: GuideTargetHolder? = null
    // Set to true in mode 1 once a draw has gone through the ad path; onCloseClick then resets a
    // close counter instead of posting LotteryCloseEvent. initView sets it back to false.
    private var closeFlag: Boolean = false
    // Set once the flow leaves the grid for a result, payment or bind popup. From then on onStart
    // and onStop dismiss the dialog again, so the grid stays hidden while those popups are in use.
    private var pendingDismiss: Boolean = false
    private var payType: Int = 2 //1--微信 2--支付宝
    // Holds the time at which Alipay binding started; on a successful bind it is overwritten with
    // the elapsed milliseconds for reporting.
    private var bindStartTime = 0L
    // The last bind popup opened, kept so that a showing one can be dismissed before another
    // opens.
    private var payBindPopup: BasePopupView? = null

    // Show full screen ad (1015)
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFullScreenAd() {
        // Returns quietly when the fragment is not attached to an activity.
        val activity = lifecycleActivity ?: return
        val presenter = FullScreenPresenter.getInstance(activity)
        presenter.showAd(1015, null,  lifecycleActivity!!)
    }

    // Show interstitial ad (1004)
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showInterstitialAd() {
        val activity = lifecycleActivity ?: return
        val presenter = InterFullSinglePresenter.getInstance(activity)
        presenter.showAd(1004, lifecycleActivity!!)
    }

    private fun setLotteryAdapter(dataList: List<LotteryData>) {
        adapter = GuideTargetHolder(context, dataList)
        mDatabind.lotteryGridView.adapter = adapter
    }

    override fun layoutId(): Int {
        return R.layout.fragment_nine_lottery
    }


    // Observers are tied to the fragment's own lifecycle. Each LiveData stands for one step of the
    // draw or the cash-out, and the handlers below chain those steps.
    override fun createObserver() {
        mViewModel.lotteryDataLive.observe(this) { it?.let(::onDataLoaded) }
        mViewModel.prizeLive.observe(this) { onBeanChanged(it) }
        mViewModel.startedLive.observe(this) { onRefreshAdapter(it) }
        mViewModel.stopLive.observe(this) { onDrawResult(it) }
        mViewModel.countdownLive.observe(this) { onCountdownTick(it) }
        mViewModel.continueLive.observe(this) { onPaymentResult(it) }

        mViewModel.wechatBindLive.observe(this) { onWechatBindResult(it) }
        mViewModel.alipayBindLive.observe(this) { onAlipayBindResult(it) }

        mViewModel.withdrawResultLive.observe(this) { onVerifyResult(it) }
        mViewModel.authResultLive.observe(this) { onAuthResult(it) }
        mViewModel.verifyPhoneLive.observe(this) { onVerifyPhoneResult(it) }

        // When the view model reports its dismissal, the whole lottery dialog posts its result and
        // closes.
        mViewModel.setOnDismissListener(object : WithdrawBaseViewModel.OnDismissListener() {
            override fun onDismiss() {
                Log.e("ralrolio","消失了...")
                dispatchResult(Any())
            }
        })
    }

    private fun onDataLoaded(bean: NineLotteryBean) {
        // A missing or non-numeric jlspNum counts as 0 and selects the no-ad start image. For
        // example, "2" gives the normal image.
        val jlspNumInt = bean.jlspNum?.toIntOrNull() ?: 0
        mDatabind.startIv.setImageResource(
            if (jlspNumInt > 0) R.mipmap.nine_lottery_start else R.mipmap.nine_lottery_start_no_ad
        )
        // The grid is bound from dataList, but only when cjData has entries; otherwise any earlier
        // adapter stays in place.
        if (!bean.cjData.isNullOrEmpty()) {
            setLotteryAdapter(bean.dataList!!)
        }
    }

    private fun onBeanChanged(bean: NineLotteryBean) {
        // Each prize emission starts the draw in the view model; startedLive and stopLive then
        // report its progress.
        mViewModel.startLottery()
    }

    private fun onRefreshAdapter(started: Boolean) {
        adapter?.notifyDataSetChanged()
    }

    private fun onCountdownTick(second: Long) {
        val tvCountdown = mDatabind.countDownTv
        tvCountdown.text = "${second} S后自动抽奖"
        // The label hides at zero or below, so the last value shown is 1.
        tvCountdown.visibility = if (second <= 0) View.GONE else View.VISIBLE
    }

    private fun onWechatBindResult(o: Any?) {
        if (o is WechatBean) {
            // Marks the cached prize as WeChat-bound so the pay-type check no longer routes to the
            // bind popup.
            mViewModel.prizeLive.value?.bindWx = true
            ToastHelper.showToast("微信绑定成功")
            submitWithdraw()
        } else {
            // Reopens the bind popup so the user can try again.
            showPayBindDialog()
            ToastHelper.showToast("绑定失败，请稍后再试！")
        }
    }

    private fun onAlipayBindResult(o: Any?) {
        if (o == 200) {
            // Turns the stored start time into elapsed milliseconds. For example, a bind started
            // at 10_000 that succeeds at 12_500 reports 2500; a zero or negative result is
            // reported as "1".
            bindStartTime = (TimeFormatUtils.currentTimeMillis() - bindStartTime)
            StatisticsReporter.report(
                "Alipay-cashout",
                "1",
                if (bindStartTime <= 0) "1" else bindStartTime.toString()
            )
            mViewModel.prizeLive.value?.bindZfb = true
            ToastHelper.showToast("支付宝绑定成功")
            // Goes back through withdrawOrPay, which now sees bindZfb as true.
            withdrawOrPay()
        } else {
            StatisticsReporter.report("Alipay-cashout", "0")
            showPayBindDialog()
            ToastHelper.showToast("支付宝绑定失败")
        }
    }

    // A Boolean emission shows the "next time" popup; any other value continues to cash-out.
    private fun onPaymentResult(o: Any?) {
        if (o is Boolean) {
            showResultDialog()
        } else {
            withdrawOrPay()
        }
    }

    private fun onVerifyPhoneResult(o: Any?) {
        // Clears the phone flag so verifyIfNeeded won't start phone verification again, then
        // retries the withdrawal with the pay type chosen before verifying.
        mViewModel.prizeLive.value?.isVerifyPhone = false
        //兑换
        if (payType == 1) {
            submitWithdraw()
        } else {
            withdrawOrPay()
        }
    }

    // WithdrawResult ends the flow with the success popup. YiDunVerifyBean means the captcha
    // passed, so its flag is cleared and the withdrawal retried. RequestFailModel shows the error
    // and closes only in mode 1 or when no draws remain. Any other value is ignored.
    private fun onVerifyResult(o: Any?) {
        if (o is WithdrawResult) {
            showWithdrawSuccessDialog(mViewModel.prizeMoney)
        } else if (o is YiDunVerifyBean) {
            mViewModel.prizeLive.value?.isVerifyCaptcha = false
            //兑换
            if (payType == 1) {
                submitWithdraw()
            } else {
                withdrawOrPay()
            }
        } else if (o is RequestFailModel) {
            ToastHelper.showToast(o.errMsg)
            if (mode == 1 || mViewModel.prizeLive.value?.remainNum == 0) {
                dispatchResult(Any())
            }
        }
    }

    // A non-empty list comes from onRequestPermissionsResult with the code at index 0 and the
    // message at index 1. An empty list means no token was obtained, so the phone verify dialog
    // opens instead.
    private fun onAuthResult(list: List<String>) {
        if (list.isNotEmpty()) {
            mViewModel.checkPhoneToken(list[0], list[1])
        } else {
            mViewModel.showPhoneVerifyDialog(requireActivity())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the window transparent and 200 px taller than the screen; the root layout below is
        // given the same height.
        dialog?.apply {
            val window = dialog?.window
            StatusBarHelper.setStatusBars(window)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = dialog?.window?.attributes
            lp!!.height = DensityUtils.getScreenHeight(lifecycleActivity) + 200
            dialog?.window?.attributes = lp
        }
        closeFlag = false
        val ivContent = mDatabind.rootLayout
        val ivContentParams = ivContent.layoutParams

        ivContentParams.width = DensityUtils.getScreenWidth(lifecycleActivity)
        ivContentParams.height = DensityUtils.getScreenHeight(lifecycleActivity) + 200

        ivContent.layoutParams = ivContentParams

        // Auth is set up before the first request. The initial load sends "0","1", while a start
        // click sends the mode and "2".
        mViewModel.initAuth(requireActivity())
        mViewModel.requestNineLottery("0", "1")
        lifecycleActivity?.let {
            StatusBarHelper.setStatusBarTransparent(it)
            StatusBarHelper.setStatusBarDarkFont(it)
        }
        // auto_jump_time is in seconds, so 5 gives 5000 ms and starts the countdown. A missing
        // config or 0 hides the label and starts no countdown.
        val startBtnCountdown = (AppConfig.appConfigBean?.auto_jump_time ?: 0) * 1000L
        mDatabind.countDownTv.visibility = if (startBtnCountdown <= 0) View.GONE else View.VISIBLE
        startBtnCountdown.takeIf {
                it > 0
            }?.let { mViewModel.startCountDown() }
        // Clicks are throttled to 700 ms. Starting by hand also disables the button, hides the
        // countdown label and cancels the countdown.
        BindingAdapters.setOnThrottledClick(mDatabind.startIv, delayMs = 700) {
            mDatabind.startIv.isEnabled = false
            mDatabind.countDownTv.gone()
            mViewModel.cancelCountDown()

            // Reads the shared companion mode rather than a per-instance value.
            val mode = Companion.mode
            mViewModel.requestNineLottery(mode.toString(), "2")
            if (mode == 1) {
                EventTracker.track(AppContext.app,"cg-cash-raffle","lottery-popup-click"
                    ,"抽提现弹窗-抽奖")
                // A persisted click counter: counts 1 to 4 get their own label, and anything from
                // 5 up shares one. Nothing here ever resets it.
                val count =
                    SpUtils.getInt("KEY_CLICK_WIN_ANSWER_DRAW_LOTTERY_COUNT", 0) + 1
                EventTracker.track(
                    AppContext.app,
                    "cg-cash-raffle",
                    "count-lottery-popup-click", when (count) {
                        1 -> "抽1次"
                        2 -> "抽2次"
                        3 -> "抽3次"
                        4 -> "抽4次"
                        else -> "抽5次及以上"
                    }
                )
                SpUtils.putInt("KEY_CLICK_WIN_ANSWER_DRAW_LOTTERY_COUNT", count)
            } else {
                EventTracker.track(AppContext.app,"homepage-cash-raffle","homepage-cash-raffle-click"
                    ,"抽提现特权弹窗-抽奖")
            }
        }

        mDatabind.closeIv.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        // Close taps made while offline are ignored, and the dialog stays open.
        if (!NetworkUtils.isNetworkConnected()) {
            return
        }
        // In mode 1, closing before any ad-path draw posts LotteryCloseEvent(true); after such a
        // draw, KEY_CLOSE_NINE_LOTTERY_DIALOG_COUNT is reset instead.
        if (mode == 1) {
            if (!closeFlag) {
                EventBus.getDefault().post(LotteryCloseEvent(true))
            } else {
                SpUtils.putInt("KEY_CLOSE_NINE_LOTTERY_DIALOG_COUNT", 0)
            }
        }
        // The draw is stopped and the result posted before any ad below is shown.
        mViewModel.stopLottery()
        dispatchResult(Any())

        if (mode == 1) {
            // Counts closes in mode 1. The 1st and 2nd show nothing, the 3rd shows an
            // interstitial, and the 4th shows a full-screen ad and resets the count to 0, so the
            // cycle repeats every four closes. An ad-path draw in onDrawResult also resets it.
            val count =
                SpUtils.getInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", 0) + 1
            SpUtils.putInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", count)
            when (count) {
                3 -> {
                    showInterstitialAd()
                }

                4 -> {
                    SpUtils.putInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", 0)
                    showFullScreenAd()
                }
            }
            EventTracker.track(AppContext.app,"cg-cash-raffle","lottery-popup-click"
                ,"抽提现弹窗-关闭")
        } else {
            EventTracker.track(AppContext.app,"homepage-cash-raffle","homepage-cash-raffle-click"
                ,"抽提现特权弹窗-关闭")
        }
    }

    private fun onDrawResult(success: Boolean) {
        // Clears the highlight on the cell the view model picked before the result is handled.
        mViewModel.lotteryDataLive.value?.dataList?.get(mViewModel.getSelectPosition())?.isSelect =
            false
        adapter?.notifyDataSetChanged()

        // The result is handled in a posted task. The isViewDestroyed check skips it if the view
        // was torn down or the fragment detached in the meantime.
        HandlerUtils.post(object : DelayedTask() {
            override fun run() {
                if (!isViewDestroyed()) {
                    val jlspNumInt =
                        mViewModel.lotteryDataLive.value?.jlspNum?.toIntOrNull() ?: 0
                    Log.e("ralrolio","jlspNum:$jlspNumInt")
                    // A positive jlspNum sends the draw through an ad; zero goes straight to the
                    // result popup or to payment.
                    if (jlspNumInt > 0) {
                        if (mode == 1) {
                            closeFlag = true
                        }
                        // Position 2 is the no-prize cell: its full-screen ad closes into the "next
                        // time" result, while the others' reward video goes on to payment.
                        if (mViewModel.getSelectPosition() == 2) {
                            val activity = requireActivity()
                            mViewModel.showFullScreenAd(
                                activity,
                                EventCodes.NINE_LOTTERY_VIDEO
                            ) {
                                Log.e("ralrolio","fail--ad-:")
                                // When the ad fails, the dialog closes only in mode 1 or when
                                // remainNum is 0; otherwise nothing closes.
                                if (mode == 1 || mViewModel.prizeLive.value?.remainNum == 0) {
                                    dispatchResult(Any())
                                }
                            }
                        } else {
                            lifecycleActivity?.let {
                                val activity = lifecycleActivity!!
                                // On this reward-ad path, the ad's callback closes the dialog.
                                mViewModel.startLotteryAd(
                                    activity,
                                    EventCodes.NINE_LOTTERY_RED_PACKET
                                ) { dispatchResult(Any()) }
                            }
                        }
                        // An ad-path draw restarts the close counter, so the forced-close ads
                        // count from zero again.
                        SpUtils.putInt(
                            "KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT",
                            0
                        )
                    } else {
                        // With no ad, cell 2 shows the result popup and every other cell goes to
                        // cash-out.
                        if (mViewModel.getSelectPosition() == 2) {
                            showResultDialog()
                        } else {
                            withdrawOrPay()
                        }
                    }
                }
            }
        })
    }

    private fun showResultDialog() {
        // The popup below can't be dismissed by back or an outside touch; its callback closes this
        // fragment.
        pendingDismiss = true
        dialog?.dismiss()
        lifecycleActivity?.let {
            val popupBuilder = XPopup.Builder(it)
            popupBuilder.dismissOnBackPressed(false).dismissOnTouchOutside(false)
            val resultDialog = NineLotteryResultDialog(it) {
                dispatchResult(Any())
            }

            popupBuilder.asCustom(resultDialog)
            resultDialog.show()
            if (mode == 1) {
                EventTracker.track(AppContext.app,"cg-cash-raffle",
                    "lottery-popup-show","下次再来弹窗")
            } else {
                EventTracker.track(AppContext.app,"homepage-cash-raffle",
                    "homepage-cash-raffle-show","下次再来弹窗")
            }
        }
    }

    private fun withdrawOrPay() {
        pendingDismiss = true
        dialog?.dismiss()
        val currentPrize = mViewModel.prizeLive.value
        // Money that can't be parsed counts as 0. An amount below 0.3 with bindZfb explicitly
        // false (not null) forces Alipay binding. For example, "0.2" unbound opens the bind popup,
        // "0.2" bound withdraws to Alipay, "1.5" bound withdraws to Alipay, and "1.5" unbound
        // opens the pay-type chooser. The later checks use mViewModel.prizeMoney rather than this
        // string.
        if ((currentPrize?.money!!.toFloatOrNull()
                ?: 0f) < 0.3 && currentPrize?.bindZfb == false
        ) {
            payType = 2
            showPayBindDialog()
        } else {
            if (mViewModel.prizeMoney < 0.3) {
                //兑换
                if (!verifyIfNeeded()) {
                    payType = 2
                    mViewModel.withdraw(
                        currentPrize?.money!!,
                        currentPrize?.withdrawId.toString(),
                        currentPrize?.type.toString(),
                        "2",
                        payType.toString()
                    )
                }
            } else {
                if (currentPrize?.bindZfb == true) {
                    //兑换
                    if (!verifyIfNeeded()) {
                        payType = 2
                        mViewModel.withdraw(
                            currentPrize.money!!,
                            currentPrize.withdrawId.toString(),
                            currentPrize.type.toString(),
                            "2",
                            payType.toString()
                        )
                    }
                } else {
                    showPayTypeDialog(mViewModel.prizeMoney)
                }
            }
        }
    }

    // money must be non-null. A callback value of 0 only clears the global dialog-showing flag.
    // Any other value becomes payType, and an unbound account for that type is bound first.
    private fun showPayTypeDialog(money: Double?) {
        lifecycleActivity?.let {
            val popupBuilder = XPopup.Builder(it)
            val payTypeDialog =
                WithdrawSelectPayTypeDialog(it, money!!) {
                    if (it == 0) {
                        applyDialogShowing(false)
                    } else {
                        setPayType(it)
                        val currentPrize = mViewModel.prizeLive.value
                        if ((getPayType() == 2 && currentPrize?.bindZfb == false)
                            || (getPayType() == 1 && currentPrize?.bindWx == false)
                        ) {
                            showPayBindDialog()
                        } else {
                            submitWithdraw()
                        }
                    }
                }
            popupBuilder.asCustom(payTypeDialog)
            payTypeDialog.show()
        }
    }

    // Used by the pay-type chooser callback to store and read the choice.
    fun setPayType(payType: Int) {
        this.payType = payType
    }

    fun getPayType(): Int {
        return payType
    }

    // Runs any pending verification first; otherwise it always sends payType 1. The prize fields
    // are passed through toString, so a null field is sent as "null".
    private fun submitWithdraw() {
        pendingDismiss = true
        if (verifyIfNeeded()) {
            return
        } else {
            payType = 1
            mViewModel.withdraw(
                mViewModel.prizeLive.value?.money.toString(),
                mViewModel.prizeLive.value?.withdrawId.toString(),
                mViewModel.prizeLive.value?.type.toString(),
                "2", payType.toString()
            )
        }
    }

    // MakePaymentDialog gets 0 for Alipay and 1 otherwise. Its close callback always closes this
    // fragment and tracks only in mode 1.
    private fun showWithdrawSuccessDialog(money: Double?) {
        lifecycleActivity?.let {
            val popupBuilder = XPopup.Builder(it)
            popupBuilder.shadowBgColor(Color.parseColor("#cc000000"))
            val withDrawWxDialog =
                MakePaymentDialog(it, money.toString(), if (payType == 2) 0 else 1, "", "", false) {
                    if (mode == 1 || mViewModel.prizeLive.value?.remainNum == 0) {
                        if (mode == 1) {
                            EventTracker.track(AppContext.app,"cg-cash-raffle",
                                "lottery-popup-click","抽提现弹窗-关闭")
                        }
                    }
                    dispatchResult(Any())
                }
            popupBuilder.asCustom(withDrawWxDialog)
            withDrawWxDialog.show()
            if (mode == 1) {
                EventTracker.track(AppContext.app,"cg-cash-raffle",
                    "lottery-popup-show","提现到账弹窗")
            } else {
                EventTracker.track(AppContext.app,"homepage-cash-raffle",
                    "homepage-cash-raffle-show","到账弹窗")
            }
        }
    }

    fun showPayBindDialog() {
        lifecycleActivity?.let {
            // Dismisses any bind popup still showing before opening a new one.
            if (payBindPopup != null && payBindPopup!!.isShow()) {
                payBindPopup!!.dismiss()
            }
            val popupBuilder = XPopup.Builder(it)
            val payBindDialog =
                PayBindDialog(it, payType, {
                    if (mode == 1) {
                        EventTracker.track(AppContext.app,"cg-cash-raffle",
                            "lottery-popup-show","打款失败-立即绑定")
                    } else {
                        EventTracker.track(AppContext.app,"homepage-cash-raffle","homepage-cash-raffle-click"
                            ,"打款失败弹窗-立即绑定")
                    }
                    if (it == 2) {
                        bindStartTime = TimeFormatUtils.currentTimeMillis()
                        mViewModel.bindAlipay()
                    } else {
                        mViewModel.bindWechat(EventCodes.WX_BIND)
                    }
                }) {
                    applyDialogShowing(false)
                    if (mode == 1 || mViewModel.prizeLive.value?.remainNum == 0) {
                        dispatchResult(Any())
                        if (mode == 1) {
                            EventTracker.track(AppContext.app,"cg-cash-raffle",
                                "lottery-popup-click","打款失败-关闭")
                        } else {
                            EventTracker.track(AppContext.app,"homepage-cash-raffle","homepage-cash-raffle-click"
                                ,"打款失败弹窗-关闭")
                        }
                    }

                }
            popupBuilder.asCustom(payBindDialog)
            payBindPopup = payBindDialog
            payBindDialog.show()
            if (mode == 1) {
                EventTracker.track(AppContext.app,"cg-cash-raffle",
                    "lottery-popup-show","打款失败弹窗")
            } else {
                EventTracker.track(AppContext.app,"homepage-cash-raffle",
                    "homepage-cash-raffle-show","打款失败弹窗")
            }
        }
    }

    // The captcha is checked before phone verification. The method returns true when a check
    // started, and the caller must then stop. Results come back through withdrawResultLive or
    // verifyPhoneLive, whose handlers clear the matching flag and retry.
    private fun verifyIfNeeded(): Boolean {
        val currentPrize = mViewModel.prizeLive.value
        if (currentPrize?.isVerifyCaptcha == true) {
            val activity = requireActivity()
            mViewModel.showCaptcha(
                activity,
                currentPrize.captchaId,
                currentPrize.verifyMode
            )
            return true
        } else if (currentPrize?.isVerifyPhone == true) {
            val activity = requireActivity()
            mViewModel.startPhoneVerify(
                activity
            )
            return true
        }
        return false
    }


    // Bound into the layout by initData. It opens the rules page, passing an empty string when no
    // URL has loaded.
    inner class RuleLinkHandler {
        fun openRules() {
            val link = mViewModel.ruleUrlLive.value
            WebActivity.openUrl(lifecycleActivity, link ?: "", "提现规则")
        }
    }

    override fun initData() {
        // Gives the layout's data binding its click handler and view model.
        mDatabind.setHandler(RuleLinkHandler())
        mDatabind.setViewModel(mViewModel)
    }

    override fun onStart() {
        super.onStart()
        // DialogFragment shows its dialog during onStart, so dismissing after super keeps the grid
        // hidden when the fragment restarts partway through a popup flow.
        if (pendingDismiss) {
            dialog?.dismiss()
        }
        Log.e(
            "ralrolio",
            "dialog-fragment-onStart-isShowing:${isShowing()}"
        )
    }

    override fun onStop() {
        super.onStop()
        // Dismisses again on stop for the same pending flow.
        if (pendingDismiss) {
            dialog?.dismiss()
        }
        Log.e("ralrolio", "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown here; onDestroyView has already stopped the draw.
        mViewModel.cancelCountDown()
    }

    override fun onDestroyView() {
        Log.e("ralrolio","onDestroyView---")
        // Clears the global dialog flag, stops the draw and clears the reporter before the view is
        // torn down.
        applyDialogShowing(false)
        mViewModel.stopLottery()
        StatisticsReporter.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        Log.e("ralrolio","onDetach---")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both code and message must be non-empty to produce the two-item list; otherwise an empty
        // list is posted.
        if (requestCode == 1000) {
            //当前请求为易盾的验证权限
            YiDunHelper.getInstance()
                .getPhoneToken { code, message ->
                    val list = mutableListOf<String>()
                    if (code.isNotEmpty() && message.isNotEmpty()) {
                        list.add(code)
                        list.add(message)
                        mViewModel.authResultLive.value = list
                    } else {
                        mViewModel.authResultLive.value = list
                    }
                }
        }
    }

    /** Posts this dialog's result for the page that opened it, then closes the dialog. */
    private fun dispatchResult(result: Any?) {
        EventBus.getDefault().post(DialogCloseEvent(Companion.getTag(), result))
        // dismissAllowingStateLoss also works after the fragment's state has been saved.
        dismissAllowingStateLoss()
    }

    // A guard for posted tasks that can run after teardown.
    private fun isViewDestroyed() = view == null || !isAdded

    private fun isShowing() = dialog?.isShowing == true

    // An app-wide flag; cleared when popups close and when the view is destroyed.
    private fun applyDialogShowing(showing: Boolean) = AppContext.appState.setDialogShowing(showing)

    override fun isFullScreen(): Boolean {
        return true
    }

    companion object{
        /**
         * The last instance built by newInstance; showDialog shows this one.
         */
        private var instance: NineLotteryFragment?= null

        /**
         * Shared by all instances. 1 selects one set of tracking and close rules, and any other
         * value selects the homepage set; the default is 0.
         */
        private var mode: Int? = 0
        fun getMode(): Int? {
            return mode
        }
        fun newInstance(mode: Int? = 0): NineLotteryFragment {
            // Each call replaces both the stored mode and the stored instance.
            if (Companion.mode != mode) Companion.mode = mode
            instance = NineLotteryFragment()
            return instance!!
        }

        private var TAG = "NineLotteryFragment"
        fun getTag() : String{
            return TAG
        }
    }


    // Shows the stored instance, which need not be this receiver, under TAG; a null manager does
    // nothing.
    fun showDialog(manager: FragmentManager?){
        if (manager == null) return
        instance?.show(manager, TAG)
        dialog?.show()
    }
}

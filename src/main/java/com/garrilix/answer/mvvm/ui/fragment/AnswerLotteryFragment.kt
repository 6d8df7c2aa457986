/*
 * Runs a spin-the-wheel reward page whose draws are unlocked by watching ads. Page state from the
 * view model sets the draw button to one of three modes: a cooldown countdown, ready, or no draws
 * left. A finished ad arrives as an EventBus event and asks the view model to refresh. A draw
 * result spins the wheel; when the spin ends, an award dialog routes the user to claiming, a
 * retain dialog or a doubling ad. The shared fields pageBean, resultBean and lastCdTime carry
 * state between these callbacks, and resultBean must be set by applyResult before the wheel stops.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.ad.msdk.presenter.AdManager
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.PropGuide
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerLotteryBinding
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryGoldDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryRetainDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.ccy.AnswerLotteryPageBean
import com.garrilix.common.bean.ccy.AnswerLotteryResultBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.widget.wheelsurfview.RotateListener
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventTracker
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.WindowInsetsHelper

/**
 * Also acts as the wheel's RotateListener, so the end of a spin calls back into rotateEnd here.
 */
class AnswerLotteryFragment : BaseDbFragment<AnswerLotteryViewModel, FragmentAnswerLotteryBinding>(), RotateListener {

    /**
     * Last page state that was shown; onLotteryClick reads is_not_skip_ad from it to choose the ad
     * type.
     */
    private var pageBean: AnswerLotteryPageBean? = null
    /**
     * Latest draw result. applyResult and doubleReward change it in place, and the dialogs and
     * event handlers read it later.
     */
    private var resultBean: AnswerLotteryResultBean? = null
    private var awardDialog: BasePopupView? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds -1 while no countdown runs. Otherwise it holds the cd_time the running timer was
     * started with, so reloading a page with the same cd_time does not restart the timer.
     */
    private var lastCdTime = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not just the view's, so the handlers check
        // isInvalidState before touching views.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer first, so its onFinish cannot start another page request after
        // destruction.
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
    }

    override fun layoutId(): Int = R.layout.fragment_answer_lottery

    override fun initView(savedInstanceState: Bundle?) {
        activity?.let { act ->
            StatusBarHelper.makeTranslucent(act)
            WindowInsetsHelper.applyTopInset(
                mDatabind.flTranslucent,
                StatusBarHelper.getStatusBarHeight(act)
            )
            AdManager.getInstance(act)
        }
        mDatabind.viewModel = mViewModel
        mDatabind.click = this
        // Makes the wheel report its spin phases to this fragment; only rotateEnd does any work.
        mDatabind.wheelView.setRotateListener(this)
    }

    override fun initData() {
        requestPage()
    }

    override fun createObserver() {
        mViewModel.pageLiveData.observe(viewLifecycleOwner) {
            showPageView(it)
        }
        // A load error shows its message and leaves the page.
        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            ToastUtils2.showToast(it.errMsg)
            goBack()
        }
        // Spins the wheel for the new result, then reloads the page after 300 ms so the remaining
        // count and cooldown reflect the draw.
        mViewModel.resultLiveData.observe(viewLifecycleOwner) {
            applyResult(it)
            GlobalScope.launch {
                delay(300)
                requestPage()
            }
        }
        // Handles the result's position once the spin has ended. Position 2 shows a tip, 4, 6 and
        // 8 offer doubling, and 7 leaves the page.
        mViewModel.spinEndLiveData.observe(viewLifecycleOwner) {
            if (isInvalidState()) return@observe
            resultBean?.let { result ->
                when (result.jp_pos) {
                    2 -> showTip("时间加速包已生效，系统能量恢复时\n间提升1倍。")

                    4, 6, 8 -> doubleReward()

                    7 -> goBack()
                }
            }
            // Position 7 has already called goBack, so no reload is needed.
            if(resultBean?.jp_pos != 7){
                GlobalScope.launch {
                    delay(300)
                    requestPage()
                }
            }
        }
    }

    private fun requestPage() {
        mViewModel.loadPage()
    }

    private fun showPageView(bean: AnswerLotteryPageBean?) {
        if (bean == null) {
            ToastUtils2.showToast("获取数据失败！")
            goBack()
            return
        }
        pageBean = bean
        mViewModel.countText.value = "(${bean.cj_surplus_count}次)"
        mViewModel.remainText.value = "今日还剩余${bean.cj_surplus_count}次机会"
        // Example: cd_time 30 with 2 draws left disables the button and counts down. cd_time 0
        // with 2 left enables it. No draws left, or a negative cd_time, falls to the last branch.
        if (bean.cd_time > 0 && bean.cj_surplus_count > 0) {
            mDatabind.btnLottery.isEnabled = false
            mDatabind.btnLottery.setBackgroundResource(R.mipmap.answer_lottery_btn_none)
            mDatabind.ivVideoIcon.setImageResource(R.mipmap.answer_lottery_icon_video_gray)
            mDatabind.cardLottery.setStrokeColor(Color.parseColor("#838080"))

            // A new timer starts only when cd_time differs from the running one. lastCdTime is
            // reset to -1 in onFinish, so the next cooldown always starts fresh.
            if (lastCdTime != bean.cd_time) {
                lastCdTime = bean.cd_time
                countDownTimer?.cancel()
                // A cd_time of 30 gives a 30000 ms timer that ticks every 1000 ms. The label
                // truncates, so 29500 ms left shows 29.
                countDownTimer = object : CountDownTimer(lastCdTime * 1000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        if (isInvalidState()) return
                        mViewModel.buttonText.value = "${(millisUntilFinished / 1000).toInt()}s后可抽"
                    }

                    // Clears the cooldown marker and reloads the page to learn the new button
                    // state.
                    override fun onFinish() {
                        countDownTimer?.cancel()
                        lastCdTime = -1
                        GlobalScope.launch {
                            delay(300)
                            requestPage()
                        }
                    }
                }.apply { start() }
            }
        } else if (bean.cd_time == 0 && bean.cj_surplus_count > 0) {
            // Reset here so a later cooldown of the same length is not mistaken for the one
            // already running.
            lastCdTime = -1
            countDownTimer?.cancel()
            mDatabind.btnLottery.isEnabled = true
            mDatabind.btnLottery.setBackgroundResource(R.mipmap.answer_lottery_btn)
            mDatabind.ivVideoIcon.setImageResource(R.mipmap.answer_lottery_icon_video_yellow)
            mDatabind.cardLottery.setStrokeColor(Color.parseColor("#AA6929"))

            mViewModel.buttonText.value = "看视频抽奖励"
        } else {
            // Reached when no draws remain, or when cd_time is negative while draws remain.
            countDownTimer?.cancel()
            mDatabind.btnLottery.isEnabled = false
            mDatabind.btnLottery.setBackgroundResource(R.mipmap.answer_lottery_btn_none)
            mDatabind.ivVideoIcon.setImageResource(R.mipmap.answer_lottery_icon_video_gray)
            mDatabind.cardLottery.setStrokeColor(Color.parseColor("#838080"))
            mViewModel.buttonText.value = "明日再来"
        }
    }

    /**
     * Positions 4, 6 and 8 get a fixed energy of 1, 10 and 5; other positions keep the value they
     * came with. A null result clears resultBean and does not spin.
     */
    private fun applyResult(bean: AnswerLotteryResultBean?) {
        resultBean = bean
        bean?.let {
            when (it.jp_pos) {
                4 -> it.energy = 1
                6 -> it.energy = 10
                8 -> it.energy = 5
            }
            mDatabind.wheelView.startRotate(it.jp_pos)
        }
    }

    override fun rotateBefore(view: ImageView?) {}

    override fun rotating(valueAnimator: ValueAnimator?) {}

    /**
     * Ignores the reported position and builds the dialog from resultBean.
     */
    override fun rotateEnd(position: Int, des: String?) {
        showAwardDialog()
    }

    /**
     * Also called again by doubleReward and by the position-7 retain dialog's continue action. It
     * reuses the same resultBean and closes any award dialog still showing.
     */
    private fun showAwardDialog() {
        if (isInvalidState()) return
        val result = resultBean ?: return
        awardDialog?.let { if (it.isShow()) it.dismiss() }
        awardDialog = XPopup.Builder(mActivity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                AnswerLotteryGoldDialog(
                    mActivity,
                    result,
                    {
                        // Order matters: a doubling-eligible 4, 6 or 8 is checked first. Positions
                        // 2 and 7 claim the prize, and position 1 leaves unless the guide flag is
                        // set. A 4, 6 or 8 with is_double 0 does nothing.
                        when {
                            result.is_double == 1 && (result.jp_pos == 4 || result.jp_pos == 6 || result.jp_pos == 8) -> showRetainDialog()
                            result.jp_pos == 2 -> mViewModel.drawPrize(result.jp_str, result.is_double.toString())
                            result.jp_pos == 1 -> {
                                if (!SpUtils.getBoolean(
                                        "KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE",
                                        false
                                    )
                                ) {
                                    goBack()
                                }
                            }

                            result.jp_pos == 7 -> mViewModel.drawPrize(result.jp_str, result.is_double.toString())
                        }
                    },
                    {
                        // Second action: eligible 4, 6 and 8 get the retain dialog, and 7 gets its
                        // own retain dialog.
                        when {
                            result.is_double == 1 && (result.jp_pos == 4 || result.jp_pos == 6 || result.jp_pos == 8) -> showRetainDialog()
                            result.jp_pos == 7 -> showPdRetainDialog()
                        }
                    },
                    {
                        // Third action: eligible 4, 6 and 8 start the doubling ad, whose
                        // completion reaches onEvent(ContinueEvent) with DOUBLE_AD_DONE.
                        when {
                            result.is_double == 1 && (result.jp_pos == 4 || result.jp_pos == 6 || result.jp_pos == 8) -> showAd(EventCodes.DOUBLE_AD_DONE)
                            result.jp_pos == 7 -> showPdRetainDialog()
                        }
                    }
                )
            )
            .apply { awardDialog = this }
            .show()
    }

    /**
     * Closing does nothing. The other action starts the doubling ad.
     */
    private fun showRetainDialog() {
        XPopup.Builder(mActivity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                AnswerLotteryRetainDialog(
                    mActivity,
                    {

                    },
                    {
                        showAd(EventCodes.DOUBLE_AD_DONE)
                    }
                )
            )
            .show()
    }

    /**
     * Continuing reopens the award dialog with the unchanged result.
     */
    private fun showPdRetainDialog() {
        XPopup.Builder(mActivity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                AnswerLotteryPdRetainDialog(
                    mActivity,
                    closeListener = {

                    },
                    continueListener = {
                        showAwardDialog()
                    }
                )
            )
            .show()
    }

    /**
     * The 5000 passed here matches the event type that onEvent(ContinueEvent) checks. The listener
     * is cleared, so this method sets no direct callback.
     */
    private fun showAd(code: Int) {
        val presenter = AdPresenter.getInstance(mActivity)
        presenter.setListener(null)
        presenter.loadAd(code, "", "")
        presenter.showAd(5000, mActivity)
    }

    /**
     * Works only once per result, because is_double is set to 0. Energy 10 becomes 20, and in the
     * reopened dialog a 4, 6 or 8 no longer qualifies for doubling.
     */
    private fun doubleReward() {
        resultBean?.takeIf { it.is_double == 1 }?.let {
            it.is_double = 0
            it.energy *= 2
            showAwardDialog()
        }
    }

    private fun showRewardVideo(code: Int) {
        AdManager.getInstance(mActivity).showRewardVideo(mActivity, code)
    }

    /**
     * VIP users never see the guide. Everyone else sees it on each resume.
     */
    private fun showPropGuide() {
        if (AppContext.isVip()) return
        PropGuide(mActivity).apply {
            setTip(1, "抽奖赢道具")
            show(mDatabind.propView, mActivity)
        }
    }

    /**
     * Inflates a custom toast view and aligns its message text to the left.
     */
    private fun showTip(msg: String) {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.view_toast_tips, null)
        view.findViewById<TextView>(R.id.textView)?.apply {
            text = msg
            gravity = Gravity.LEFT
        }
        ToastUtils2.showCustom(mActivity, view)
    }

    override fun onResume() {
        super.onResume()
        showPropGuide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun goBack() {
        mActivity.onBackPressed()
    }

    /**
     * 点击抽奖
     */
    fun onLotteryClick() {
        // The body runs only when isFastClick returns true for this key with a 1000 ms window.
        if (NetworkUtils.isFastClick("clickLottery", 1000)) {
            val bean = pageBean
            // The 1052 here matches the code checked in onEvent(AdEvent). A null pageBean takes
            // the showAd path.
            if (bean != null && bean.is_not_skip_ad == true) {
                showRewardVideo(1052)
            } else {
                showAd(EventCodes.VIDEO_AD_DONE)
            }
            // The count is persisted, so a stored 1 becomes 2 and logs the second label. Counts of
            // 3 and above share one label.
            val clickCount = SpUtils.getInt("KEY_CLICK_WIN_ANSWER_LOTTERY_COUNT", 0) + 1
            val clickType = when (clickCount) {
                1 -> "点击抽奖1次"
                2 -> "点击抽奖2次"
                else -> "点击抽奖3次及以上"
            }
            EventTracker.track(
                AppContext,
                "1000yuan-answerpage",
                "lottery-button-click",
                clickType
            )
            SpUtils.putInt("KEY_CLICK_WIN_ANSWER_LOTTERY_COUNT", clickCount)
        }
    }

    /**
     * The reward video started with 1052 ends here. The button stays disabled until refreshData
     * leads to a new page state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AdEvent?) {
        if (isInvalidState() || event == null) return
        if (event.getCode() == 1052) {
            mDatabind.btnLottery.isEnabled = false
            mDatabind.btnLottery.setBackgroundResource(R.mipmap.answer_lottery_btn_none)
            mDatabind.ivVideoIcon.setImageResource(R.mipmap.answer_lottery_icon_video_gray)
            mDatabind.cardLottery.setStrokeColor(Color.parseColor("#838080"))

            mViewModel.buttonText.value = "看视频抽奖励"
            mViewModel.refreshData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ContinueEvent?) {
        if (isInvalidState() || event == null) return
        // DOUBLE_AD_DONE claims the current result and sends its is_double as a string.
        // VIDEO_AD_DONE disables the button the same way as the 1052 path.
        if (event.type == 5000) {
            if (event.getCode() == EventCodes.DOUBLE_AD_DONE) {
                resultBean?.let {
                    mViewModel.drawPrize(it.jp_str, it.is_double.toString())
                }
            } else if (event.getCode() == EventCodes.VIDEO_AD_DONE) {
                mDatabind.btnLottery.isEnabled = false
                mDatabind.btnLottery.setBackgroundResource(R.mipmap.answer_lottery_btn_none)
                mDatabind.ivVideoIcon.setImageResource(R.mipmap.answer_lottery_icon_video_gray)
                mDatabind.cardLottery.setStrokeColor(Color.parseColor("#838080"))
                mViewModel.buttonText.value = "看视频抽奖励"
                mViewModel.refreshData()
            }
        }
    }
}

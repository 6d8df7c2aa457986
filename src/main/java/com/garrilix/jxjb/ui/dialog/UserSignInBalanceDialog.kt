/*
 * Shows a centered sign-in popup with an amount and one action button whose label, close icon and
 * background depend on btnType. The companion show() keeps a single static current popup and
 * dismisses a visible one before showing the next. initPopupContent() binds the layout, registers
 * with EventBus and hands a ClickHandler to the binding. doAfterShow() then starts an auto-jump
 * countdown for type 1 only. Results leave through clickBtnListener for the action path and
 * closeListener for the close path. A calendar event reports 2 through closeListener.
 */
package com.garrilix.jxjb.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.webview.WebActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogUserSignInBalanceBinding
import com.garrilix.walk.utils.ChannelUtils
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.DimenUtils
import unnamed.EventTracker

/**
 * 签到-明日可提现弹窗
 *
 * @param btnType btn的内容： 1继续提现 2提醒我 3明日再来
 * @param amount  提现金额
 * @param webUrl web链接
 */
class UserSignInBalanceDialog(
    private val mActivity: Activity,

    private val btnType: Int?,
    private val amount: String?,
    private val extraFlag: Boolean?,
    private val webUrl: String?,
    extraText: String?,
    private val clickBtnListener: (status: Int) -> Unit,
    private val closeListener: (status: Int) -> Unit
) : BaseCenterPopup(mActivity){

    /**
     * Created only for type 1 with a positive configured time, and cleared by cancelCountDown().
     */
    private var countDownTimer: CountDownTimer? = null
    private var binding: DialogUserSignInBalanceBinding? = null
    /**
     * Set by the close click for type 1, so a later onFinish() dismisses without reporting 1.
     */
    private var userClosed = false

    companion object {

        /**
         * Shared by all instances, so showing a new popup replaces the last one instead of
         * stacking.
         */
        private var currentPopup: BasePopupView? = null

        fun show(
            activity: Activity?, btnType: Int?, amount: String?,
            extraFlag: Boolean?,
            webUrl: String?,
            extraText: String?,
            clickBtnListener: (status: Int) -> Unit,
            closeListener: (status: Int) -> Unit
        ): BasePopupView? {
            // A null or destroyed activity gets no popup and a null return.
            if (activity == null || activity.isDestroyed) return null
            val currentDialog = currentPopup
            if (currentDialog?.isShow() == true) {
                currentDialog.dismiss()
            }
            val builder = DialogUtils.getBuilder(activity)
            // Width is capped at the screen width minus 50dp, and height at the full screen
            // height.
            builder.maxWidth(DensityUtils.getScreenWidth(activity) - DimenUtils.dp2px(50))
            builder.maxHeight(DensityUtils.getScreenHeight(activity))
            val popup = UserSignInBalanceDialog(activity, btnType, amount, extraFlag, webUrl, extraText, { status ->
                    clickBtnListener(status)
                },
                { closeListener(it) }
            )
            builder.asCustom(popup)
            popup.show()

            // Stored after show() so the next call can find and dismiss this one.
            currentPopup = popup

            return currentPopup
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_user_sign_in_balance
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?){
        if (event==null){
            return
        }
        ToastHelper.showToast(if (event.isSuccess()) "已成功添加至日历" else "添加失败！")
        closeListener.invoke(2)
        dismiss()
    }


    override fun initPopupContent() {
        super.initPopupContent()
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        // If binding returns null, all view setup is skipped, but the amount step also goes
        // through the null binding.
        val dialogShape = DataBindingUtil.bind<DialogUserSignInBalanceBinding>(getPopupImplView())
        binding = dialogShape
        dialogShape?.let {
            it.setExtraFlag(extraFlag)
            it.setBtnType(btnType)
            // Type 2 gets 提醒我, type 3 gets 明日再来, and null, 1 or any other value gets 继续提现.
            it.tvBtn.text = if (btnType != null && btnType == 2) {
                "提醒我"
            } else if (btnType != null && btnType == 3) {
                "明日再来"
            } else {
                "继续提现"
            }
            // Every type except 1, including null, switches to the second look: rule link,
            // countdown and first close icon are hidden, the second close icon is shown, and the
            // background uses a 466:73 ratio.
            if (btnType==null || btnType!=1){
                it.ivCloseOne.gone()
                it.ivBg.setBackgroundResource(R.mipmap.icon_my_tomorrow_sign_balance)
                var imgLayoutParams = it.ivBg.layoutParams as ConstraintLayout.LayoutParams
                imgLayoutParams.dimensionRatio="466:73"
                it.ivBg.layoutParams = imgLayoutParams
                it.tvGoRule.gone()
                it.tvCountDownNum.gone()
                it.ivCloseTwo.visible()
            }

            val phoneAmountResetAnim = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            it.btnLayout.animation = phoneAmountResetAnim

            // The layout's click bindings call into this handler's methods.
            it.setClick(ClickHandler())
        }
        showAmount()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        if(btnType==1){
            //自动跳转的倒计时
            startAutoJumpCountdown()
        }
    }


    /**
     * 格式化提现金额
     */
    @SuppressLint("SetTextI18n")
    private fun showAmount() {
        // For amount "12.5" the text is "¥12.5", and the span covers index 0 to 1, so only the ¥
        // sign gets 39 dip.
        val mText = SpannableString("¥$amount")
        mText.setSpan(
            AbsoluteSizeSpan(39, true),
            0,
            "¥".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.tvAmount?.text = mText
    }
    /**
     * 自动跳转倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun startAutoJumpCountdown(){
        // The config value is in seconds. For 5, jumpTime is 5000 ms, the label starts at
        // "5s自动跳转", and ticks come every 1000 ms. A missing config gives 0 and no countdown.
        val jumpTime = (AppConfig.configBean?.getAuto_jump_time()?:0) * 1000L
        if (jumpTime <= 0) return
        binding?.tvCountDownNum?.run {
            text = "${jumpTime / 1000}s自动跳转"
            this.visible()
        }
        // Any earlier timer is cancelled before it is replaced, so two timers never report 1.
        cancelCountDown()
        countDownTimer =object :CountDownTimer(jumpTime, 1000){
            // Also called directly from onTick() and onConfirmClick(), not only when the time runs
            // out.
            override fun onFinish() {
                // isDismiss() is checked at the top so a timer callback that outlives the popup does
                // nothing.
                if(isDismiss()) return
                binding?.run {
                    tvCountDownNum?.gone()
                }

                dismiss()
                cancelCountDown()

                if(!userClosed){
                    clickBtnListener.invoke(1)
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                if(isDismiss()) return
                if(userClosed){
                    //终止倒计时
                    onFinish()
                    return
                }
                // Integer division truncates, so 4300 ms left shows "4s".
                binding?.tvCountDownNum?.text = "${millisUntilFinished/1000}s自动跳转"
            }
        }
        countDownTimer?.start()
    }
    private fun cancelCountDown(){
        countDownTimer?.cancel()
        countDownTimer = null
    }
    /**
     * 处理点击事件
     */
    inner class ClickHandler {

        /**
         * 关闭
         */
        fun onCloseClick(){
            // Tracking and timer cancel only apply to type 1. For other types the close just
            // reports and dismisses.
            if (btnType!= null && btnType ==1){
                EventTracker.onEvent(AppContext.context, "dailysign-show", "dailysign-click", "明日可提现弹窗-关闭")
            }
            if (btnType!= null && btnType ==1){
                userClosed=true
                cancelCountDown()
            }
            // closeListener receives btnType itself as the status, before the dismiss.
            closeListener.invoke(btnType!!)
            dismiss()
        }
        /**
         * 确定
         */
        fun onConfirmClick(){
            // Without a network the tap is ignored and the popup stays open.
            if (!NetworkUtils.isNetworkAvailable()) {
                return
            }

            // Type 2 tracks and requests permission with the dialog left open, type 3 dismisses
            // and reports 3, and every other value goes to the timer path.
            if (btnType== null || btnType!=2){
                if (btnType== null || btnType!=3){
                    // For type 1, calling onFinish directly dismisses and reports 1 through the
                    // timer path; for any other non-2, non-3 type, or while no timer exists, only
                    // the direct report runs.
                    if (countDownTimer != null) countDownTimer?.onFinish()
                    else clickBtnListener.invoke(btnType!!)
                }else{
                    dismiss()
                    clickBtnListener.invoke(btnType)
                }
            }
            else{
                EventTracker.onEvent(AppContext.context, "dailysign-show", "dailysign-click", "明日可提现弹窗-提醒我")
                val cu = ChannelUtils()
                cu.requestPermission(39321, mActivity, true)

            }
        }
        /**
         * 规则跳转
         */
        fun onRuleClick(){
            // A null or empty webUrl only toasts, and otherwise WebActivity opens with the url and
            // a fixed title in its extras.
            if (!TextUtils.isEmpty(webUrl)) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtras(bundleOf("web_url" to webUrl, "web_title" to "签到提现规则"))
                mActivity.startActivity(intent)
            } else {
                ToastHelper.showToast("暂无链接")
            }
        }
    }


}

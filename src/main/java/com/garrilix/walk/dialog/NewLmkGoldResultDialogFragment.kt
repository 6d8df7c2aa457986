/*
 * Shows the result of a red packet reward and lets the user either take the cash or go on to a
 * reward video. setData must run before the view is built: it stores the GoldBean, the home list
 * index and the module type, and turns a did of "null" into an empty string. initView, onClick and
 * trackPopupClick all branch on whether user_money reaches 0.01 and whether did is empty. This
 * keeps the button image, the click action and the tracked label in step. Each dismissal from
 * onClick goes through dismissAndRefresh, which tells the home screen to refresh at the stored
 * index.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.AddLifeListener
import unnamed.DelayedTask
import unnamed.EventTracker
import unnamed.HandlerUtils

class NewLmkGoldResultDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * In initView, money only decides which text is shown; the shown number itself comes from
     * hongbao.
     */
    private var money: String? = null
    private var taskId: String? = null
    private var hongbao: String? = null
    /**
     * Passed back in RefreshHomeEvent whenever the dialog closes through dismissAndRefresh.
     */
    private var index: Int = 0
    private var goldBean: GoldBean? = null
    /**
     * Given action 1 when the balance is at least 0.01 and the main button is pressed; if no
     * listener was set, nothing is notified.
     */
    private var listener: AddLifeListener? = null

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                dismissAndRefresh()
                // GoldCloseEvent is posted only when module_type is not empty.
                if (!TextUtils.isEmpty(module_type)) EventBus.getDefault()
                    .post(GoldCloseEvent(module_type, true))
                trackPopupClick(true)
            }
        }
        // This is a second when on the same id, so a click matches at most one of the two blocks.
        when (v.id) {
            R.id.doubleBtnIv -> {
                // 余额大于等于 0.01 元时通知监听并关闭弹窗
                if ((goldBean?.user_money ?: 0.0) >= 0.01) {
                    listener?.let { it.onAction(1) }
                    dismissAndRefresh()
                } else if (TextUtils.isEmpty(did)) {
                    dismissAndRefresh()
                    if (!TextUtils.isEmpty(module_type)) EventBus.getDefault()
                        .post(GoldCloseEvent(module_type, true))
                } else {
                    // With a did, the reward video is requested and the click counted before
                    // dismissing. For example, user_money 0.005 with a non-empty did lands here
                    // and is tracked as the first-reward double click.
                    requestRewardVideo()
                    EventTracker.getInstance()
                        .countClick(context, "count_click_lmk_hb_double");
                    dismissAndRefresh()
                }
                trackPopupClick(false)
            }
        }
    }

    /**
     * Labels follow onClick's branches. An empty did means the double-reward popup and a set did
     * means the first-reward popup, and the button label depends on user_money against 0.01.
     */
    private fun trackPopupClick(isClose: Boolean) {
        if (isClose) {
            if (TextUtils.isEmpty(did)) {
                EventTracker.trackEvent(
                    AppContext.context, "redpacket-click", 
                    "redpacket-popup-click", "翻倍奖励-关闭")
            } else {
                EventTracker.trackEvent(
                    AppContext.context, "redpacket-click", 
                    "redpacket-popup-click", "首次奖励-关闭")
            }
        } else {
            if ((goldBean?.user_money ?: 0.0) >= 0.01) {
                if (TextUtils.isEmpty(did)) {
                    EventTracker.trackEvent(
                        AppContext.context, "redpacket-click", 
                        "redpacket-popup-click", "翻倍奖励-立即提现")
                } else {
                    EventTracker.trackEvent(
                        AppContext.context, "redpacket-click", 
                        "redpacket-popup-click", "首次奖励-立即提现")
                }
            } else {
                if (TextUtils.isEmpty(did)) {
                    EventTracker.trackEvent(
                        AppContext.context, "redpacket-click", 
                        "redpacket-popup-click", "翻倍奖励-关闭")
                } else {
                    EventTracker.trackEvent(
                        AppContext.context, "redpacket-click", 
                        "redpacket-popup-click", "首次奖励-翻倍")
                }
            }
        }
    }

    private fun requestRewardVideo() {
        // Type and position are fixed, while taskId and did come from this dialog's fields; the
        // finished parameter goes to the base class's showRewardVideo.
        val param = RewardVideoParam().apply {
            setType(23001)
            setTaskId(taskId)
            setPosition(EventCodes.REWARD_POSITION)
            setDid(did)
        }

        showRewardVideo(param)
    }

    private fun dismissAndRefresh() {
        // Every close path in onClick ends here, so the home screen gets a RefreshHomeEvent
        // carrying the stored index after each dismissal.
        super.dismissDialog(true)
        EventBus.getDefault().post(RefreshHomeEvent(true, index))
    }

    fun setListener(listener: AddLifeListener) {
        this.listener = listener
    }

    override fun initView(view: View) {

        if (dialog != null && dialog!!.window != null) {
            // Dims the background behind the dialog to 0.85, and only when the dialog and its
            // window exist.
            dialog!!.window!!.setDimAmount(0.85f)
        }
        pageName = "ShowGoldDialogFragment"

        val goldTv = view.findViewById<TextView>(R.id.goldTv)
        val doubleBtnLay = view.findViewById<View>(R.id.doubleBtnLay)
        val doubleBtnIv = view.findViewById<View>(R.id.doubleBtnIv)
        val doubleRewardTv = view.findViewById<TextView>(R.id.doubleRewardTv)
        val userGoldTv = view.findViewById<TextView>(R.id.userGoldTv)
        val userMoneyTv = view.findViewById<TextView>(R.id.userMoneyTv)
        val hintTitleTv = view.findViewById<TextView>(R.id.titleHintTv)
        closeIv = view.findViewById<ImageView>(R.id.closeIv)

        closeIv.setOnClickListener(this)
        doubleBtnIv.setOnClickListener(this)

        // Uses the same 0.01 threshold as onClick. At or above it, the button offers withdrawal,
        // and isLastOne switches to the tomorrow-withdraw image without the animation.
        if ((goldBean?.user_money ?: 0.0) >= 0.01) {
            hintTitleTv.text = "恭喜提现"
            if (goldBean != null && goldBean!!.isLastOne) {
                doubleBtnIv.setBackgroundResource(R.mipmap.hbpop_tomorrow_tx_btn)
                doubleRewardTv.visibility = View.INVISIBLE
            } else {
                doubleBtnLay.animation =
                    AnimationUtils.loadAnimation(context, R.anim.dialog_double_btn_anim)
                doubleBtnIv.setBackgroundResource(R.mipmap.hbpop_tx_btn)
                doubleRewardTv.visibility = View.INVISIBLE
            }
        } else {
            // Below the threshold, the title shows tx_tips when present and otherwise a fixed
            // minimum-0.01 hint.
            if (TextUtils.isEmpty(goldBean?.tx_tips)) hintTitleTv.text = "最低可提现0.01元"
            else hintTitleTv.text = goldBean?.tx_tips.toString()

            // With no did, the button is plain and unanimated. With a did, it becomes the animated
            // double button and shows fanbei_text.
            if (TextUtils.isEmpty(did)) {
                doubleBtnLay.clearAnimation()
                doubleBtnIv.setBackgroundResource(R.mipmap.hbpop_default_btn)
                doubleRewardTv.visibility = View.INVISIBLE
            } else {
                doubleBtnLay.animation =
                    AnimationUtils.loadAnimation(context, R.anim.dialog_double_btn_anim)
                doubleBtnIv.setBackgroundResource(R.mipmap.hbpop_double_btn)
                doubleRewardTv.visibility = View.VISIBLE
                doubleRewardTv.text = goldBean?.fanbei_text
            }
        }

        // If money is empty, "1" is formatted into the amount; otherwise hongbao is used, not
        // money.
        if (TextUtils.isEmpty(money)) {
            goldTv.text = Html.fromHtml(
                getString(R.string.dialog_money, "1"),
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            goldTv.text = Html.fromHtml(
                getString(R.string.dialog_money, "" + hongbao),
                Html.FROM_HTML_MODE_COMPACT
            )
        }
        userGoldTv.text = if (goldBean == null) "" else Integer.valueOf(goldBean!!.user_hongbao).toString()
        // Both balance lines fall back to empty text when goldBean is null.
        userMoneyTv.text = getString(R.string.dialog_user_money,
            goldBean?.let { it.user_money.toString() } ?: "")
        // GoldUpdateEvent is posted 300 ms after the view is set up, not at once.
        HandlerUtils.postDelayed(object : DelayedTask() {
            override fun run() {
                EventBus.getDefault().post(GoldUpdateEvent())
            }
        }, 300)
        logPopupShow()
    }

    private fun logPopupShow() {
        // Uses the same did split as trackPopupClick: an empty did logs the double-reward popup,
        // and a set did logs the first-reward popup.
        if (TextUtils.isEmpty(did)) {
            EventTracker.trackEvent(
                AppContext.context, "redpacket-click", 
                "redpacket-popup-show", "红包翻倍奖励弹窗")
        } else {
            EventTracker.trackEvent(
                AppContext.context, "redpacket-click", 
                "redpacket-popup-show", "红包首次奖励弹窗")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_hong_bao_gold
    }

    fun setData(bean: GoldBean, index: Int, moduleType: String?) {
        // A did equal to the text "null" is treated as absent, so the UI and the clicks take the
        // no-did branch.
        this.did = if (bean.did == "null") "" else bean.did
        // String concatenation stores these values as text for initView's checks and formatting.
        this.hongbao = ""+bean.hongbao
        this.money = ""+bean.money
        this.index = index
        this.goldBean = bean
        this.module_type = moduleType
    }

    companion object {

        /**
         * The dialog is created with empty arguments, and its data comes through setData before it
         * is shown.
         */
        fun newInstance(): NewLmkGoldResultDialogFragment {
            val dialog = NewLmkGoldResultDialogFragment()
            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

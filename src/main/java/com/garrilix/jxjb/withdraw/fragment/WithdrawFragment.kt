/*
 * Shows a withdrawal screen, as a dialog fragment or inside WithdrawActivity, where the user picks
 * a rule from a three-column grid and presses one button to cash out. The button runs
 * updateWithdrawState, which checks the rule's video task, account status, unlock flags, amount
 * thresholds, bindings and verification in a fixed order. Each check can open a dialog or ask the
 * view model for work instead of submitting. The view model answers through LiveData observed in
 * createObserver, and those observers re-enter updateWithdrawState, submitWithdraw or
 * submitExtraWithdraw. Shared state is withdrawUserInfo, curWithdrawBean, payType and
 * cashLoadingLive, where a true value marks the extra-reward path.
 */
package com.garrilix.jxjb.withdraw.fragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.auth.yidun.YiDunHelper
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.tx.WithdrawNoteRuleBean
import com.garrilix.common.bean.tx.WithdrawUserInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.dialog.PayBindDialog
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.TimeFormatUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.jxjb.ui.dialog.WithdrawBigVerifyDialog
import com.garrilix.jxjb.ui.dialog.WithdrawCloseExtraDialog
import com.garrilix.jxjb.ui.dialog.WithdrawGoldDialogFragment
import com.garrilix.jxjb.ui.dialog.WithdrawTaskDialog
import com.garrilix.jxjb.ui.dialog.WithdrawTipDialog
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.jxjb.withdraw.adapter.WithdrawItemAdapter
import com.garrilix.jxjb.withdraw.viewmodel.WithdrawViewModel
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWithdrawBinding
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.StatReporter
import unnamed.CloseDialogEvent
import unnamed.StatusBarHelper
import unnamed.TrackEvent
import unnamed.UserManager

class WithdrawFragment : BaseVmDbDialogFragment<WithdrawViewModel, FragmentWithdrawBinding>() {

    /**
     * Backs the rule grid; a tap rewrites every item's isSelect, and createObserver replaces the
     * list on each user-info emission.
     */
    private val withdrawAdapter by lazy { WithdrawItemAdapter() }
    /**
     * Latest value from userInfoLive; stays null until the first emission, and clickWithdrawBtn
     * and updateWithdrawState refuse to proceed while it is null.
     */
    private var withdrawUserInfo: WithdrawUserInfo? = null
    /**
     * withdrawId to preselect, compared with each rule's withdrawId.toString() in
     * selectWithdrawRule; null or empty selects the first rule.
     */
    private var mSelectedWithdrawId: String? = null
    /**
     * Currently selected rule; set by a grid tap, selectWithdrawRule, the "random" refresh in the
     * user-info observer, or mViewModel.refreshSelectedRule.
     */
    private var curWithdrawBean: WithdrawNoteRuleBean? = null
    /**
     * Channel code sent as the last submit argument; 2 is paired with bindZfb checks and 1 with
     * bindWx checks, and dialogs map 2 to 0 and anything else to 1.
     */
    private var payType = 2
    /**
     * Holds the value from setLastPayBindTime until a successful alipayLive result replaces it
     * with now minus that value, which is then reported.
     */
    private var startTime = 0L

    /**
     * Click handlers handed to the data-binding layout through setHandler in initView.
     */
    inner class ProxyClick {

        fun openTxGuide() {
            // Without a network the click is silently ignored; the same guard appears in most
            // handlers here.
            if (!NetworkUtils.isNetworkAvailable()) {
                return
            }
            // txguizeUrl is read from the loaded user info, so before the first emission a null
            // URL is passed.
            WebViewActivity.start(activity, withdrawUserInfo?.txguizeUrl, "", false)
        }

        fun onGetCoinOrWithdrawClick() {
            if (!NetworkUtils.isNetworkAvailable()) {
                return
            }
            // tipText is shown only by refreshSubmitButton when the balance is below the rule's
            // money, so the button then opens the "coin" transition instead of withdrawing.
            if (mDatabind.tipText.visibility == View.VISIBLE) {
                //去完成
                showGetCoinDialog()
            } else {
                clickWithdrawBtn()
            }
        }

        fun startExtraAdVideo() {
            // Uses its own event code so the reward callback can tell this video from the task
            // video in go2FinishTask.
            mViewModel.playRewardVideo(requireActivity(), EventCodes.WITHDRAW_EXTRA_VIDEO)
        }

        @TrackEvent(desc = "提现页-立即提现按钮", key = "cashout-popup-click", name = "cashout")
        fun clickWithdrawBtn() {
            // Both guards are needed because updateWithdrawState dereferences the rule's fields
            // with !! after its own null check.
            if (curWithdrawBean != null && withdrawUserInfo != null) {
                // Writing false marks this as the main-rule path; the cashLoadingLive observer
                // ignores false, while later picker, bind and result handlers branch on it.
                mViewModel.cashLoadingLive.value = false
                updateWithdrawState()
            }
        }

        fun closeWithdraw() {
            // Returning inside the inline forEach leaves closeWithdraw itself, so a single random
            // rule with jhjiesuo true replaces the dismiss with the extra-close dialog.
            withdrawUserInfo?.withdrawNoteRules?.let {
                if (it.isNotEmpty()) {
                    it.forEach { bean ->
                        if ("random" == bean.type && bean.jhjiesuo == true) {
                            showWithdrawExtraCloseDialog()
                            return
                        }
                    }
                }
            }
            dismissWithdraw()
        }

        fun showGetCoinDialog() {
            // "coin" is one of four transition types used here, alongside "extra", "random" and
            // "sign".
            showAdTransitionDialog("coin")
        }

        fun openWithdrawRecord() {
            if (!NetworkUtils.isNetworkAvailable()) {
                return
            }
            startActivity(Intent(activity, NewWithDrawDataActivity::class.java))
        }

        fun onExtraAdClick() {
            if (!NetworkUtils.isNetworkAvailable()) {
                return
            }
            // Only the first ewjlLive entry is consulted; an empty or null list makes the click do
            // nothing.
            val list = mViewModel.ewjlLive.value
            if (!list.isNullOrEmpty()) {
                val needNum = list[0].needNum
                val finishNum = list[0].finishNum
                // Example: needNum 3 and finishNum 3 count as finished and open the "extra"
                // transition; finishNum 2, or needNum 0, plays another video instead.
                if (needNum!! > 0 && needNum <= finishNum!!) {
                    mViewModel.adFinishLive.value = true
                    showAdTransitionDialog("extra")
                    return
                }
                startExtraAdVideo()
            }
        }
    }


    override fun initData() {
        super.initData()
        // The view model receives a context before the loads, which pass the uid, "1" and a
        // refresh tag; "random" is the tag used later after an unlock.
        mViewModel.initWithContext(requireContext())
        mViewModel.loadUserInfo(UserManager.getInstance().uid, "1", "userInfo")
        mViewModel.loadRules("1")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The background resource is applied only when hosted by WithdrawActivity; as a dialog the
        // shadow comes from setShadowColor in onCreateView.
        if (activity is WithdrawActivity) {
            mDatabind.contentLayout.setBackgroundResource(R.color.color_99000000)
        }

        mDatabind.setHandler(ProxyClick())

        activity?.let {
            StatusBarHelper.setTransparent(it)
        }

        setupRecycler()
        // Runs after setupRecycler so any data loaded here has a configured grid to land in.
        mViewModel.loadInitial(requireActivity())
    }

    private fun setupRecycler() {
        mDatabind.recyclerView.initRecyclerView(
            GridLayoutManager(context, 3),
            withdrawAdapter,
            false
        )
        // The first argument matches the GridLayoutManager span of 3, with 8dp converted to pixels
        // for both spacing arguments.
        mDatabind.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtils.dp2px(activity, 8f),
                DensityUtils.dp2px(activity, 8f),
                false
            )
        )

        // Single selection: each item's isSelect becomes true only at the tapped index, then
        // notifyDataSetChanged redraws every cell.
        withdrawAdapter.setOnItemClickListener { _, _, position ->
            withdrawAdapter.data.forEachIndexed { index, _ ->
                withdrawAdapter.data[index].isSelect = position == index
            }
            withdrawAdapter.notifyDataSetChanged()
            // Resets the extra-reward flag so a later picker or bind result continues the newly
            // tapped rule.
            mViewModel.cashLoadingLive.value = false
            curWithdrawBean = withdrawAdapter.data[position]
            refreshSubmitButton()
        }

    }

    /**
     * Submits the current rule after the verification gate, always on channel 1; callers use it
     * after a WeChat bind, a picker choice, or a finished verification with payType 1.
     */
    private fun submitWithdraw() {
        if (checkVerifyBlocked()) {
            return
        } else {
            payType = 1
            // A null rule or field becomes the string "null" through toString; selectedTypeLive
            // must already be set, which refreshSubmitButton does with "1".
            submitWithdraw2(
                curWithdrawBean?.money.toString(),
                curWithdrawBean?.withdrawId.toString(),
                curWithdrawBean?.type.toString(),
                mViewModel.selectedTypeLive.value!!,
                payType.toString()
            )
        }
    }

    /**
     * Withdraws the first ewjlLive entry with the current payType and skips checkVerifyBlocked,
     * unlike the main-rule path.
     */
    private fun submitExtraWithdraw() {
        val bean = mViewModel.ewjlLive.value?.get(0)
        mViewModel.submitWithdraw(
            bean?.money.toString(),
            bean?.withdrawId.toString(),
            bean?.type.toString(),
            mViewModel.selectedTypeLive.value!!,
            payType.toString()
        )
    }

    /**
     * Opens the channel picker for the given amount; its result decides whether to bind first or
     * submit on the main or extra path.
     */
    private fun showPayTypeSelectDialog(money: Double?) {
        activity?.let {
            val popupView = XPopup.Builder(it).asCustom(
                WithdrawSelectPayTypeDialog(it, money!!) { pType: Int ->
                    if (pType == 0) {
                        return@WithdrawSelectPayTypeDialog
                    }
                    payType = pType
                    Log.e("devlog", "payType:$payType")
                    Log.e("devlog", "withdrawUserInfo?.bindZfb:${withdrawUserInfo?.bindZfb}")
                    // Example: choosing 2 while bindZfb is false opens the bind dialog with
                    // payType already 2, and the alipayLive observer resumes after binding.
                    if (payType == 2 && withdrawUserInfo?.bindZfb == false) {
                        showPayBindDialog()
                        return@WithdrawSelectPayTypeDialog
                    }
                    if (payType == 1 && withdrawUserInfo?.bindWx == false) {
                        showPayBindDialog()
                    } else if (mViewModel.cashLoadingLive.value == true) {
                        // the picker opened for the extra reward goes on with the extra reward
                        submitExtraWithdraw()
                    } else {
                        submitWithdraw()
                    }
                }
            )
            popupView.show()
        }
    }

    /**
     * Inside WithdrawActivity the singleton is cleared and the activity finished; otherwise only
     * this dialog is dismissed.
     */
    private fun dismissWithdraw() {
        if (activity is WithdrawActivity) {
            instance = null
            activity?.let {
                it.finish()
            }
        } else {
            dismissDialog()
        }
    }

    // 根据视频任务、解锁状态、金额和绑定情况决定提现流程
    private fun updateWithdrawState() {
        // Every later branch dereferences rule fields with !!, so missing data ends here with tip
        // type 2.
        if (withdrawUserInfo == null || withdrawUserInfo?.withdrawNoteRules == null || curWithdrawBean == null) {
            showErrorTipDialog(2, "数据异常")
            return
        }

        // Example: needVideo 3 and dayVideo 1 open the task dialog; needVideo 0 skips the video
        // requirement entirely.
        if (curWithdrawBean?.needVideo!! > 0 && curWithdrawBean?.dayVideo!! < curWithdrawBean?.needVideo!!) {
            //观看视频数还不满足，先展示提现任务弹窗
            val codeType = if (withdrawUserInfo?.bindZfb == false && withdrawUserInfo?.bindWx == false)
                // With neither channel bound the rule's own payType is used; otherwise a bound
                // bindZfb picks 2, else 1, and the task dialog shows that channel.
                curWithdrawBean?.payType!!
            else {
                if (withdrawUserInfo?.bindZfb == true) {
                    2
                } else {
                    1
                }
            }
            payType = codeType
            showTaskVideoDialog()
            return
        }
        // Status "2" stops the flow with tip type 5; a null status does not match.
        if (withdrawUserInfo?.status.equals("2")) {
            showErrorTipDialog(5, "")
            return
        }
        // Random rules are unlocked first; resultLive's "sign" branch clears qdjiesuo and calls
        // this method again.
        if ("random" == curWithdrawBean?.type && curWithdrawBean?.jhjiesuo == true) {
            showAdTransitionDialog("random")
            return
        } else if ("random" == curWithdrawBean?.type && curWithdrawBean?.jhjiesuo == false && curWithdrawBean?.qdjiesuo == true) {
            showAdTransitionDialog("sign")
            return
        }

        // Example: money 0.2 with bindZfb false opens the bind dialog on channel 2; after a
        // successful bind the alipayLive observer re-enters this method.
        if (curWithdrawBean?.money!! < 0.3 && withdrawUserInfo?.bindZfb == false) {
            payType = 2
            showPayBindDialog()
            return
        } else {
            // Only a money value equal to the double 0.01 takes this branch, which submits on
            // channel 2 without calling checkVerifyBlocked.
            if (curWithdrawBean?.money!! == 0.01) {
                payType = 2
                submitWithdraw2(
                    curWithdrawBean?.money.toString(),
                    curWithdrawBean?.withdrawId.toString(),
                    curWithdrawBean?.type.toString(),
                    mViewModel.selectedTypeLive.value!!,
                    (payType).toString()
                )
                return
            }
        }
        // Under 0.3 the channel is forced to 2; at 0.3 and above a bound Alipay keeps the current
        // payType, a checked WeChat withdrawal keeps WeChat, and otherwise the channel picker opens.
        if (curWithdrawBean?.money!! < 0.3) {
            // Any verification dialog started here resumes through resultLive or verifyLive, which
            // re-run this method when payType is not 1.
            if (!checkVerifyBlocked()) {
                payType = 2
                submitWithdraw2(
                    curWithdrawBean?.money.toString(),
                    curWithdrawBean?.withdrawId.toString(),
                    curWithdrawBean?.type.toString(),
                    mViewModel.selectedTypeLive.value!!,
                    (payType).toString()
                )
            }
        } else {
            // This branch keeps whatever payType was last set, for example by the task dialog or a
            // previous picker choice.
            if (withdrawUserInfo?.bindZfb == true) {
                if (checkVerifyBlocked()) {
                    return
                }
                submitWithdraw2(
                    curWithdrawBean?.money.toString(),
                    curWithdrawBean?.withdrawId.toString(),
                    curWithdrawBean?.type.toString(),
                    mViewModel.selectedTypeLive.value!!,
                    (payType).toString()
                )
            } else if (payType == 1 && withdrawUserInfo?.bindWx == true && mViewModel.selectedTypeLive.value == "2") {
                // the pay-out step of a withdrawal checked for WeChat keeps the channel chosen
                submitWithdraw()
            } else {
                payType = 2
                // payType is reset to 2 before the picker opens, so cancelling with 0 leaves
                // channel 2.
                showPayTypeSelectDialog(curWithdrawBean?.money)
            }
        }
    }

    /**
     * Set by the bind flow; read by the alipayLive observer to compute the reported duration.
     */
    fun setLastPayBindTime(time: Long) {
        startTime = time
    }

    /**
     * Must be called before selectWithdrawRule runs to take effect; showDialog clears this value.
     */
    fun setWithdrawId(withdrawId: String?) {
        mSelectedWithdrawId = withdrawId
    }

    /**
     * Public entry point to the tracked private method.
     */
    fun triggerGoToFinishTask() = go2FinishTask()

    @TrackEvent(desc = "提现任务弹窗-去完成", key = "cashout-popup-click", name = "cashout")
    private fun go2FinishTask() {
        // WITHDRAW_TASK_VIDEO distinguishes this video from the extra-reward video in
        // startExtraAdVideo.
        mViewModel.playRewardVideo(requireActivity(), EventCodes.WITHDRAW_TASK_VIDEO)
    }

    // 命中风控或需要验证时返回true，不继续提现
    private fun checkVerifyBlocked(): Boolean {
        // The checks run in order and the first hit blocks: an account-level captchaVerifyOut
        // shows its text, then the rule's captcha, then its phone check.
        if ((withdrawUserInfo?.captchaVerifyOut == true)) {
            ToastHelper.showToast(withdrawUserInfo?.captchaVerifyOutText!!)
            return true
        }

        if ((curWithdrawBean?.isVerifyCaptcha == true)) {
            // Large rules show a confirmation dialog whose callback starts the same captcha
            // verification that small rules start directly.
            if (curWithdrawBean?.isBig == true) {
                showWithdrawBigVerifyDialog()
            } else {
                mViewModel.verifyCaptcha(requireActivity(), curWithdrawBean)
            }
            return true
        }

        // A null isVerifyPhone also blocks, because null is not equal to 0; verifyLive sets it to
        // 0 before resuming.
        if (curWithdrawBean?.isVerifyPhone != 0) {
            mViewModel.verifyPhone(requireActivity())
            return true
        }
        return false
    }

    private fun showWithdrawBigVerifyDialog() {
        activity?.let {
            val builder = XPopup.Builder(it).asCustom(WithdrawBigVerifyDialog(it) {
                mViewModel.verifyCaptcha(requireActivity(), curWithdrawBean)
            })
            builder.show()
        }
    }

    /**
     * Marks one rule as selected from mSelectedWithdrawId and makes it current; an empty rule list
     * changes nothing.
     */
    private fun selectWithdrawRule() {
        val itemList = withdrawUserInfo?.withdrawNoteRules
        if (itemList.isNullOrEmpty()) {
            return
        }

        // No preset id selects the first rule, for example when the screen opens without a
        // selection.
        if (TextUtils.isEmpty(mSelectedWithdrawId)) {
            itemList.forEach { it.isSelect = false }
            itemList[0].isSelect = true
            curWithdrawBean = itemList[0]
            refreshSubmitButton()
            return
        }
        // Example: id "5" against rules 3, 5 and 8 selects the second; if no rule matches, all are
        // deselected and curWithdrawBean keeps its previous value.
        itemList.forEach {
            if (it.withdrawId.toString() == mSelectedWithdrawId) {
                it.isSelect = true
                curWithdrawBean = it
            } else {
                it.isSelect = false
            }
        }
        refreshSubmitButton()
    }

    /**
     * Sets the button image, enabled state, tip and animation from the current rule and balance;
     * the first matching case returns early.
     */
    private fun refreshSubmitButton() {
        // Each refresh resets selectedTypeLive to "1", so a "2" set by a prepay result lasts only
        // until the next selection or refresh.
        mViewModel.selectedTypeLive.value = "1"
        mViewModel.selectedRuleLive.value = curWithdrawBean
        // Without user info only the two LiveData values are updated and the button is left as it
        // was.
        withdrawUserInfo?.let { info ->
            //要展示提现按钮
            mDatabind.bottomLayout.lottieAnim.visibility = View.VISIBLE
            val shakeAnimation: Animation = AnimationUtils.loadAnimation(
                activity,
                R.anim.btn_scale_anim
            ) // 加载动画资源文件
            if ("random" == curWithdrawBean?.type && curWithdrawBean?.jhjiesuo == true) {
                // 1 激活任务观看视频解锁
                mDatabind.withdrawButton.isEnabled = true
                mDatabind.withdrawButton.setImageResource(R.mipmap.withdraw_locked_submit_video)
                mDatabind.tipText.visibility = View.GONE
                mDatabind.withdrawButton.animation = shakeAnimation
                return
            } else if ("random" == curWithdrawBean?.type && curWithdrawBean?.qdjiesuo == true && curWithdrawBean?.jhjiesuo == false) {
                //2 签到解锁
                mDatabind.withdrawButton.isEnabled = true
                mDatabind.withdrawButton.setImageResource(R.mipmap.withdraw_submit_video)
                mDatabind.tipText.visibility = View.GONE
                mDatabind.withdrawButton.animation = shakeAnimation
                return
            } else if ("random" == curWithdrawBean?.type && curWithdrawBean?.jhjiesuo == false) {
                //3 提现功能禁用
                mDatabind.withdrawButton.isEnabled = false
                mDatabind.withdrawButton.setImageResource(R.mipmap.withdraw_daily_submit)
                mDatabind.tipText.visibility = View.GONE
                mDatabind.bottomLayout.lottieAnim.visibility = View.GONE//禁用就是不展示金额
                mDatabind.withdrawButton.animation = null
                return
            }

            // A null rule money is stored as 0.0 so the comparison below can run.
            if (curWithdrawBean?.money == null) {
                curWithdrawBean?.money = 0.0
            }
            // Example: balance 0.2 against rule money 0.3 is insufficient; balance 0.5 against 0.3
            // reaches the enabled withdraw_submit image.
            if (info.money!!.toDouble() < (curWithdrawBean?.money ?: 0.0)) {
                //余额不足
                mDatabind.withdrawButton.isEnabled = true
                // yundong_red_remain equal to 0 disables the button instead of offering the tip;
                // missing info counts as false.
                val needYunDong = withdrawUserInfo?.let {
                    it.yundong_red_remain == 0
                } ?: false

                if (needYunDong) {
                    mDatabind.tipText.visibility = View.GONE
                    mDatabind.withdrawButton.isEnabled = false
                    mDatabind.withdrawButton.setImageResource(R.mipmap.withdraw_money_submit_unable)
                    mDatabind.withdrawButton.animation = null
                    mDatabind.bottomLayout.lottieAnim.visibility = View.GONE
                    return
                }

                mDatabind.withdrawButton.setImageResource(R.mipmap.withdraw_money_submit_video)
                // A visible tipText is what makes onGetCoinOrWithdrawClick open the "coin"
                // transition.
                mDatabind.tipText.visibility = View.VISIBLE
                mDatabind.withdrawButton.animation = shakeAnimation
            } else {
                //可以提现
                mDatabind.withdrawButton.isEnabled = true
                mDatabind.withdrawButton.setImageResource(R.mipmap.withdraw_submit)
                mDatabind.tipText.visibility = View.GONE
                mDatabind.withdrawButton.animation = shakeAnimation
            }
        }
    }

    fun showDialog(mFragmentManager: FragmentManager?) {
        // A null manager leaves everything as it was.
        if (mFragmentManager == null) {
            return
        }
        // Closes the current presentation, then shows the companion's instance under TAG and
        // clears any preset selection.
        dismissWithdraw()
        instance?.show(mFragmentManager, TAG)
        mSelectedWithdrawId = null
    }

    fun showDialogWithSelection(mFragmentManager: FragmentManager?, withdrawId: Int) {
        // The id is stored after showDialog because showDialog itself clears mSelectedWithdrawId.
        showDialog(mFragmentManager)
        mSelectedWithdrawId = withdrawId.toString()
    }

    fun showErrorTipDialog(tipType: Int, tipMsg: String) {
        activity?.let {
            // The tip callback is empty, so closing the tip does not continue the withdrawal.
            val builder = XPopup.Builder(it).asCustom(
                WithdrawTipDialog(it, tipType, tipMsg) {}
            )
            builder.show()
        }
    }

    @TrackEvent(desc = "提现任务弹窗", key = "cashout-popup-show", name = "cashout")
    private fun showTaskVideoDialog() {
        Log.e("devlog", "3333")
        val dialog = WithdrawTaskDialog.Build().apply {
            // Channel 2 maps to dialog type 0 and any other payType to 1, the same mapping
            // MakePaymentDialog receives.
            setType(if (payType == 2) 0 else 1)
            setCallback(TaskVideoDialogCallback(this@WithdrawFragment))
        }.build(
            requireActivity(),
            curWithdrawBean?.money.toString(), curWithdrawBean?.dayVideo!!, curWithdrawBean?.needVideo!!
        )
        XPopup.Builder(requireContext())
            .apply {
                dismissOnBackPressed(true)
                dismissOnTouchOutside(true)
            }
            .asCustom(dialog)
            .show()
        Log.e("devlog", "44444")
    }

    private fun showWithdrawExtraCloseDialog() {
        activity?.let {
            XPopup.Builder(it)
                .apply {
                    // Back press and outside taps are disabled, so the user must pick an option: 0
                    // closes the withdrawal, anything else opens the "random" transition.
                    dismissOnBackPressed(false)
                    dismissOnTouchOutside(false)
                }
                .asCustom(
                    WithdrawCloseExtraDialog(it) { type: Int ->
                        when (type) {
                            0 -> dismissWithdraw()
                            else -> showAdTransitionDialog("random")
                        }
                    }
                )
                .show()
        }
    }

    private fun submitWithdraw2(
        money: String,
        withdrawId: String,
        type: String,
        selectedType: String,
        payType: String
    ) {
        // Thin pass-through; the argument order is money, withdrawId, rule type, selectedType,
        // then payType.
        mViewModel.submitWithdraw(money, withdrawId, type, selectedType, payType)
    }

    private fun showAdTransitionDialog(type: String) {
        activity?.let {
            // The type string is given to AdTransitionDialogCallback together with this fragment.
            XPopup.Builder(it).asCustom(ADTransitionDialog(it, callback = AdTransitionDialogCallback(type, this))).show()
        }
    }

    @TrackEvent(desc = "随机金额解锁弹窗", key = "money-unlock-show", name = "money-unlock")
    fun showRandomTxUnlockedDialog() {
        activity?.let {
            val builder = XPopup.Builder(it).asCustom(
                RandomTxGoldDialog(it) {}
            )
            builder.show()
        }
    }


    private fun showGoldDialog() {
        // Shown only when NetworkUtils.isGoldDialogEnabled() returns true; the tag is the string
        // form of a new lambda object.
        if (NetworkUtils.isGoldDialogEnabled()) {
            val dialog = WithdrawGoldDialogFragment.newInstance()
            dialog.show(requireFragmentManager(), {}.toString())
        }
    }

    @TrackEvent(desc = "提现到账弹窗", key = "cashout-popup-show", name = "cashout")
    private fun showWithdrawSuccessDialog(money: Double?) {
        activity?.let {
            XPopup.Builder(it).apply {
                shadowBgColor(Color.parseColor("#cc000000"))
            }.asCustom(
                MakePaymentDialog(
                    it,
                    money.toString(),
                    if (payType == 2) 0 else 1,
                    "",
                    "",
                    false,
                    callback = WithdrawSuccessDialogCallback(this@WithdrawFragment)
                )
            ).show()
        }
    }

    @TrackEvent(desc = "打款失败弹窗", key = "cashout-popup-show", name = "cashout")
    fun showPayBindDialog() {
        activity?.let {
            (XPopup.Builder(it).asCustom(
                PayBindDialog(it, payType, PayBindDialogFirstCallback(this), PayBindDialogSecondCallback)
            )).show()
        }

    }

    override fun createObserver() {
        // Stores the info and shows the balance; a previously selected rule is swapped for its
        // updated copy from refreshSelectedRule before the button is refreshed.
        mViewModel.userInfoLive.observe(this, {
            this.withdrawUserInfo = it
            mDatabind.topLayout.amountTv.text = it?.money?.toString()
            if (curWithdrawBean != null) {
                if (withdrawUserInfo?.withdrawNoteRules != null && withdrawUserInfo?.withdrawNoteRules?.size!! > 0) {
                    curWithdrawBean = mViewModel.refreshSelectedRule(curWithdrawBean, withdrawUserInfo)
                    if (curWithdrawBean != null) {
                        refreshSubmitButton()
                    }
                }
            }
            // After a "random" reload, every random rule with non-zero money is marked selected
            // and made current; the loop does not stop, so the last such rule wins.
            if ("random" == it?.refreshType) {
                withdrawUserInfo?.withdrawNoteRules?.let {
                    for (ruleBean in it) {
                        if ("random" == ruleBean.type && ruleBean.money != 0.0) {
                            ruleBean.isSelect = true
                            curWithdrawBean = ruleBean
                            mViewModel.selectedRuleLive.value = curWithdrawBean
                        }
                    }
                }
            }

            val itemList = withdrawUserInfo?.withdrawNoteRules
            // The pending-refresh flag is cleared before selectWithdrawRule, and both run before
            // setList so the adapter gets the updated selection flags.
            if (mViewModel.isRefreshPending()) {
                mViewModel.setRefreshPending(false)
                selectWithdrawRule()
            }
            withdrawAdapter.setList(itemList)
        })

        mViewModel.ewjlLive.observe(this, {
            // An empty task list hides the whole task row.
            if (it.isNullOrEmpty()) {
                mDatabind.bottomLayout.itemWithdrawTask.rootLayout.visibility = View.GONE
            } else {
                mDatabind.bottomLayout.itemWithdrawTask.rootLayout.visibility = View.VISIBLE
                val bean = it[0]
                if (bean.finishNum == null) {
                    bean.finishNum = 0
                }
                mDatabind.bottomLayout.itemWithdrawTask.contentTv.text = mViewModel.getCashoutTip()
                // Example: finishNum 2 and needNum 5 give 2 * 100 / 5 = 40 in integer math; a
                // negative finishNum counts as 0, and needNum 0 leaves the progress unchanged.
                if (bean.needNum!! > 0) {
                    mDatabind.bottomLayout.itemWithdrawTask.progressBar.progress =
                        (if (bean.finishNum!! < 0) 0 else bean.finishNum!!) * 100 / bean.needNum!!
                }
                // Same completion test as onExtraAdClick: with needNum 4 and finishNum 4 the icon
                // switches and the bar hides.
                val done = bean.needNum!! > 0 && bean.needNum!! <= bean.finishNum!!
                mDatabind.bottomLayout.itemWithdrawTask.iconView.setImageResource(if (done) R.mipmap.withdraw_wait else R.mipmap.withdraw_to_finish)
                mDatabind.bottomLayout.itemWithdrawTask.progressBar.visibility = if (done) View.GONE else View.VISIBLE
            }
        })

        mViewModel.wechatLive.observe(this, {

            // Any value other than a WechatBean counts as a failed bind.
            if (it is WechatBean) {
                withdrawUserInfo?.uname = it.nickname
                // The binding is recorded only on the local copy of the user info.
                withdrawUserInfo?.bindWx = true
                ToastHelper.showToast("微信绑定成功")
                // a bind on the way to the extra reward goes on with the extra reward, as the picker does
                if (mViewModel.cashLoadingLive.value == true) submitExtraWithdraw() else submitWithdraw()
            } else {
                ToastHelper.showToast("绑定失败，请稍后再试！")
            }
        })

        mViewModel.alipayLive.observe(this, {
            // Only 200 counts as success; the flow resumes on the extra path or re-runs
            // updateWithdrawState, which now passes the bind check.
            if (it == 200) {
                withdrawUserInfo?.bindZfb = true
                ToastHelper.showToast("支付宝绑定成功")
                if (mViewModel.cashLoadingLive.value == true) submitExtraWithdraw() else updateWithdrawState()
                // The reported value is the elapsed difference, or "1" when that difference is
                // zero or negative.
                startTime = TimeFormatUtils.now() - startTime
                StatReporter.report(
                    "Alipay-cashout",
                    "1",
                    if (startTime <= 0) {
                        "1"
                    } else {
                        startTime.toString()
                    }
                )
            } else {
                StatReporter.report(
                    "Alipay-cashout",
                    "0"
                )
                ToastHelper.showToast("支付宝绑定失败")
            }
        })

        mViewModel.resultLive.observe(this, {
            when (it) {
                is WithdrawResult -> {
                    // A prepay of "1" switches selectedTypeLive to "2" and runs the whole state
                    // check again, so the next submit carries "2" as its selected type.
                    if (it.prepay == "1") {
                        mViewModel.selectedTypeLive.value = "2"
                        updateWithdrawState()
                    } else {
                        // A true cashLoadingLive means the extra reward was paid, so its flag is
                        // cleared and the first ewjlLive amount is shown instead of the rule's
                        // amount.
                        if (mViewModel.cashLoadingLive.value == true) {
                            mViewModel.cashLoadingLive.value = false
                            showWithdrawSuccessDialog(mViewModel.ewjlLive.value?.get(0)?.money)
                        } else {
                            showWithdrawSuccessDialog(curWithdrawBean?.money)
                        }
                        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
                    }
                }
                is YiDunVerifyBean -> {
                    // A passed captcha clears the rule's flag so checkVerifyBlocked lets the next
                    // attempt through.
                    curWithdrawBean?.isVerifyCaptcha = false
                    if (payType == 1) {
                        submitWithdraw()
                    } else {
                        updateWithdrawState()
                    }
                }
                "random" -> {
                    ToastHelper.showToast("已解锁提现金额")
                    // Reloading with the "random" tag makes the user-info observer select the
                    // unlocked random rule.
                    mViewModel.loadUserInfo(
                        UserManager.getInstance().uid,
                        "1",
                        "random"
                    )
                    showRandomTxUnlockedDialog()
                }
                "sign" -> {
                    //签到解锁成功
                    curWithdrawBean?.qdjiesuo = false
                    // Throws if the rule list is null; an empty list skips the retry.
                    if (withdrawUserInfo?.withdrawNoteRules?.isNotEmpty()!!) {
                        updateWithdrawState()
                    }
                }
                is RequestFailModel -> {
                    // Request failures only show the server message; no state is reset.
                    ToastHelper.showToast(it.errMsg)
                }
            }
        })

        mViewModel.permissionLive.observe(this, {
            // A non-empty list always holds two entries, sender and receiver, built in
            // onRequestPermissionsResult; an empty one falls back to startVerify.
            if (it.isNotEmpty()) {
                mViewModel.showAdTransition(it[0], it[1])
            } else {
                mViewModel.startVerify(requireActivity())
            }
        })

        mViewModel.verifyLive.observe(this, {
            // Clearing isVerifyPhone lets checkVerifyBlocked pass, then the flow resumes the same
            // way as after a captcha.
            curWithdrawBean?.isVerifyPhone = 0
            if (payType == 1) {
                submitWithdraw()
            } else {
                updateWithdrawState()
            }
        })

        mViewModel.taskLive.observe(this, {
            showTaskVideoDialog()
        })

        mViewModel.cashLoadingLive.observe(this, {
            // This fragment only writes false, which is ignored here; a true value with a
            // non-empty task list starts the extra withdrawal.
            if (!mViewModel.ewjlLive.value.isNullOrEmpty() && it != false) {
                val bean = mViewModel.ewjlLive.value?.get(0)
                if (withdrawUserInfo?.bindZfb == true) {
                    submitExtraWithdraw()
                } else {
                    // Example: an extra amount of 0.2 without bindZfb forces channel 2 and opens
                    // the bind dialog; 0.5 opens the channel picker.
                    if (bean?.money!! < 0.3) {
                        payType = 2
                        showPayBindDialog()
                    } else {
                        showPayTypeSelectDialog(bean?.money)
                    }
                }
            }
        })

        mViewModel.goldLive.observe(this, {
            showGoldDialog()
        })

        mViewModel.submitLive.observe(this, {
            // Submits the current rule with selectedType "2" and the current payType, without
            // running checkVerifyBlocked.
            mViewModel.submitWithdraw(
                curWithdrawBean?.money.toString(),
                curWithdrawBean?.withdrawId.toString(),
                curWithdrawBean?.type.toString(),
                "2",
                payType.toString()
            )
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Announces the close under TAG through the default EventBus.
        EventBus.getDefault().post(CloseDialogEvent(TAG))
    }

    override fun layoutId(): Int = R.layout.fragment_withdraw
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Called before the base class inflates the layout.
        setShadowColor(80)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Runs YiDun verification; only when both strings are non-empty are they passed on,
            // otherwise the empty list makes the permissionLive observer call startVerify.
            1000 -> {
                YiDunHelper.getInstance().verify { curSender: String, curReceiver: String ->
                    val list = mutableListOf<String>()
                    if (curSender.isNotEmpty() && curReceiver.isNotEmpty()) {
                        list.add(curSender)
                        list.add(curReceiver)
                    }
                    mViewModel.permissionLive.value = list
                }
            }
        }
    }

    /**
     * Holds one shared fragment; getInstance creates it on demand, and only dismissWithdraw's
     * activity branch clears it.
     */
    companion object {
        /**
         * Used both as the fragment transaction tag in showDialog and in the CloseDialogEvent
         * posted on dismiss.
         */
        val TAG = "WithdrawFragment"
        private var instance: WithdrawFragment? = null

        @JvmStatic
        fun getInstance(): WithdrawFragment {
            if (instance == null) {
                instance = WithdrawFragment()
            }
            return instance!!
        }
    }

}

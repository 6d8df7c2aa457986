/*
 * Binds the red envelope rain screen to its ViewModel. onViewCreated wires the task list and
 * buttons and attaches each observer to viewLifecycleOwner, and only then fires the two requests,
 * so no first result is missed. Two observers share the start button label: while redInfo has
 * is_cool 1 the cooldown text owns it, otherwise firstEnterInfo's btn_text does. Withdraw choices
 * go out through the ViewModel's bind requests and come back through the bind-result LiveData
 * before the check dialog opens.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.Renwu
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.redenveloprain.adapter.RedTaskItemAdapter
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainViewModel
import com.garrilix.jxjb.ui.dialog.RedEnvelopRainCheckDialog
import com.garrilix.jxjb.ui.dialog.RedEnvelopRainFirstDialog
import com.garrilix.jxjb.ui.dialog.RedEnvelopRainOpenedDialog
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import unnamed.ImageLoader
import unnamed.SpUtils

/**
 * 红包雨页：红包雨信息（red/info）、首次进入信息（red/first-enter）和任务列表，都经 RedEnvelopRainViewModel。
 * 首次进入依次弹出开启、去提现、（绑定后）确认弹窗，再在 BaseReplaceFragmentActivity 中打开签到页；
 * 之后由开始按钮打开掉落页。掉落页关闭时发出的 RedUpdateEvent 让 ViewModel 重新加载本页。
 */
class RedEnvelopRainFragment : Fragment(R.layout.fragment_red_envelop_rain) {

    /**
     * Assigned only in onViewCreated; reading it earlier throws, as it is lateinit.
     */
    lateinit var viewModel: RedEnvelopRainViewModel
        private set

    /**
     * Built with the fragment rather than the view, so the same adapter is attached to each new
     * RecyclerView.
     */
    private val taskAdapter = RedTaskItemAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the ViewModel and its LiveData outlive a recreated view.
        viewModel = ViewModelProvider(this).get(RedEnvelopRainViewModel::class.java)
        viewModel.initAuth(requireActivity())
        val startTv = view.findViewById<TextView>(R.id.red_rain_start)
        view.findViewById<RecyclerView>(R.id.red_rain_tasks).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = taskAdapter
        }
        // Only taps on item_action_tv reach the child click listener, which looks the task up by
        // its adapter position.
        taskAdapter.addChildClickViewIds(R.id.item_action_tv)
        taskAdapter.setOnItemChildClickListener { _, _, position -> onTaskClick(taskAdapter.getItem(position)) }
        // While cooling down the button shows the time left and starts nothing.
        startTv.setOnClickListener {
            // Nothing starts while is_cool is 1 or while redInfo has not loaded yet, because it is
            // null then.
            if (viewModel.redInfo.value?.is_cool == 0) BaseReplaceFragmentActivity.start(RedEnvelopRainFallingFragment(), activity)
        }
        view.findViewById<View>(R.id.red_rain_rule).setOnClickListener {
            WebViewActivity.launch(context, viewModel.txguizeUrl.value, "规则", false)
        }

        viewModel.redInfo.observe(viewLifecycleOwner) { info ->
            view.findViewById<TextView>(R.id.red_rain_name).text = info?.user_name
            ImageLoader.load(context, info?.user_pic ?: "", view.findViewById(R.id.red_rain_avatar))
            taskAdapter.setList(info?.renwu)
            // A null is_cool counts as not cooling and takes the else branch. A null cool_time
            // starts a timer of 0 seconds.
            if (info?.is_cool == 1) {
                viewModel.startCooldownTimer((info.cool_time ?: 0).toLong())
            } else {
                // Stops a timer left over from an earlier cooling state so it cannot overwrite the
                // label set next.
                viewModel.cooldownTimer?.cancel()
                startTv.text = viewModel.firstEnterInfo.value?.btn_text
            }
        }
        // "-1" marks a finished cooldown without a reload.
        viewModel.cooldownText.observe(viewLifecycleOwner) { if (it != "-1") startTv.text = it }
        viewModel.firstEnterInfo.observe(viewLifecycleOwner) { first ->
            view.findViewById<TextView>(R.id.red_rain_tip).text = first?.bottom_text
            // This mirrors the check above, so whichever of the two results arrives last, a
            // running cooldown keeps the label.
            if (viewModel.redInfo.value?.is_cool != 1) startTv.text = first?.btn_text
            // The dialog chain opens each time this value is emitted with firstEnter 1, including
            // after a group switch asks again.
            if (first?.firstEnter == 1) showFirstDialog()
        }
        viewModel.rewardDone.observe(viewLifecycleOwner) { viewModel.requestRedInfo(0) }
        viewModel.envelopGroupSwitch.observe(viewLifecycleOwner) {
            viewModel.requestRedFirstEnter()
            viewModel.requestRedInfo(0)
        }
        viewModel.alipayBindResult.observe(viewLifecycleOwner) {
            // Only code 200 counts as bound. Any other value shows the failure toast.
            if (it == 200) showCheckDialog(2) else ToastHelper.show("支付宝绑定失败")
        }
        viewModel.wechatBindResult.observe(viewLifecycleOwner) {
            // Any result that is not a WechatBean, null included, counts as failed.
            if (it is WechatBean) showCheckDialog(1) else ToastHelper.show("绑定失败，请稍后再试！")
        }
        viewModel.requestRedInfo(0)
        viewModel.requestRedFirstEnter()
    }

    /**
     * A claimable task ("1") is claimed; an open one ("0") is started, its video shown, and the
     * closed video counted. A rain task opens the rain.
     */
    private fun onTaskClick(item: Renwu) {
        // A task without an id is ignored, and taskId is kept unchanged.
        val taskId = item.id ?: return
        viewModel.taskId = taskId
        // Statuses other than "0" and "1" do nothing on tap.
        when (item.status) {
            "1" -> viewModel.requestTaskReward(taskId)
            "0" -> {
                viewModel.requestTaskStart(taskId)
                // The task is reported as started before its video or the rain page is opened.
                if (item.renWuId == 1) viewModel.loadAndShowAd(requireActivity(), EventCodes.RED_RAIN_GOLD_AD, 0)
                else BaseReplaceFragmentActivity.start(RedEnvelopRainFallingFragment(), activity)
            }
        }
    }

    private fun show(dialog: BasePopupView) {
        // The builder's popup settings are applied to the dialog before show is called on it.
        XPopup.Builder(requireActivity()).asCustom(dialog)
        dialog.show()
    }

    private fun showFirstDialog() {
        show(RedEnvelopRainFirstDialog(requireActivity()) {
            // Declared lateinit so its own callback can dismiss it.
            lateinit var opened: RedEnvelopRainOpenedDialog
            // 1 withdraws to WeChat, 2 to Alipay; an account not yet bound is bound first.
            opened = RedEnvelopRainOpenedDialog(requireActivity()) { type ->
                opened.dismiss()
                SpUtils.putInt("red_sign_withdraw_type", type)
                val first = viewModel.firstEnterInfo.value
                when {
                    // A null isZf or isWx counts as not bound, so a bind request is sent first.
                    type == 2 && first?.isZf != true -> viewModel.requestAlipayBind()
                    type == 1 && first?.isWx != true -> viewModel.requestWechatBind(EventCodes.BIND_WX)
                    else -> showCheckDialog(type)
                }
            }
            show(opened)
        })
    }

    /** The account the sign-up pays to is confirmed, then the sign page opens with that pay type. */
    private fun showCheckDialog(type: Int) {
        // Returns when the fragment is not attached, since requireActivity would throw then.
        if (activity == null) return
        show(RedEnvelopRainCheckDialog(requireActivity(), type) {
            // Only a callback value of 1 opens the sign page, with the chosen type passed as
            // payType.
            if (it == 1) BaseReplaceFragmentActivity.start(RedEnvelopRainSignFragment(), activity, bundleOf("payType" to type), null)
        })
    }
}

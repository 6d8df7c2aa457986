/*
 * Shows a centered sign-in popup that lists daily gold entries and lets the user claim today or
 * make up a missed day by watching a reward video. onCreate picks a default entry and splits the
 * shared dailyGolds list across two adapters. ClickProxy.onSignClick plays a video tagged with
 * type 5000 and SIGN_IN_REWARD. onAnswerSignEvent reacts to the matching ContinueEvent by
 * reporting the day and marking that entry signed in place. selectedGold ties the list clicks, the
 * button state and the reward result together.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogAnswerQySignInBinding
import com.garrilix.answer.mvvm.ui.adapter.SignInQYAdapter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.utils.NetworkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker

@SuppressLint("ViewConstructor")
class AnswerQYSignInDialog(
    activity: Activity,
    private val dailyGolds: List<AnswerSignInBean.Result.Daily_gold>?,
    private val cancelCallback: (String, String) -> Unit,
) : BaseCenterPopup(activity) {
    /**
     * Null until onCreate binds the inflated view; updateSignButton does nothing while it is null.
     */
    private var binding: DialogAnswerQySignInBinding? = null
    private val signInAboveAdapter by lazy { SignInQYAdapter() }
    private val signInBelowAdapter by lazy { SignInQYAdapter() }
    private var signedGolds: List<AnswerSignInBean.Result.Daily_gold>? = emptyList()

    //点击的时间信息
    private var selectedGold: AnswerSignInBean.Result.Daily_gold? = null

    override fun getImplLayoutId() = R.layout.dialog_answer_qy_sign_in

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerSignEvent(ub: ContinueEvent?) {
        // A ContinueEvent counts as a sign-in result only when both its type and its position
        // match the values set in onSignClick.
        if (ub?.type == 5000) {
            when (ub.position) {
                EventCodes.SIGN_IN_REWARD -> {
                    // The callback receives "2" and the selected day before the list is updated;
                    // closing the dialog reports "0", "0" instead.
                    selectedGold?.let { cancelCallback.invoke("2", it.day.toString()) }
                    //禁用签到按钮
                    binding?.signButton?.apply {
                        isEnabled = false
                        setImageResource(R.mipmap.answer_qy_btn_mrzl)
                    }

                    // The button is disabled even when there is no list or selection to update.
                    if (dailyGolds.isNullOrEmpty() || selectedGold == null) return
                    //签到成功，修改本地的签到状态
                    for (it in dailyGolds) {
                        if (selectedGold?.day == it.day) {
                            // In this list 0 means signed, so the entry now fails every is_signed
                            // == 1 check in updateSignButton and onSignClick.
                            it.is_signed = 0
                            it.status = "已领取"
                            break
                        }
                    }

                    refreshAdapters()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The guard keeps a repeated onCreate from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding = DataBindingUtil.bind(popupImplView)

        showBottomAd(
            binding?.adContainer,
            BottomADParam(
                true,
                "千元答题签到弹窗",
                ""
            )
        )

        //优先展示当前是否签到：0已经签到，1未签到
        signedGolds =
            dailyGolds?.filter { it.is_today == true && it.is_signed == 1 }
        //优先是未签到状态的是时间
        if (signedGolds.isNullOrEmpty())
            // The fallback order is today and unsigned, then any unsigned day, then today in any
            // state. For example, if today is signed and day 2 is not, day 2 becomes the default.
            signedGolds = dailyGolds?.filter { it.is_signed == 1 }
        //今日的数据要优先
        if (signedGolds.isNullOrEmpty())
            signedGolds = dailyGolds?.filter {
                it.is_today == true
            }
        // If no entry matches, selectedGold stays null and the button keeps its layout default.
        signedGolds?.takeIf { it.isNotEmpty() }?.get(0)?.let {
            selectedGold = it
            updateSignButton()
        }


        binding?.apply {
            //设置适配器
            aboveRecycler.adapter = signInAboveAdapter
            belowRecycler.adapter = signInBelowAdapter
            //设置点击监听器
            clickProxy = ClickProxy()
        }
        // This runs after selectedGold is set, so the default entry is already highlighted on
        // first display.
        refreshAdapters()

        signInAboveAdapter.setOnItemClickListener { _, _, position ->
            selectedGold = signInAboveAdapter.data[position]
            updateSignButton()

            // Only this adapter's items get their select flag reset; items in the other list keep
            // theirs until refreshAdapters runs again.
            signInAboveAdapter.data.forEach {
                it.select = it.day == selectedGold?.day
            }
            signInAboveAdapter.notifyDataSetChanged()
        }
        signInBelowAdapter.setOnItemClickListener { _, _, position ->
            selectedGold = signInBelowAdapter.data[position]
            updateSignButton()

            signInBelowAdapter.data.forEach {
                it.select = it.day == selectedGold?.day
            }
            signInBelowAdapter.notifyDataSetChanged()
        }
    }

    private fun refreshAdapters() {
        if (!dailyGolds.isNullOrEmpty()) {
            // This ends as the day of the last entry flagged is_today, or 0, and is then copied
            // into every entry's today field.
            var todaySignErr = 0
            //首先优先设置标识和获取当前日子
            dailyGolds.forEach {
                it.select = it.day == selectedGold?.day
                if (it.is_today == true) todaySignErr = it.day ?: 0
            }

            dailyGolds.forEach {
                it.today = todaySignErr
            }
        }

        // With 7 entries the upper list gets indices 0–3 and the lower list gets 4–6. With 4 to 6
        // entries the lower list receives the whole list, and with 3 or fewer both lists show
        // every entry. Both lists hold the same item objects, so flag changes made through either
        // one reach dailyGolds.
        signInAboveAdapter.setList(if ((dailyGolds?.size ?: 0) > 3) dailyGolds?.subList(0, 4) else dailyGolds)
        signInBelowAdapter.setList(if ((dailyGolds?.size ?: 0) >= 7) dailyGolds?.subList(4, 7) else dailyGolds)
    }

    private fun updateSignButton() {
        val gold = selectedGold ?: return
        val ivSignButton = binding?.signButton ?: return
        // An unsigned past day enables the make-up button and unsigned today enables the claim
        // button. A signed day, or an entry whose is_today is null, disables the button.
        when {
            gold.is_today == false && gold.is_signed == 1 -> {
                ivSignButton.isEnabled = true
                ivSignButton.setImageResource(R.mipmap.answer_qy_btn_buqian)
            }

            gold.is_today == true -> {
                when (gold.is_signed) {
                    1 -> {
                        ivSignButton.isEnabled = true
                        ivSignButton.setImageResource(R.mipmap.answer_qy_btn_lingqu)
                    }

                    else -> {
                        ivSignButton.isEnabled = false
                        ivSignButton.setImageResource(R.mipmap.answer_qy_btn_mrzl)
                    }
                }
            }

            else -> {
                ivSignButton.isEnabled = false
                ivSignButton.setImageResource(R.mipmap.answer_qy_btn_mrzl)
            }
        }
    }

    inner class ClickProxy {
        fun onCloseClick() {
            EventTracker.trackEvent(
                AppContext.application,
                "1000yuan-answerpage",
                "count-sign-click",
                "点击关闭"
            )
            cancelCallback.invoke("0", "0")
            dismiss()
        }

        /**
         * 签到点击事件
         */
        fun onSignClick() {
            // Without a network the tap is ignored silently, with no tracking and no video.
            if (!NetworkUtils.isNetworkAvailable()) return

            // These cases mirror the enabled cases of updateSignButton. An empty value only skips
            // tracking; the video still starts below.
            val eventValue = when {
                selectedGold?.is_today == false && selectedGold?.is_signed == 1 -> {
                    "点击补签"
                }

                selectedGold?.is_today == true && selectedGold?.is_signed == 1 -> {
                    "点击签到"
                }

                else -> {
                    ""
                }
            }

            if (!TextUtils.isEmpty(eventValue)) {
                EventTracker.trackEvent(
                    AppContext.application,
                    "1000yuan-answerpage",
                    "count-sign-click",
                    eventValue
                )
            }

            showRewardVideo(RewardVideoParam().apply {
                taskId = ""
                did = ""
                // Together with type, this position must match the checks in onAnswerSignEvent, or
                // the reward never updates the dialog.
                position = EventCodes.SIGN_IN_REWARD
                type = 5000
            })
        }
    }

}

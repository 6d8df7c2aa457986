/*
 * A centered sign-in popup for the answer home screen. It picks today's entry from the supplied
 * daily gold list, shows that entry's amounts and button text, and splits the list into a row of
 * four days and a row of three. Clicks arrive through ClickHandler. They switch between the sign
 * list panel and the sign way panel, then either request a normal sign-in through the view model
 * or show a reward video. A SignEvent with code ANSWER_SIGN, received on the main thread through
 * EventBus, requests the type 2 sign-in. The handlers read todayList, which only onCreate fills,
 * so they depend on onCreate having run.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogAnswerHomeSignInBinding
import com.garrilix.answer.mvvm.ui.adapter.DailyGoldAdapter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.SignEvent
import com.garrilix.common.utils.NetworkUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker

@SuppressLint("ViewConstructor")
class AnswerHomeSignInDialog(
    activity: Activity,
    private val viewModel: AnswerHomeViewModel,
    private val dailyGoldList: List<AnswerSignInBean.Result.Daily_gold>?
) : BaseCenterPopup(activity) {

    private var binding: DialogAnswerHomeSignInBinding? = null

    /**
     * Holds the entries whose is_today is true, and only the first is read. It stays empty until
     * onCreate, and if nothing matches, sign requests are skipped.
     */
    private var todayList: List<AnswerSignInBean.Result.Daily_gold>? = emptyList()

    private var firstRowAdapter: DailyGoldAdapter? = null
    private var secondRowAdapter: DailyGoldAdapter? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_home_sign_in
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerSignEvent(event: SignEvent?) {
        // A null event makes the safe call yield null, so the comparison is false and nothing is
        // sent.
        if (event?.code == EventCodes.ANSWER_SIGN) {
            requestSign("2")
        }
    }

    inner class ClickHandler {
        fun onBackClick() {
            if (!NetworkUtils.isNetworkAvailable()) {
                return
            }
            // While the sign way panel is open, back returns to the list instead of closing the
            // popup.
            if (binding?.clSignWay?.visibility == View.VISIBLE) {
                binding?.clSignWay?.gone()
                binding?.clSignList?.visible()
            } else {
                dismiss()
            }
        }

        fun onSignWayClick() {
            if (!NetworkUtils.isNetworkAvailable()) {
                return
            }
            // Is_signed 0 opens the sign way panel. Any other value, or having no today entry,
            // closes the popup.
            if (todayList.isNullOrEmpty().not() && todayList?.get(0)?.is_signed == 0) {
                binding?.clSignWay?.visible()
                binding?.clSignList?.gone()
            } else {
                dismiss()
            }
        }

        fun onNormalSignClick() {
            if (!NetworkUtils.isNetworkAvailable()) {
                return
            }
            EventTracker.getInstance().onEvent(AppContext.appContext, "cgpg_normalsign_click")
            requestSign("1")
        }

        fun onSeniorSignClick() {
            if (!NetworkUtils.isNetworkAvailable()) {
                return
            }
            EventTracker.getInstance().onEvent(AppContext.appContext, "cgpg_seniorsign_click")
            val rewardVideoParam = RewardVideoParam()
            rewardVideoParam.apply {
                taskId = ""
                did = ""
                // This position equals the code that onAnswerSignEvent checks before sending type
                // 2.
                position = EventCodes.ANSWER_SIGN
                type = 1005
            }
            showRewardVideo(rewardVideoParam)
        }
    }

    /**
     * type 1 普通签到 2 高级签到
     */
    private fun requestSign(type: String) {
        if (todayList.isNullOrEmpty().not()) {
            // The day is taken from today's entry and passed to the view model as text.
            val day = todayList?.get(0)?.day
            viewModel.requestAnswerSignIn(type, day.toString())
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.bind<DialogAnswerHomeSignInBinding>(popupImplView)
        showBottomAd(binding?.adContainer, BottomADParam(true, "答题首页签到弹窗底部", ""))
        todayList = dailyGoldList?.filter { it.is_today == true }
        if (todayList.isNullOrEmpty().not()) {
            // This is true when is_signed is 0, which shows the draw text. Any other value shows
            // the tomorrow text.
            val signed = todayList?.get(0)?.is_signed == 0
            binding?.btnSign?.text = if (signed) {
                binding?.btnSign?.context?.getString(R.string.draw)
            } else {
                binding?.btnSign?.context?.getString(R.string.tomorrow_come)
            }
            binding?.tvMoney?.text = "¥${todayList?.get(0)?.money}"
            binding?.tvVideoMoney?.text = "¥${todayList?.get(0)?.video_money}"
        }
        // More than three items means at least four, so indices 0 to 3 exist. The second row needs
        // seven for indices 4 to 6. For example, a list of five builds only the first row and
        // leaves the second adapter null. Items past the seventh are never shown.
        if ((dailyGoldList?.size ?: 0) > 3) {
            firstRowAdapter = DailyGoldAdapter(context, dailyGoldList?.subList(0, 4))
        }
        if ((dailyGoldList?.size ?: 0) >= 7) {
            secondRowAdapter = DailyGoldAdapter(context, dailyGoldList?.subList(4, 7))
        }
        binding?.rvFirstRow?.adapter = firstRowAdapter
        binding?.rvSecondRow?.adapter = secondRowAdapter
        // The handler is bound after todayList is set, so clicks see today's entry.
        binding?.handler = ClickHandler()
    }
}

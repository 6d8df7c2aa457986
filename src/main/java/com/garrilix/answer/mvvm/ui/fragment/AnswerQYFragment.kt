/*
 * Runs an idiom fill-in puzzle screen: it asks the view model for a question page, lays its idioms
 * out on a 9 by 9 grid of cells, and shows a keyboard of candidate characters so the user can pick
 * a blank cell and tap a key to fill it. createObserver sends every view-model result to a
 * handler, and applyPageBean stores the page in pageBean, which most methods read and a one-second
 * CountDownTimer changes in place to run down cooldowns, party time and life regeneration. Once
 * every blank matches its right key, checkIdiomComplete animates and submits the answer, and
 * onAnswerResult then chooses between the withdrawal dialog, the lottery dialog or loading the
 * next question. First-time guides are chained with 200 ms posts (sign, then ad pass, then
 * lottery), and the guideShown flag stops a new guide from starting while one is visible. EventBus
 * subscriptions, registered in onCreate and removed in onDestroy, react to ad rewards and to
 * lottery dialogs closing.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ad.msdk.presenter.AdManager
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerQyBinding
import com.garrilix.answer.dialog.IdiomGuideDialogFragment
import com.garrilix.answer.dialog.PassTxTaskDialogFragment
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerLevelAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerTxLevelDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.QuestionsBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.LotteryCloseEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AdConfig
import com.garrilix.common.utils.AnimHelper
import com.garrilix.common.utils.DensityUtils
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityChecker
import unnamed.AdCacheCleaner
import unnamed.AdCloseListener
import unnamed.CjOverlay
import unnamed.CountdownFormatter
import unnamed.DialogCloseEvent
import unnamed.DpUtils
import unnamed.EventTracker
import unnamed.FastPassOverlay
import unnamed.GuideDarkOverlay
import unnamed.LogUtils
import unnamed.SignOverlay
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.TimeFormatter
import unnamed.WindowInsetsHelper
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * initView hands this fragment to the binding as its click variable, so the public methods here
 * (submitAnswer, onBackClick, openLottery, onFastPassClick and others) are the entry points the
 * layout can call.
 */
class AnswerQYFragment : BaseVmDbFragment<AnswerQYViewModel, FragmentAnswerQyBinding>() {

    private val answerLevelAdapter by lazy { AnswerLevelAdapter() }
    /**
     * Backs rewardRecycler with the 81 cells of gridList; a cell's adapter position equals its
     * grid id because showIdiomView stores each cell at gridList[id].
     */
    private val answerIdiomAdapter by lazy { AnswerIdiomAdapter() }
    /**
     * Backs keyRecycler with keyList; each key's id holds the grid id of the cell it filled, or -1
     * when it is free.
     */
    private val answerIdiomKeyAdapter by lazy { AnswerIdiomKeyAdapter() }

    /**
     * Party-time lock, set by every countdown tick while cgInfo.partTime is above 0 and cleared by
     * enableFastPass or the retain dialog. While it is set, submitAnswer refuses, the withdrawal
     * dialog is deferred through pendingTxDialog, the sign icon is hidden and the back button
     * opens the retain dialog.
     */
    private var fastPassLocked = false
    private var scaleAnim: ScaleAnimation? = null
    /**
     * Set when a level-complete result arrives while the withdrawal dialog is up; onTxDialogResult
     * then opens the lottery dialog after that dialog returns 1.
     */
    private var pendingLevelDialog = false
    /**
     * Current page from the server. The countdown decrements its counters (remainingTime,
     * partTime, cooldowns, next_live_time) in place, so a fresh page from requestQuestion replaces
     * all local timing.
     */
    private var pageBean: QuestionIdiomBean? = null
    private var idiomCharsList: List<IdiomCharsBean>? = null // 整屏成语汉字数据
    /**
     * The cell that the next key tap fills; showIdiomView points it at the first blank and
     * markSelectedGrid moves it.
     */
    private var selectedGrid: IdiomCharsBean.GridsBean? = null
    /**
     * Reset at the start of each answer result and set when a dialog takes over the flow; while
     * true, onAnswerResult does not request the next question itself and leaves that to the
     * dialog's callback.
     */
    private var txDialogShown = false
    private var pendingTxDialog = false
    /**
     * Keeps showLuckyPackAnim to one run per completion round even though completeAnim calls it
     * for every animated cell; markCompletedIdioms clears it.
     */
    private var luckyPackStarted = false
    private var txTaskDialog: PassTxTaskDialogFragment? = null
    /**
     * Set when the ad-pass reward event arrives so onAnswerResultReceived shows a progress toast;
     * checkIdiomComplete clears it before a normal submit.
     */
    private var afterAdReward = false
    /**
     * True while a fastAdPass request is outstanding, blocking repeated submitAnswer calls;
     * autoFillEmptyGrids or onSignFail clears it.
     */
    private var submitPending = false
    private var idiomGuide: IdiomGuideDialogFragment? = null
    private var countDownTimer: CountDownTimer? = null
    private var backPopup: BasePopupView? = null
    private var lotteryLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Count of idioms whose blanks are all correct, recomputed by each checkIdiomComplete pass and
     * read by updateIdiomProgress.
     */
    private var curStep = 0
    private var guideShown = false
    /**
     * Set on every tick while a life regenerates, and consumed once when the regeneration
     * countdown runs out so user info is fetched a single time.
     */
    private var userInfoPending = false

    /**
     * Grid ids of cells newly completed in the latest check; completeAnim uses them as adapter
     * positions.
     */
    private var filledPositions = mutableListOf<Int>()
    /**
     * Fixed 81-cell board indexed by grid id; cells not used by any idiom stay as GridsBean(-1)
     * placeholders.
     */
    private var gridList = mutableListOf<IdiomCharsBean.GridsBean>()
    private var keyList = mutableListOf<AnswerKeyBean>()
    private val dialogTag = "AnswerQYFragment"
    /**
     * -1 marks nothing pending; requestPassRedIfPending sends a stored id and resets it.
     */
    private var pendingPassId = -1
    /**
     * Cleared by closePage, after which onBackClick closes directly instead of asking the server
     * for the retention popup; isCanExit exposes it.
     */
    private var exitAllowed = true
    /**
     * These three flags start true so the first tick with no cooldown takes the else-if branch
     * once and sets the button state; after that the branch runs only on the tick a cooldown ends.
     */
    private var adPassCooling = true
    private var cjCooling = true
    private var accelerating = true
    /**
     * Question number last submitted; requestAnswer drops a second submit for the same question.
     * onOpenNotifyFail resets it to -1.
     */
    private var lastQuestionNum = -1
    /**
     * Server close thresholds seen on the previous lottery close; a change restarts the close
     * counter in onCloseLotteryDialogNoADEvent.
     */
    private var lastCloseQuan = -1
    private var lastCloseCha = -1

    /**
     * Clears exitAllowed before finishing, so a back press that lands while the activity is
     * finishing takes the direct close path.
     */
    private fun closePage() {
        exitAllowed = false
        activity?.finish()
    }

    /**
     * On success it reloads the question page so lives and sign state come back from the server,
     * then toasts the gold gained; the failure toast is also shown when the activity is no longer
     * valid.
     */
    private fun onSignInResult(result: SignInResultBean.Result?) {
        if (!isActivityInvalid() && result != null) {
            requestQuestion()
            showRewardToast("恭喜获得能量+${result.gold}")
        } else {
            ToastHelper.show("签到失败！")
        }
    }

    /**
     * Refetches user info so the new life count reaches pageBean through onUserInfoUpdate. When
     * AdConfig.isEnabled(7) is false it also shows an interstitial and records today's date under
     * KEY_CP_AD_LIFE.
     */
    private fun onEnergyAdded(bean: LiveBean?) {
        ToastUtils2.showShort("增加能量值成功!")
        lifecycleScope.launch { mViewModel.getUserInfo() }
        if (!AdConfig.isEnabled(7)) {
            showInterAd()
            val date = AdConfig.getCurrentDate()
            SpUtils.putString("KEY_CP_AD_LIFE", date)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showAnswerBackDialog(outres: AnswerBackBean.Outres) {
        // The activity!! uses below depend on this check.
        if (activity == null) return
        // Dismisses any earlier back popup so two never stack.
        if (backPopup?.isShow == true) {
            backPopup?.dismiss()
        }
        val xPopup = newPopupBuilder()
        val screenWidth = DensityUtils.getScreenWidth(context)

        // Leaves a 40 dp total margin around the popup.
        xPopup.popupWidth(screenWidth - DpUtils.dpToPxInt(40))

        // Maps popup actions: "finish" and "zdl" close the page, "ksp" starts the ad pass, "qcj"
        // opens the lottery, "qqd" loads the sign list and "txw" sends the notify request with the
        // tip date, whose success closes the page through onBackRequest.
        val view = AnswerBackDialog(activity!!, outres) { type ->
            when (type) {
                "finish" -> {
                    EventTracker.track(
                        AppContext.app,
                        "cycg-answer-save",
                        "count-popup-click",
                        "离开"
                    )
                    closePage()
                }

                "ksp" -> onFastPassClick()
                "qcj" -> openLottery()
                "qqd" -> showSignList()
                "txw" -> requestOpenNotify(outres.tip_obj.date)
                "zdl" -> closePage()
            }

        }
        xPopup.asCustom(view)
        // Kept so the next call can dismiss it first.
        backPopup = view
        view.show()

        // Show count is persisted across sessions and reported in three buckets; the first show
        // reports "1次", the second "2次", and every later one "3次及以上".
        var count = SpUtils.getInt("KEY_CLICK_WIN_ANSWER_BACK_DIALOG_COUNT", 0)
        count += 1
        EventTracker.track(
            AppContext.app, "cycg-answer-save", "count-popup-show",
            if (count == 1) "1次" else if (count == 2) "2次" else "3次及以上"
        )
        SpUtils.putInt("KEY_CLICK_WIN_ANSWER_BACK_DIALOG_COUNT", count)

    }

    /**
     * A cell id may occur in more than one idiom's grids, while gridList keeps only the last such
     * object, so the character is copied into every matching cell to keep those copies in step.
     * Does nothing before any page has loaded.
     */
    private fun fillIdiomGrid(grid: IdiomCharsBean.GridsBean) {
        if (idiomCharsList.isNullOrEmpty()) return

        for (item in idiomCharsList!!) {
            for (oldGrid in item.grids) {
                if (oldGrid.id == grid.id) {
                    oldGrid.idiom = grid.idiom
                }
            }
        }
    }

    /**
     * The server decides whether leaving needs a retention popup; a null result or is_show other
     * than 1 closes at once.
     */
    private fun onAnswerBack(bean: AnswerBackBean?) {
        if (bean == null || bean.outres.is_show != 1) {
            closePage()
        } else {
            showAnswerBackDialog(bean.outres)
        }
    }

    /**
     * Withdrawal target reached means start equals end and end is above 0. The dialog is shown
     * once per question by storing question_num - 1 here, while onAnswerResult stores
     * question_num; for example, entering on question 5 stores 4, so a result on question 5 can
     * still show it.
     */
    private fun checkWithdrawAtStart() {
        val bean = pageBean ?: return
        if (bean.withdraw_rate_start == bean.withdraw_rate_end && bean.withdraw_rate_end > 0) {
            val lastIdx = SpUtils.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
            if (lastIdx != (bean.questions?.question_num ?: 0) - 1) {
                SpUtils.putInt(
                    "KEY_ANSWER_TX_DIALOG_SHOW_INDEX",
                    (bean.questions?.question_num ?: 0) - 1
                )
                showTxDialog()
            }
        }
    }

    /**
     * Copies lives and next_live_time into pageBean.live so the countdown works from fresh values.
     * When the life count did not change (say 3 before and 3 after), upKeyAdapter runs to
     * re-enable the visible keys.
     */
    private fun onUserInfoUpdate(bean: AnswerUserInfoBean?) {
        if (bean == null) return
        val live = pageBean?.live ?: return
        val livesDiff = live.lives - bean.live.lives
        live.lives = bean.live.lives
        live.next_live_time = bean.live.next_live_time
        updateLiveViews()
        if (livesDiff == 0) upKeyAdapter()
    }

    /**
     * One-shot refresh driven by the countdown after regeneration ends.
     */
    private fun refreshUserInfoIfPending() {
        if (userInfoPending) {
            userInfoPending = false
            mViewModel.getUserInfo()
        }
    }

    /**
     * Neither back press nor an outside tap closes it; confirming lifts the party lock and closes
     * the page, and the second callback does nothing.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPdRetainDialog() {
        if (ActivityChecker.isValid(activity)) {
            XPopup.Builder(activity).apply {
                dismissOnBackPressed(false)
                dismissOnTouchOutside(false)
                asCustom(
                    AnswerLotteryPdRetainDialog(activity!!, 1, {
                        fastPassLocked = false
                        closePage()
                    }, {})
                ).show()
            }
        }
    }

    /**
     * Hides the level list when the server sends no levels.
     */
    private fun showGkList() {
        val gkList = pageBean?.cgInfo?.gkList ?: return
        if (gkList.isNotEmpty()) {
            mDatabind.levelRecycler.visibility = View.VISIBLE
            answerLevelAdapter.setList(gkList)
        } else {
            mDatabind.levelRecycler.visibility = View.GONE
        }
    }

    /**
     * Toasts only on the exact completion state: finish_num above 0, equal to need_num, and is_tx
     * false; a null is_tx shows nothing.
     */
    private fun onDailyTask(result: DailyTaskResultBean.Result?) {
        if (isActivityInvalid() || result == null) return
        val task = result.cgrwtx
        val finishNum = task?.finish_num ?: 0
        if (finishNum > 0
            && finishNum == (task?.need_num ?: 0)
            && task?.is_tx == false
        ) {
            ToastHelper.show("恭喜完成提现任务！\n返回首页可领取提现奖励", false)
        }
    }

    /**
     * Runs on every tick with no party time, but the early return makes the body run only on the
     * change from locked to unlocked. It restores the button colours and shows a withdrawal dialog
     * that was deferred during party time.
     */
    private fun enableFastPass() {
        if (!fastPassLocked) return
        fastPassLocked = false
        mViewModel.soundEnabled.value = false
        mViewModel.cjEnabled.value = true
        mDatabind.fastPassIv.setImageResource(R.mipmap.icon_answer_fast_pass)
        mDatabind.fastPassBtn.shapeDrawableBuilder.apply {
            setSolidColor(resources.getColor(R.color.color_45D225))
            setStrokeColor(resources.getColor(R.color.color_6E3C28))
            commit()
        }
        if (pendingTxDialog) {
            pendingTxDialog = false
            showTxDialog()
        }
    }

    /** 抽奖按钮点击 */
    fun openLottery() {
        val surplus = pageBean?.cgInfo?.cj_surplus_count ?: 0
        if (surplus <= 0) {
            ToastUtils2.showWarn("今日抽奖次数已用完")
            return
        }
        lotteryLauncher?.launch(
            BaseReplaceFragmentActivity.createIntent(
                AnswerLotteryFragment(), activity
            )
        )
        EventTracker.track(
            AppContext.app, "1000yuan-answerpage",
            "lottery-button-click",
            "抽奖活动页展示"
        )
    }

    /**
     * Last link of the guide chain, shown once per install (KEY_AL_PAGE_GUIDE_3) and only with
     * draws left and no cooldown; guideMask is hidden while the highlight is up and made visible
     * again on dismiss.
     */
    private fun showCjGuide() {
        if (guideShown) return
        if (isActivityInvalid()) return

        val shown = SpUtils.getBoolean("KEY_AL_PAGE_GUIDE_3", false)
        val surplus = pageBean?.cgInfo?.cj_surplus_count ?: 0
        val cdTime = pageBean?.cgInfo?.cj_cd_time ?: 0
        if (!shown && surplus > 0 && cdTime <= 0) {
            guideShown = true
            SpUtils.putBoolean("KEY_AL_PAGE_GUIDE_3", true)
            val builder = GuideBuilder().apply {
                setTargetView(mDatabind.cjBtn)
                setAlpha(180)
                setHighTargetCorner(DpUtils.dpToPx(10).toInt())
                setHighTargetPaddingLeft(DpUtils.dpToPx(8).toInt())
                setHighTargetPaddingRight(DpUtils.dpToPx(8).toInt())
                setHighTargetPaddingTop(DpUtils.dpToPx(3).toInt())
                setHighTargetPaddingBottom(DpUtils.dpToPx(3).toInt())
                setOutsideTouchable(true)
                setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onDismiss() {
                        guideShown = false
                        mDatabind.guideMask.visibility = View.VISIBLE
                    }

                    override fun onShown() {
                        mDatabind.guideMask.visibility = View.INVISIBLE
                    }

                    // The other listener callbacks are left empty.
                    override fun ᎀ() {}

                    override fun ᨒ() {}
                })
                addComponent(CjOverlay())
            }
            builder.createGuide().show(activity)
        }
    }

    @SuppressLint("InflateParams")
    private fun showRewardToast(text: String) {
        // Inflated without a parent because the view is handed to the toast helper rather than
        // attached here.
        val toastLayout = LayoutInflater.from(activity).inflate(R.layout.view_toast_tips, null)
        toastLayout.findViewById<TextView>(R.id.textView).text = text
        ToastUtils2.showView(activity, toastLayout)
    }

    /**
     * First link of the guide chain; it highlights the sign icon only once per install and only
     * while isSign is 0. In any other case it posts showLookAdGuide after 200 ms, except when
     * another guide is visible, where it returns and ends the chain.
     */
    private fun showSignGuide() {
        if (guideShown) return

        if (!isActivityInvalid() && !SpUtils.getBoolean("KEY_AL_PAGE_GUIDE_1", false)) {
            val signedStatus = pageBean?.cgInfo?.isSign ?: -1
            if (signedStatus == 0) {
                guideShown = true
                SpUtils.putBoolean("KEY_AL_PAGE_GUIDE_1", true)
                val builder = GuideBuilder().apply {
                    setTargetView(mDatabind.answerSignIv)
                    setAlpha(180)
                    setHighTargetCorner(DpUtils.dpToPx(10).toInt())
                    setHighTargetPaddingLeft(DpUtils.dpToPx(9).toInt())
                    setHighTargetPaddingRight(DpUtils.dpToPx(9).toInt())
                    setHighTargetPaddingTop(DpUtils.dpToPx(5).toInt())
                    setHighTargetPaddingBottom(DpUtils.dpToPx(5).toInt())
                    setOutsideTouchable(true)
                    setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                        override fun onDismiss() {
                            guideShown = false
                        }

                        override fun onShown() {}

                        override fun ᎀ() {}

                        override fun ᨒ() {}
                    })
                    addComponent(SignOverlay())
                }
                builder.createGuide().show(activity)
                return
            }
        }
        // The 200 ms post and the validity check let the chain continue only while the screen is
        // alive.
        mDatabind.root.postDelayed({
            if (isActivityInvalid()) return@postDelayed
            showLookAdGuide()
        }, 200)
    }

    /**
     * The order matters: a finished run closes the page; a reached withdrawal target is deferred
     * during party time or shown once per question_num; then a reached level target either queues
     * the lottery behind the withdrawal dialog or opens it. The next question is requested here
     * only when no dialog took over; otherwise onTxDialogResult or onCloseDialogFragmentEvent
     * requests it.
     */
    private fun onAnswerResult(bean: AnswerResultBean) {
        if (isActivityInvalid()) return
        txDialogShown = false

        if (bean.isFinishCg) {
            finishWithSuccess()
            return
        }

        if (bean.withdraw_rate_start == bean.withdraw_rate_end && bean.withdraw_rate_end > 0) {
            if (fastPassLocked) {
                pendingTxDialog = true
            } else {
                val lastIdx = SpUtils.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
                if (lastIdx != (pageBean?.questions?.question_num ?: 0)) {
                    SpUtils.putInt(
                        "KEY_ANSWER_TX_DIALOG_SHOW_INDEX",
                        pageBean?.questions?.question_num ?: 0
                    )
                    txDialogShown = true
                    showTxDialog()
                }
            }
        }

        mViewModel.answerKey.value = bean.dai_title

        if ((bean.level_rate_start == bean.level_rate_end) && (bean.level_rate_end > 0) && !fastPassLocked) {
            if (txDialogShown) {
                pendingLevelDialog = true
            } else {
                // showLotteryDialog returns false when the page has no questions, and then the
                // next question is requested below.
                txDialogShown = showLotteryDialog()
            }
        }
        if (!txDialogShown) requestQuestion()
    }

    /**
     * Completed cells and fixed (non-blank) cells ignore taps. A tap on an empty blank selects it;
     * a tap on a filled blank selects it, clears its character and its copies, and frees the key
     * whose id matches the cell so it shows and works again.
     */
    private fun onIdiomGridClick(
        grids: AnswerIdiomAdapter,
        answerQYFragment: AnswerQYFragment,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        AdCacheCleaner.reset()
        val item = grids.data[position] as IdiomCharsBean.GridsBean
        if (item.isComplete || !item.isSpace) return

        when {
            TextUtils.isEmpty(item.idiom) -> {
                // 空格子，设置为选中
                markSelectedGrid(item.id)
                adapter.notifyDataSetChanged()
            }

            else -> {
                // 已填字，清除
                markSelectedGrid(item.id)
                item.idiom = ""
                adapter.notifyDataSetChanged()
                // 同步清除成语数据中的汉字
                fillIdiomGrid(item)
                if (answerQYFragment.keyList.isNotEmpty()) {
                    // lifecycleScope runs on the main thread, so the key change and notify stay on
                    // the UI thread.
                    lifecycleScope.launch {
                        // 释放该格子占用的按键
                        answerQYFragment.keyList.find { it.id == item.id }?.run {
                            isAutoClick = false
                            isHide = false
                            isKeyEnable = true
                            id = -1
                        }
                        answerQYFragment.answerIdiomKeyAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * daiAnswerId is 0 for a normal completion and 1 after an ad pass. Because lastQuestionNum
     * stores the submitted number, a second submit for the same question is ignored until a new
     * number arrives or onOpenNotifyFail resets it.
     */
    private fun requestAnswer(daiAnswerId: Int) {
        val question = pageBean?.questions ?: return
        if (lastQuestionNum == question.question_num) return
        lastQuestionNum = question.question_num
        mViewModel.loadAnswer(
            question.id.toString(),
            question.question_num.toString(),
            "$daiAnswerId"
        )
    }

    private fun onRefreshFail(model: RequestFailModel?) {
        mDatabind.statusView.showContent()
        showStatusContent()
    }

    private fun onBackRequest(model: BaseRequestModel?) {
        closePage()
    }

    /** 更新屏幕其他内容*/
    private fun updateLiveViews() {
        // Zero or fewer lives starts the guide chain at showSignGuide after 200 ms.
        mViewModel.backText.value = "${pageBean?.live?.lives ?: 0}"
        if ((pageBean?.live?.lives ?: 0) <= 0) mDatabind.root.postDelayed({
            if (isActivityInvalid()) return@postDelayed
            showSignGuide()
        }, 200)
        mDatabind.adDaysTv.text = "${pageBean?.cgInfo?.adReward?.cgLookSkipDayNum}"
        // Sign icon rules: hidden during party time; isSign -1 hides it, 0 shows the unsigned
        // icon, and any other value shows the signed icon.
        pageBean?.cgInfo?.let { cg ->
            if (fastPassLocked) {
                mDatabind.answerSignIv.gone()
            } else {
                when (cg.isSign) {
                    -1 -> {
                        mDatabind.answerSignIv.gone()
                        mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                    }

                    0 -> {
                        mDatabind.answerSignIv.visible()
                        mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                    }

                    else -> {
                        mDatabind.answerSignIv.visible()
                        mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_signed)
                    }
                }
            }

            mViewModel.tipText.value =
                getString(R.string.answer_tx_des, cg.distanceGk, cg.cashMoney)

            // Progress counts levels done against the total; for example distanceGk 7 and cgNum 3
            // give max 10 and progress 3. With distanceGk 0 there is nothing left and the page
            // closes as a success.
            mDatabind.levelProgress.max = cg.distanceGk + cg.cgNum
            mDatabind.levelProgress.progress = cg.cgNum

            if (cg.distanceGk == 0) finishWithSuccess()
        }

        showGkList()
        showFastPass()
    }

    /**
     * If the selected cell already holds a character, the key that filled it (matched by id) is
     * freed first. The tapped key is then hidden, disabled and tied to the cell. Only a correct
     * character clears the selection, syncs the copies and checks completion; a wrong one stays
     * until the user taps the cell to clear it.
     */
    private fun onKeyClick(
        answerQYFragment: AnswerQYFragment,
        answerKeyAdapter: AnswerIdiomKeyAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        AdCacheCleaner.reset()
        val selected = answerQYFragment.selectedGrid ?: return
        if (selected.isComplete) return

        if (!selected.idiom.isNullOrEmpty()) {
            // 释放之前占用的按键
            answerKeyAdapter.data.find { it.id == selected.id }?.run {
                isAutoClick = false
                isHide = false
                isKeyEnable = true
                id = -1
            }
        }

        // 选择选字字符
        val item = answerKeyAdapter.data[position] as AnswerKeyBean
        item.isHide = true
        item.isKeyEnable = false
        item.id = selected.id
        // 同步选中字符
        selected.idiom = item.answer_str

        if (selected.idiom == selected.rightKey) {
            selected.isSelect = false
            answerQYFragment.fillIdiomGrid(selected)
            answerQYFragment.checkIdiomComplete()
        }

        answerQYFragment.answerIdiomAdapter.notifyDataSetChanged()
        // The key list is notified in a post so its refresh runs after the grid's.
        answerQYFragment.mDatabind.keyRecycler.post {
            answerKeyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Re-enables every key that is still visible; hidden keys stay disabled because they are
     * filling a cell.
     */
    private fun upKeyAdapter() {
        if (keyList.isEmpty()) return

        lifecycleScope.launch {
            keyList.forEach { it.isKeyEnable = !it.isHide }

            // 在主线程更新UI
            answerIdiomKeyAdapter.setList(keyList)
        }

    }

    private fun requestOpenNotify(bean: String) {
        mViewModel.requestOpenNotify(bean)
    }

    private fun requestPassRedIfPending() {
        if (pendingPassId != -1) {
            mViewModel.requestPassRed("$pendingPassId")
            pendingPassId = -1
        }
    }

    /**
     * The bar is scaled by 100 so updateIdiomProgress can show partial steps; start 2 and end 5
     * give max 500 and progress 200. Any negative value, or both zero, turns the lottery off,
     * which also stops completeAnim. A reached end (start equals end above 0) opens the lottery
     * dialog.
     */
    private fun updateLevelProgress() {
        if (isActivityInvalid()) return
        val level = pageBean ?: return

        mDatabind.levelProgressBar.max = (level.level_rate_end * 100)
        mDatabind.levelProgressBar.progress = (level.level_rate_start * 100)

        when {
            level.level_rate_start >= 0 && level.level_rate_end >= 0 &&
                    !(level.level_rate_start == 0 && level.level_rate_end == 0)
                -> {
                if (level.level_rate_end > 0) {
                    if (!fastPassLocked) {
                        mViewModel.answerKey.value = level.dai_title
                        mViewModel.cjEnabled.value = true
                    }
                    mDatabind.levelProgressBar.max = (level.level_rate_end * 100)
                    mDatabind.levelProgressBar.progress = (level.level_rate_start * 100)

                    if (level.level_rate_start == level.level_rate_end) {
                        showLotteryDialog()
                    }
                }
            }

            else -> {
                mViewModel.cjEnabled.value = false
            }
        }
    }

    /**
     * Each handler receives the fragment and its adapter explicitly along with the click
     * arguments.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initIdiomAdapter() {
        answerIdiomAdapter.setOnItemClickListener { adapter, view, position ->
            onIdiomGridClick(
                answerIdiomAdapter,
                this@AnswerQYFragment,
                adapter,
                view,
                position
            )
        }
        answerIdiomKeyAdapter.setOnItemClickListener { adapter, view, position ->
            onKeyClick(
                this@AnswerQYFragment,
                answerIdiomKeyAdapter,
                adapter,
                view,
                position
            )
        }
    }

    /**
     * Clears the previous round's count and positions, then runs both checks as children on
     * lifecycleScope. An early return does not cancel idiomTwo, so finished idioms are marked and
     * animated even while other blanks are open; the answer is submitted only when every blank
     * matches, after a 500 ms pause for the animation.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun checkIdiomComplete() {
        lifecycleScope.launch {
            curStep = 0
            filledPositions.clear()

            val idiomTwo = async { markCompletedIdioms() }
            val idiomOne = async { isAllIdiomRight() }

            val hasRight1 = idiomOne.await()

            if (!hasRight1) return@launch

            val hasRight2 = idiomTwo.await()

            if (!hasRight2) return@launch

            delay(500)
            if (!isActivityInvalid()) {
                afterAdReward = false
                requestAnswer(0)
            }
        }
    }

    /** 所有空格是否都已填对 */
    private fun isAllIdiomRight(): Boolean =
        gridList.filter { it.isSpace }.all { it.idiom == it.rightKey }

    /** 统计已完成的成语，记录新完成的格子并播放完成动画 */
    private suspend fun markCompletedIdioms(): Boolean {
        idiomCharsList?.forEach { idiom ->
            val grids = idiom.grids
            if (!grids.isNullOrEmpty() && grids.all { !it.isSpace || it.idiom == it.rightKey }) {
                curStep++
                grids.filter { it.isSpace && !it.isComplete }.forEach {
                    it.isComplete = true
                    filledPositions.add(it.id)
                }
            }
        }
        withContext(Dispatchers.Main) {
            luckyPackStarted = false
            answerIdiomAdapter.notifyDataSetChanged()
            completeAnim()
        }
        return true
    }

    /**
     * value is level_rate_start and the fraction adds finished idioms; start 2 with 1 of 4 idioms
     * done gives (2 + 0.25) * 100 = 225 on a bar whose max is end * 100.
     */
    private fun updateIdiomProgress(value: Int) {
        if (isActivityInvalid()) return
        if (idiomCharsList.isNullOrEmpty()) return

        val progressIncrement = curStep.toFloat() / idiomCharsList!!.size
        mDatabind.levelProgressBar.progress = ((value + progressIncrement) * 100).toInt()
    }

    /**
     * A single timer serves the whole fragment: the null check stops applyPageBean from starting
     * another for each new question, and a Long.MAX_VALUE duration means it keeps ticking once a
     * second until onDestroy cancels it.
     */
    private fun startCountDown() {
        if (countDownTimer != null) return

        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (isActivityInvalid()) return
                val bean = pageBean ?: return

                val cgInfo = bean.cgInfo
                if (cgInfo != null) {
                    // 倒计时
                    if (cgInfo.remainingTime > 0) {
                        mViewModel.countdownText.value =
                            "倒计时:${CountdownFormatter.format(cgInfo.remainingTime.toLong())}"
                        cgInfo.remainingTime--
                    } else {
                        finishWithSuccess()
                    }
                    // 派对时间
                    if (cgInfo.partTime > 0) {
                        fastPassLocked = true
                        mViewModel.soundEnabled.value = true
                        mViewModel.cjEnabled.value = false
                        mDatabind.partTimeProgress.max = cgInfo.partTimeMax
                        mDatabind.partTimeProgress.progress = cgInfo.partTime
                        mDatabind.fastPassIv.setImageResource(R.mipmap.disabled_quick_pass)
                        mDatabind.fastPassBtn.shapeDrawableBuilder.apply {
                            setSolidColor(resources.getColor(R.color.color_B5B5B5))
                            setStrokeColor(resources.getColor(R.color.color_676767))
                            commit()
                        }
                        cgInfo.partTime--
                    } else {
                        enableFastPass()
                    }
                    // 闯关广告免答
                    val adReward = cgInfo.adReward
                    // While daily skips remain and the cooldown runs, the button is disabled and
                    // shows the time; on the first tick after that it is enabled only if skips are
                    // left.
                    if (adReward != null) {
                        if (adReward.cgLookSkipDayNum > 0 && adReward.cgLookSkipCd > 0) {
                            adPassCooling = true
                            mDatabind.adPassBtn.isEnabled = false
                            mViewModel.sessionId.value = TimeFormatter.format(adReward.cgLookSkipCd)
                            adReward.cgLookSkipCd--
                        } else if (adPassCooling) {
                            adPassCooling = false
                            mDatabind.adPassBtn.isEnabled = adReward.cgLookSkipDayNum > 0
                            mViewModel.sessionId.value = ""
                        }
                    }
                    // 抽奖冷却
                    if (cgInfo.cj_surplus_count > 0 && cgInfo.cj_cd_time > 0) {
                        cjCooling = true
                        mDatabind.cjBtn.isEnabled = false
                        mViewModel.shareText.value = TimeFormatter.format(cgInfo.cj_cd_time)
                        cgInfo.cj_cd_time--
                    } else if (cjCooling) {
                        cjCooling = false
                        mDatabind.cjBtn.isEnabled = cgInfo.cj_surplus_count > 0
                        mViewModel.shareText.value = ""
                    }
                    if (cgInfo.cj_surplus_count > 0) {
                        mViewModel.noticeText.value =
                            if (cgInfo.cj_surplus_count < 20) "剩余${cgInfo.cj_surplus_count}次"
                            else "能量拿不停"
                    } else {
                        mViewModel.noticeText.value = "次数已用完"
                    }
                }
                val live = bean.live
                val info = bean.cgInfo
                if (live != null && info != null) {
                    // Life regeneration. With acceleration time left, the countdown drops by 2 per
                    // tick and the hint shows "加速中" whenever sjjsb_time is a multiple of 8 (16
                    // shows it, 15 shows the time). A drop of 2 can step past 0, for example 1 to
                    // -1, which the > 0 test still treats as finished.
                    if (live.next_live_time > 0) {
                        accelerating = true
                        userInfoPending = true
                        mDatabind.accelerateBtn.isEnabled = true
                        if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                            mDatabind.lavTimeAcceleration.cancelAnimation()
                            mDatabind.lavTimeAcceleration.gone()
                        }
                        mViewModel.accelerating.value = true
                        if (info.sjjsb_time > 0) {
                            // 时间加速,每隔8秒显示加速中
                            if (info.sjjsb_time % 8 == 0) mViewModel.hintText.value = "加速中"
                            else mViewModel.hintText.value =
                                TimeFormatter.format(live.next_live_time)
                            live.next_live_time -= 2
                            info.sjjsb_time--
                        } else {
                            // 常规倒计时
                            mViewModel.hintText.value =
                                TimeFormatter.format(live.next_live_time)
                            live.next_live_time--
                        }
                    } else if (accelerating) {
                        if (info.sjjsb_time > 0) {
                            accelerating = true
                            if (!mDatabind.lavTimeAcceleration.isAnimating) {
                                mDatabind.lavTimeAcceleration.playAnimation()
                                mDatabind.lavTimeAcceleration.visible()
                            }
                            info.sjjsb_time--
                            mDatabind.accelerateBtn.isEnabled = true
                        } else {
                            if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                                mDatabind.lavTimeAcceleration.cancelAnimation()
                                mDatabind.lavTimeAcceleration.gone()
                            }
                            accelerating = false
                            mDatabind.accelerateBtn.isEnabled = live.lives > 0
                        }
                        mViewModel.accelerating.value = false
                        // 刷新用户信息
                        refreshUserInfoIfPending()
                    }
                }
            }

            override fun onFinish() {}
        }.start()
    }

    private fun onRedPacket(bean: RedPackageBean) {
        if (isActivityInvalid()) return
        showCashPacketDialog(bean)
    }

    /**
     * A result of 1 with a queued level opens the lottery; any other case moves to the next
     * question.
     */
    private fun onTxDialogResult(result: Int) {
        if (pendingLevelDialog && result == 1) {
            pendingLevelDialog = false
            showLotteryDialog()
        } else {
            requestQuestion()
        }
    }

    private fun onErrorToast(fail: RequestFailModel) {
        ToastUtils2.showShort(fail.errMsg)
    }

    /**
     * Runs only with new positions, a valid activity and a lottery flag that is not false (null
     * counts as on). The list is copied because checkIdiomComplete can clear filledPositions while
     * this coroutine waits in delay. Cells scrolled off screen have no holder and are skipped, and
     * each animation is staggered by 80 ms.
     */
    private fun completeAnim() {
        if (filledPositions.isNotEmpty() &&
            !isActivityInvalid() &&
            mViewModel.cjEnabled.value != false
        ) {
            lifecycleScope.launch {
                val copy = CopyOnWriteArrayList(filledPositions)
                for (pos in copy) {
                    try {
                        val holder =
                            mDatabind.rewardRecycler.findViewHolderForAdapterPosition(pos) as BaseViewHolder?
                        if (holder != null) {
                            AnimHelper.play(
                                holder.getView<ImageView>(R.id.animIv), mDatabind.luckyPackIv,
                                activity, mDatabind.rewardSparkle, 1
                            )
                            showLuckyPackAnim()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    delay(80)
                }
            }
        }
    }

    /**
     * After an ad pass, toasts the progress gained and what is left; gqNum 3 with distanceGk 10
     * reports 7 more levels.
     */
    private fun onAnswerResultReceived(bean: AnswerResultBean) {
        if (afterAdReward && pageBean?.cgInfo != null && pageBean?.questions != null) {
            val adReward = pageBean!!.cgInfo!!.adReward
            showRewardToast(
                "恭喜闯关进度+${adReward?.gqNum ?: 0}\n再过${
                    pageBean!!.cgInfo!!.distanceGk - (adReward?.gqNum ?: 0)
                }关即得${pageBean!!.cgInfo!!.cashMoney}元"
            )
        }
        onAnswerResult(bean)
    }

    /**
     * 显示成语补字view
     */
    private fun showIdiomView(bean: QuestionsBean) {
        idiomCharsList = bean.idiom

        lifecycleScope.launch {
            if (idiomCharsList.isNullOrEmpty()) return@launch

            val totalGrids = 9 * 9
            var selectGridId: Int
            if (gridList.isEmpty()) {
                repeat(totalGrids) {
                    val gridsBean = IdiomCharsBean.GridsBean(-1)
                    gridList.add(gridsBean)
                }
            } else {
                gridList.forEach { it.resetBean() }
            }

            val isDisable = pageBean?.cgInfo?.is_disable == true
            val isDisableWarning = isDisable && !pageBean?.cgInfo?.disable_msg.isNullOrEmpty()

            selectGridId = -1
            for (item in idiomCharsList!!) {
                val chars = item.chars
                val oldGrids = item.grids
                if (!oldGrids.isNullOrEmpty() && chars != null && oldGrids.size == chars.size) {
                    for ((index, oldItem) in oldGrids.withIndex()) {
                        when (oldItem.isSpace) {
                            true -> {
                                oldItem.rightKey = chars[index]
                                oldItem.idiom = ""
                                // 选中第一个空位所在的格子
                                if (selectGridId == -1 || oldItem.id == selectGridId) {
                                    selectGridId = oldItem.id
                                    oldItem.isSelect = true
                                    selectedGrid = oldItem
                                }
                            }

                            else -> {
                                oldItem.idiom = chars[index]
                            }
                        }
                        oldItem.setDisIdiom(isDisableWarning)
                        gridList[oldItem.id] = oldItem
                    }
                }
            }

            withContext(Dispatchers.Main) {
                answerIdiomAdapter.setList(gridList)
                if (isDisableWarning) ToastUtils2.showLong(pageBean?.cgInfo?.disable_msg.orEmpty())
            }
        }
    }

    /**
     * Skipped during party time and limited by NetworkUtils.isFast with a 1000 ms key. The dialog
     * instance is reused, and its listener is set again on each call so results reach
     * onTxDialogResult.
     */
    private fun showTxDialog() {
        if (isActivityInvalid() || fastPassLocked) return
        if (!NetworkUtils.isFast("showWithdrawPack", 1000)) return

        if (txTaskDialog == null) {
            txTaskDialog = PassTxTaskDialogFragment.newInstance()
        }
        txTaskDialog?.run {
            setTxResultListener { onTxDialogResult(it) }
            if (!isShown) showWithFlag(this@AnswerQYFragment.childFragmentManager, "PassTxTaskDialogFragment", true)
        }
        EventTracker.track(
            AppContext.app, "cashout-popup",
            "cashout-popup-show",
            "闯关提现弹窗展示次数"
        )
    }

    private fun onRedPacketReceived(bean: RedPackageBean) {
        if (isActivityInvalid()) return
        onRedPacket(bean)
    }

    private fun onQuestionLoaded(bean: QuestionIdiomBean?) {
        mDatabind.loadingView.visibility = View.GONE
        mDatabind.statusView.showContent()
        applyPageBean(bean)
    }

    /** 标记正确按键，用于答题引导 */
    fun showAnswerTipsGuide() {
        if (!AdConfig.isEnabled(52)) {
            showTxLevelDialog()
            return
        }
        val isShown = SpUtils.getBoolean("KEY_ANSWER_GUIDE_2", false)
        if (isShown || isActivityInvalid()) return
        val lives = pageBean?.live?.lives ?: 0
        if (lives <= 0) return
        lifecycleScope.launch {
            if (keyList.isEmpty()) return@launch
            var index = 0
            for (keyItem in keyList) {
                if (selectedGrid?.rightKey == keyItem.answer_str) {
                    keyItem.isShowGuide = true
                    break
                }
                index++
            }
            // 把提示的按键换到第三个位置
            if (index == 0 || index == 1) {
                if (keyList.size > 2) Collections.swap(
                    keyList, index,
                    2
                )
            }
            withContext(Dispatchers.Main) {
                answerIdiomKeyAdapter.setList(keyList)
            }
        }
    }

    val isCanExit: Boolean get() = exitAllowed

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showTxLevelDialog() {
        val date = AdConfig.getCurrentDate()
        SpUtils.putString("KEY_SHOW_ANSWER_LEVEL", date)
        val txRule = pageBean?.cgInfo?.gkList ?: return
        val unwith = txRule.filterTo(mutableListOf()) { it.withdraMsg.isNullOrEmpty().not() }
        val complete = txRule.filterTo(mutableListOf()) { it.gkStatus == 2 }
        if (unwith.isEmpty() || complete.isEmpty()) return
        unwith[0].currentGk = complete[0].gkNum

        if (activity == null) return
        val builder = newPopupBuilder()
        builder.popupWidth(DensityUtils.getScreenWidth(activity))
        val view = AnswerTxLevelDialog(activity!!, unwith[0]) { showAnswerTipsGuide() }
        builder.asCustom(view)
        view.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSignDialog(list: List<AnswerSignInBean.Result.Daily_gold>) {
        if (activity == null) return
        val xPopup = newPopupBuilder()
        val screenWidth = DensityUtils.getScreenWidth(context)

        xPopup.popupWidth(screenWidth)
        val view =
            AnswerQYSignInDialog(activity!!, list) { type, day ->
                if (type == "0") {
                    val isLife0 = (pageBean?.live?.lives ?: 0) <= 0
                    if (isLife0) {
                        mDatabind.root.postDelayed({
                            if (isActivityInvalid()) return@postDelayed
                            showLookAdGuide()
                        }, 200)
                    }
                } else {
                    mViewModel.requestAnswerSignIn(type, day)
                }
            }
        xPopup.asCustom(view)
        view.show()
    }

    /**
     * Observed on liveError; clears submitPending so submitAnswer can be tried again.
     */
    private fun onSignFail(fail: RequestFailModel) {
        submitPending = false
        ToastHelper.show(fail.errMsg)
    }

    /**
     * Second link of the guide chain, shown once per install when daily skips remain and no
     * cooldown runs; adDaysTv is hidden while the highlight is up. In other cases it posts
     * showCjGuide after 200 ms, unless another guide is visible.
     */
    private fun showLookAdGuide() {
        if (guideShown) return
        if (!isActivityInvalid() && !SpUtils.getBoolean("KEY_AL_PAGE_GUIDE_2", false)) {
            val days = pageBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0
            if (days > 0) {
                val cd = pageBean?.cgInfo?.adReward?.cgLookSkipCd ?: 0
                if (cd <= 0) {
                    guideShown = true
                    SpUtils.putBoolean("KEY_AL_PAGE_GUIDE_2", true)
                    val builder = GuideBuilder().apply {
                        setTargetView(mDatabind.adPassBtn)
                        setAlpha(180)
                        setHighTargetCorner(DpUtils.dpToPx(10).toInt())
                        setHighTargetPaddingLeft(DpUtils.dpToPx(9).toInt())
                        setHighTargetPaddingRight(DpUtils.dpToPx(9).toInt())
                        setHighTargetPaddingTop(DpUtils.dpToPx(3).toInt())
                        setHighTargetPaddingBottom(DpUtils.dpToPx(3).toInt())
                        setOutsideTouchable(true)
                        setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                            override fun onDismiss() {
                                guideShown = false
                                mDatabind.adDaysTv.visibility = View.VISIBLE
                            }

                            override fun onShown() {
                                mDatabind.adDaysTv.visibility = View.INVISIBLE
                            }

                            override fun ᎀ() {}

                            override fun ᨒ() {}
                        })
                        addComponent(GuideDarkOverlay())
                    }
                    builder.createGuide().show(activity)
                    return
                }
            }
        }
        mDatabind.root.postDelayed({
            if (isActivityInvalid()) return@postDelayed
            showCjGuide()
        }, 200)
    }

    /**
     * A page without questions toasts and goes back. pageBean must be set before the view updates
     * that read it; the grid is built before the keys, and startCountDown comes last and does
     * nothing after the first page.
     */
    private fun applyPageBean(bean: QuestionIdiomBean?) {
        if (isActivityInvalid()) return
        if (bean?.questions == null) {
            ToastUtils2.showLong("获取题目失败！")
            backPress()
            return
        }
        pageBean = bean
        updateLiveViews()
        showIdiomView(bean.questions!!)
        showKeyView(bean.questions)
        checkEnterWinAd()
        updateLevelProgress()
        checkWithdrawAtStart()
        startCountDown()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showCashPacketDialog(bean: RedPackageBean) {
        if (activity == null) return
        val xPopupBuild = newPopupBuilder()
        val screenWidth = DensityUtils.getScreenWidth(context)

        xPopupBuild.popupWidth(screenWidth - DpUtils.dpToPxInt(40))

        val view = AnswerCashPacketDialog(
            activity!!,
            bean
        ) { requestQuestion() }
        xPopupBuild.asCustom(view)
        view.show()
    }

    private fun showStatusContent() {
        mDatabind.loadingView.visibility = View.VISIBLE
    }

    /**
     * With AdConfig.isEnabled(58) on and a value stored under KEY_ENTER_WIN_ANSWER, the ad is
     * skipped and the tips guide shown directly. Otherwise an ad is shown, the guide follows its
     * close or reward, and today's date is stored.
     */
    private fun checkEnterWinAd() {
        if (AdConfig.isEnabled(58) && !TextUtils.isEmpty(
                SpUtils.getString(
                    "KEY_ENTER_WIN_ANSWER", ""
                )
            )
        ) {
            mDatabind.keyRecycler.post { showAnswerTipsGuide() }
        } else {
            val adManager = AdManager.getInstance(activity)
            adManager.setCallback(object : AdCloseListener {
                override fun onAdClose() {
                    mDatabind.keyRecycler.post { showAnswerTipsGuide() }
                }

                override fun onAdReward() {
                    mDatabind.keyRecycler.post { showAnswerTipsGuide() }
                }

                override fun onAdShow() {}
            })
            adManager.show(activity, 10017)

            // 存储当前日期
            val date = AdConfig.getCurrentDate()
            SpUtils.putString("KEY_ENTER_WIN_ANSWER", date)
        }
    }

    private fun onOpenNotifyFail(fail: RequestFailModel) {
        lastQuestionNum = -1
        ToastUtils2.showWarn(fail.errMsg)
    }

    /**
     * busy follows the remaining fast-pass count; with passes left, the count is shown and the
     * fast-pass guide is offered after 500 ms.
     */
    private fun showFastPass() {
        val cg = pageBean?.cgInfo ?: return
        when {
            cg.fastNum <= 0 -> mViewModel.busy.value = false
            else -> {
                mViewModel.busy.value = true
                mViewModel.passLevel.value = cg.fastNum.toString()
                // 延迟展示快速通关引导
                lifecycleScope.launch {
                    delay(500)
                    showFastPassGuide()
                }
            }
        }
    }

    /** 加载并展示广告 */
    private fun showAdPass(eventId: Int) {
        val presenter = AdPresenter.get(activity)
        if (presenter != null) {
            presenter.loadAd(eventId, "", "")
            presenter.setListener(null)
            presenter.show(5000, activity)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showKeyView(bean: QuestionsBean?) {
        val answerStr = bean?.answer_str
        if (answerStr.isNullOrEmpty()) return

        keyList.clear()
        lifecycleScope.launch {
            answerStr.mapTo(keyList) { AnswerKeyBean(it) }
            answerIdiomKeyAdapter.setList(keyList)
        }
    }

    /** 快速通关成功后自动填入剩余空格 */
    @SuppressLint("NotifyDataSetChanged")
    private fun autoFillEmptyGrids() {
        submitPending = false
        gridList.filter { it.isSpace && it.idiom.isNullOrEmpty() }.forEach { grid ->
            keyList.find { it.isKeyEnable && it.answer_str == grid.rightKey }?.run {
                isAutoClick = true
                isHide = true
                isKeyEnable = false
                id = grid.id
                grid.idiom = answer_str
                grid.isSelect = false
                fillIdiomGrid(grid)
            }
        }
        answerIdiomAdapter.notifyDataSetChanged()
        answerIdiomKeyAdapter.notifyDataSetChanged()
        checkIdiomComplete()
    }

    private fun onLiveError(model: RequestFailModel) {
        ToastUtils2.showShort(model.errMsg)
    }

    /**
     * Decrements the fast-pass count locally instead of waiting for a reload, then fills the
     * board.
     */
    private fun onFastAdResult(model: BaseRequestModel?) {
        if (isActivityInvalid()) return
        pageBean?.cgInfo?.let {
            it.fastNum--
            showFastPass()
        }
        if (keyList.isNotEmpty()) {
            lifecycleScope.launch { autoFillEmptyGrids() }
        }
    }

    private fun onSignInList(result: AnswerSignInBean.Result?) {
        if (isActivityInvalid() || result == null) return
        // An already finished sign-in list shows no dialog.
        if (result.signed_finish == true) return
        showSignDialog(result.daily_gold)
    }

    /**
     * Every LiveData result from the view model is routed to one handler; error sources arrive
     * nullable and are skipped when null.
     */
    override fun createObserver() {
        mViewModel.openNotifyResult.observe(this) { onBackRequest(it) }
        mViewModel.answerBack.observe(this) { onAnswerBack(it) }
        mViewModel.questionIdiom.observe(this) { onQuestionLoaded(it) }
        mViewModel.pageError.observe(this) { onRefreshFail(it) }
        mViewModel.liveBean.observe(this) { onEnergyAdded(it) }
        mViewModel.idiomError.observe(this) { it?.let(::onLiveError) }
        mViewModel.redPackage.observe(this) { it?.let(::onRedPacketReceived) }
        mViewModel.signInError.observe(this) { it?.let(::onErrorToast) }
        mViewModel.userInfoBean.observe(this) { onUserInfoUpdate(it) }
        mViewModel.answerResult.observe(this) { it?.let(::onAnswerResultReceived) }
        mViewModel.openNotifyError.observe(this) { it?.let(::onOpenNotifyFail) }
        mViewModel.fastAdResult.observe(this) { onFastAdResult(it) }
        mViewModel.liveError.observe(this) { it?.let(::onSignFail) }
        mViewModel.signInList.observe(this) { onSignInList(it) }
        mViewModel.signInResult.observe(this) { onSignInResult(it) }
        mViewModel.dailyTask.observe(this) { onDailyTask(it) }
    }

    override fun initData() {
        requestQuestion()
    }

    /**
     * The result launcher has to be registered here, before the fragment starts, as the Activity
     * Result API requires. Change animations are turned off on the grid so the frequent
     * notifyDataSetChanged calls do not cross-fade cells.
     */
    override fun initView(savedInstanceState: Bundle?) {
        activity?.run {
            StatusBarHelper.setTranslucent(this)
            WindowInsetsHelper.applyTopPadding(
                mDatabind.flTranslucent,
                StatusBarHelper.getStatusBarHeight(this)
            )
        }
        mDatabind.lifecycleOwner = this
        mDatabind.viewModel = mViewModel
        mDatabind.click = this

        lotteryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { requestQuestion() }

        mDatabind.statusView.setOnRefreshListener {
            requestQuestion()
        }

        (mDatabind.rewardRecycler.itemAnimator as DefaultItemAnimator?)?.supportsChangeAnimations =
            false
        mDatabind.levelRecycler.adapter = answerLevelAdapter
        mDatabind.rewardRecycler.adapter = answerIdiomAdapter
        mDatabind.keyRecycler.adapter = answerIdiomKeyAdapter

        initIdiomAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_answer_qy
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Loads the next question when the lottery dialog closes with a result, which completes the
     * path onAnswerResult left open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseDialogFragmentEvent(event: DialogCloseEvent?) {
        if (isActivityInvalid()) return
        if (event != null && event.tag == NineLotteryFragment.getTag() && event.result != null) {
            requestQuestion()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseLotteryDialogNoADEvent(event: LotteryCloseEvent?) {
        if (isActivityInvalid()) return
        if (event == null || event.status != true) return
        val closeQuanPinNum = pageBean?.close_quan_pin_num ?: -1
        val closeChaPingNum = pageBean?.close_cha_ping_num ?: -1
        LogUtils.log("抽提现广告111", "$closeQuanPinNum  $closeChaPingNum")
        if (closeQuanPinNum == -1 && closeChaPingNum == -1) {
            var num = SpUtils.getInt("KEY_CLOSE_NINE_LOTTERY_DIALOG_COUNT", 0)
            if (num > 4 || lastCloseQuan != -1 || lastCloseCha != -1) {
                num = 0
                lastCloseQuan = -1
                lastCloseCha = -1
            }
            num++
            LogUtils.log("抽提现广告3333", "$closeQuanPinNum  $closeChaPingNum  $num")
            when (num) {
                3 -> {
                    if (activity == null) return
                    val presenter =
                        FullScreenPresenter.PROVIDER.get(activity!!) as FullScreenPresenter
                    presenter.showFull(1015, activity!!)
                }

                4 -> {
                    if (activity == null) return
                    val presenter =
                        InterFullSinglePresenter.PROVIDER.get(activity!!) as InterFullSinglePresenter
                    presenter.show(1015, activity!!)
                }
            }
            SpUtils.putInt("KEY_CLOSE_NINE_LOTTERY_DIALOG_COUNT", (if (num == 4) 0 else num))
        } else {
            val maxNum = Math.max(closeQuanPinNum, closeChaPingNum)
            var num = SpUtils.getInt("KEY_CLOSE_NINE_LOTTERY_DIALOG_COUNT", 0)
            if (num > maxNum || (closeQuanPinNum != lastCloseQuan) || (closeChaPingNum != lastCloseCha)) {
                num = 0
            }
            num++
            LogUtils.log("抽提现广告222", "$closeQuanPinNum  $closeChaPingNum  $num")
            lastCloseQuan = closeQuanPinNum
            lastCloseCha = closeChaPingNum
            if (num == closeQuanPinNum) {
                if (activity == null) return
                val presenter =
                    FullScreenPresenter.PROVIDER.get(activity!!) as FullScreenPresenter
                presenter.showFull(1015, activity!!)
            } else if (num == closeChaPingNum) {
                if (activity == null) return
                val presenter =
                    InterFullSinglePresenter.PROVIDER.get(activity!!) as InterFullSinglePresenter
                presenter.show(1015, activity!!)
            }
            SpUtils.putInt("KEY_CLOSE_NINE_LOTTERY_DIALOG_COUNT", (if (num == maxNum) 0 else num))
        }
    }

    /**
     * Only events of type 5000 are handled. The ad-pass code marks afterAdReward and submits with
     * daiAnswerId 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (isActivityInvalid()) return
        if (event == null || event.type != 5000) return
        when (event.value) {
            EventCodes.ADD_LIFE -> {
                mViewModel.requestAddLife()
            }

            EventCodes.PASS_RED -> {
                requestPassRedIfPending()
            }

            EventCodes.AD_PASS -> {
                LogUtils.log("看免3关视频了", "")
                afterAdReward = true
                requestAnswer(1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, which also cancels the countdown.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
        AdCacheCleaner.release()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AdCacheCleaner.resume()
    }

    /**
     * Needs no party time, no request in flight, at least one empty blank and a positive life
     * count; the fastAdPass result comes back through onFastAdResult, which fills the board.
     */
    fun submitAnswer() {
        if (fastPassLocked) {
            ToastHelper.show("待派对时间结束后生效")
            return
        }
        val empty = gridList.filter { it.isSpace && it.idiom.isNullOrEmpty() }
        if (!submitPending && empty.isNotEmpty()) {
            val live = pageBean?.live ?: return
            when {
                live.lives <= 0 && !fastPassLocked -> {
                    submitPending = false
                    ToastUtils2.showWarn("能量值不足!")
                }

                else -> {
                    submitPending = true
                    mViewModel.fastAdPass()
                }
            }
        }
    }

    fun showIdiomGuide() {
        if (!NetworkUtils.isFast("clickHowAnswer", 1000)) return
        // The guide dialog instance is created once and reused.
        if (idiomGuide == null) idiomGuide = IdiomGuideDialogFragment.newInstance()
        idiomGuide?.show(childFragmentManager, dialogTag)
    }

    fun onAgainAnswer() {
        if (NetworkUtils.isFast("clickAgainAnswer", 1000)) {
            requestQuestion()
        }
    }

    /**
     * Before closePage, party time opens the retain dialog and otherwise the server is asked
     * whether to show the retention popup; after closePage, it closes directly.
     */
    fun onBackClick() {
        when {
            exitAllowed -> {
                when {
                    fastPassLocked -> showPdRetainDialog()
                    else -> mViewModel.requestAnswerBack()
                }
            }

            else -> closePage()
        }
    }

    fun onLoadAgainClick() {
        if (NetworkUtils.isFast("clickLoadAgain", 1000)) requestQuestion()
    }

    /**
     * Scales from 1.0 to 1.1 around the centre, and CycleInterpolator(1) brings it back within
     * each 200 ms run; repeatCount 3 gives 4 runs, about 800 ms.
     */
    fun playScaleAnim(view: View) {
        if (scaleAnim == null) {
            scaleAnim = ScaleAnimation(
                1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
        }
        scaleAnim?.run {
            interpolator = CycleInterpolator(1f)
            repeatCount = 3
            duration = 200
            view.startAnimation(this)
        }
    }

    fun backPress() {
        try {
            activity?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showSignList() {
        if (!NetworkUtils.isFast("showSignDialog", 1000)) return
        mViewModel.requestAnswerSignInList()
    }

    /**
     * Cooldown and daily count come from pageBean, which the countdown keeps current. Clicks are
     * limited by a 5000 ms key, and each ad-pass click is counted and reported in the 1, 2,
     * 3-or-more buckets.
     */
    fun onFastPassClick() {
        val skipCd = pageBean?.cgInfo?.adReward?.cgLookSkipCd ?: 0
        if (skipCd > 0) {
            ToastUtils2.showWarn("冷却中，请稍候")
            return
        }
        val skipDay = pageBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0
        if (skipDay <= 0) {
            ToastUtils2.showWarn("今日机会已用完")
            return
        }

        if (NetworkUtils.isFast("clickAdPass", 5000)) {
            showAdPass(EventCodes.AD_PASS)
            var num = SpUtils.getInt("KEY_CLICK_WIN_ANSWER_AD_FREE_PASS_COUNT", 0)
            num += 1
            EventTracker.track(
                AppContext.app,
                "1000yuan-answerpage",
                "ad-button-click",
                if (num == 1) "1次" else if (num == 2) "2次" else "3次及以上"
            )
            SpUtils.putInt("KEY_CLICK_WIN_ANSWER_AD_FREE_PASS_COUNT", num)
        }
    }

    /**
     * Reads level_rate_start before the delays; pulses the lucky pack after 750 ms, then advances
     * the progress bar 100 ms later.
     */
    private fun showLuckyPackAnim() {
        if (luckyPackStarted) return
        luckyPackStarted = true

        lifecycleScope.launch {
            val ratio = pageBean?.level_rate_start ?: 0
            delay(750)
            if (!isActivityInvalid()) {
                playScaleAnim(mDatabind.luckyPackIv)
                AdCacheCleaner.start()
            }
            delay(100)
            updateIdiomProgress(ratio)
        }
    }

    /**
     * Stands outside the guide chain and is shown once per install; dismissing it simulates a tap
     * on fastPassIv.
     */
    private fun showFastPassGuide() {
        if (guideShown) return
        if (isActivityInvalid()) return

        val shown = SpUtils.getBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false)
        if (!shown) {
            guideShown = true
            SpUtils.putBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", true)
            val builder = GuideBuilder().apply {
                setTargetView(mDatabind.fastPassIv)
                setAlpha(180)
                setHighTargetCorner(DpUtils.dpToPx(15).toInt())
                setHighTargetPaddingLeft(DpUtils.dpToPx(12).toInt())
                setHighTargetPaddingRight(DpUtils.dpToPx(9).toInt())
                setHighTargetPaddingTop(DpUtils.dpToPx(8).toInt())
                setHighTargetPaddingBottom(DpUtils.dpToPx(8).toInt())
                setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onDismiss() {
                        mDatabind.fastPassIv.performClick()
                        guideShown = false
                    }

                    override fun onShown() {}

                    override fun ᎀ() {}

                    override fun ᨒ() {}
                })
                addComponent(FastPassOverlay())
            }
            builder.createGuide().show(activity)
        }
    }

    /**
     * Keeps a single selection: every cell gets isShowAnim, and only the matching cell is selected
     * and becomes selectedGrid.
     */
    private fun markSelectedGrid(gridId: Int) {
        for (item in gridList) {
            item.isShowAnim = true
            if (item.id == gridId) {
                item.isSelect = true
                selectedGrid = item
            } else {
                item.isSelect = false
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showInterAd(adId: Int? = 1015) {
        if (activity == null) return
        val presenter =
            InterFullSinglePresenter.PROVIDER.get(activity!!) as InterFullSinglePresenter
        presenter.showInter(adId!!, {
            mViewModel.getUserInfo()
        }, activity!!)
    }

    private fun finishWithSuccess() {
        // Sets the shared app view model's dialogShown before closing.
        getAppViewModel().dialogShown.value = true
        closePage()
    }

    private fun requestQuestion() {
        mViewModel.requestQuestionIdiom()
    }

    /**
     * Returns true only when the dialog was shown, telling onAnswerResult to hold off on the next
     * question until the dialog's close event.
     */
    private fun showLotteryDialog(): Boolean {
        pageBean?.questions ?: return false
        EventTracker.track(
            AppContext.app, "cg-cash-raffle", "lottery-popup-show",
            "抽提现弹窗"
        )
        NineLotteryFragment.newInstance(1).showDialog(activity?.supportFragmentManager)
        return true
    }
}

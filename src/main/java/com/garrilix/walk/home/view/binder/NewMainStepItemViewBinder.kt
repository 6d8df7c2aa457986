/*
 * Fills the home screen's top header row in a MultiType list: nickname, step count, gold, money
 * text, a flipping carousel of promoted apps, a reward-step button and three task slots.
 * onBindViewHolder sets the views and calls bindTasks, which copies up to three task beans into
 * the holder and styles each slot. Clicks on the holder's views then post EventBus events, open
 * dialogs or start activities, based on those beans. While attached, a holder listens on EventBus
 * so a guide touch can replay a click on the slot holding the "lmkhb" task. Detaching sets
 * pendingBind, so the next attach binds again with the holder's last data.
 */
package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.DataUpdateEvent
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeListCornersEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.JumpAppDataBean
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.SignedEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AppLauncher
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.utils.RomUtils
import com.garrilix.common.utils.ToastUtils2
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemAppFlowBinding
import com.garrilix.walk.databinding.NewHomeMainStepTopLayoutBinding
import com.garrilix.walk.guide.GuideFingerHelper
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.utils.NetworkChecker
import com.garrilix.walk.utils.TimeFormatUtils
import me.drakeet.multitype.ItemViewBinder
import me.hgj.jetpackmvvm.ext.util.toHtml
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApkDownloader
import unnamed.AdConfig
import unnamed.AppConfig
import unnamed.BindingAdapters
import unnamed.EventTracker
import unnamed.FlowTopListener
import unnamed.GoldCallback
import unnamed.HandlerUtils
import unnamed.ImageLoader
import unnamed.LogUtils2
import unnamed.TrackManager
import unnamed.UserManager
import unnamed.DelayedTask

/**
 * mActivity supplies the inflater for carousel rows, the host for dialogs and the context for the
 * downloader; mFlowTopListener is handed to each holder on every bind.
 */
class NewMainStepItemViewBinder(private val mActivity: Activity,
                                private val mFlowTopListener: FlowTopListener
) :
    ItemViewBinder<NewHomeMainUserInfo, NewMainStepItemViewBinder.ViewHolder>() {

    /**
     * Holds the last ApkDownloader from startDownload; onAppItemClick checks it so a second
     * download is refused while one is running.
     */
    private var downloader: ApkDownloader? = null
    /**
     * Set by any detach and consumed by the next attach; it is one flag on the binder, not one per
     * holder.
     */
    private var pendingBind = false
    /**
     * Remember the last Lottie and image URLs so a rebind with the same URL does not load them
     * again; starting empty means the first non-empty URL always loads.
     */
    private var lastZipUrl: String = ""
    private var lastBtnUrl: String = ""

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(NewHomeMainStepTopLayoutBinding.inflate(inflater, parent, false), mActivity)

    override fun onBindViewHolder(holder: ViewHolder, userInfo: NewHomeMainUserInfo) {
        LogUtils2.log("MainFlowTopItemViewBinder", "onBindViewHolder  ")
        // Returns before touching any view when the payload is null, so the row keeps whatever it
        // showed before.
        val data = userInfo.data ?: return
        holder.binding.uidTv.text = UserManager.getInstance().getNickname()
        holder.binding.stepCountTv.text = "${userInfo.getStepSum()}"
        holder.listener = mFlowTopListener
        holder.userInfo = userInfo

        if (data.isShow_lmkhb_tx) {
            holder.binding.moneyWithdrawLay.visible()
        } else {
            holder.binding.moneyWithdrawLay.gone()
        }

        val jumpAppDataList = userInfo.getData()?.jump_app_data
        val layoutInflater = mActivity.layoutInflater
        // Flipping is stopped before the children are rebuilt so the flipper does not advance
        // while rows are removed and added.
        holder.binding.vfAppFlow.stopFlipping()
        if (jumpAppDataList == null || jumpAppDataList.size <= 0) {
            holder.binding.clMain.gone()
        } else {
            // Rows are rebuilt from the current list on each bind; without this clear, every
            // rebind would append duplicates.
            holder.binding.vfAppFlow.removeAllViews()
            jumpAppDataList.forEach { bean ->
                val b = ItemAppFlowBinding.inflate(layoutInflater).apply {
                    // logoUrl is typed Any so it can hold either the logo URL string or the
                    // drawable resource id used as a fallback.
                    var logoUrl: Any? = bean.logo
                    var desc = bean.desc
                    var btnText = bean.btn_text
                    if (TextUtils.isEmpty(bean.logo)) logoUrl = R.drawable.bg_pic_default
                    ImageLoader.loadRounded(AppContext.application, logoUrl, logoImage, 5f)
                    if (TextUtils.isEmpty(desc)) desc = "暂无描述"
                    descriptionText.text = desc
                    if (TextUtils.isEmpty(btnText)) btnText = "去下载"
                    downloadText.text = btnText

                    // The row's root is passed along so an app that turns out to be installed can
                    // have its row removed from the flipper.
                    BindingAdapters.onClick(downloadText) {
                        onAppItemClick(holder, root, bean)
                    }
                }
                holder.binding.vfAppFlow.addView(b.root)
            }
            // Seconds are converted to milliseconds; a null app_lunbo_time gives 6 → 6000 ms, and
            // a value of 4 gives 4000 ms.
            holder.binding.vfAppFlow.flipInterval = (userInfo.data?.app_lunbo_time ?: 6) * 1000
            holder.binding.clMain.visible()
            // Only a carousel with two or more rows flips; a single row stays still.
            if (holder.binding.vfAppFlow.childCount > 1) {
                holder.binding.vfAppFlow.startFlipping()
            } else {
                holder.binding.vfAppFlow.stopFlipping()
            }
        }
        // Posted on every bind: true when the carousel is hidden because the list is null or
        // empty, false otherwise.
        EventBus.getDefault()
            .post(HomeListCornersEvent((jumpAppDataList == null || jumpAppDataList.size <= 0)))
        // A positive remaining count shows the animated button; zero or less shows the static
        // disabled image instead.
        if (userInfo.data.yundong_red_remain > 0) {
            runCatching {
                // A null URL is compared as "", and the animation is only reset when the URL
                // changes, so rebinds keep the running animation; runCatching keeps a loading
                // error from ending the bind.
                if (lastZipUrl != (userInfo.data.kspl100_zip_src?:"")) {
                    lastZipUrl = userInfo.data.kspl100_zip_src
                    holder.binding.rewardStepBtn.setFailureListener{
                      //防止闪退
                    }
                    holder.binding.rewardStepBtn.setAnimationFromUrl(lastZipUrl)
                    // INFINITE with REVERSE makes the animation play forward, then backward,
                    // without end.
                    holder.binding.rewardStepBtn.repeatCount = LottieDrawable.INFINITE
                    holder.binding.rewardStepBtn.repeatMode = LottieDrawable.REVERSE
                }
            }
            holder.binding.rewardStepBtn.visible()
            holder.binding.rewardStepBtnDisable.gone()
            // playAnimation runs on every bind in this branch, even when the URL did not change.
            holder.binding.rewardStepBtn.playAnimation()
        } else {
            // The animated button is cancelled and hidden first; the static image is then reloaded
            // through Glide only when its URL changes.
            holder.binding.rewardStepBtn.cancelAnimation()
            holder.binding.rewardStepBtn.gone()
            holder.binding.rewardStepBtnDisable.visible()
            runCatching {
                if (lastBtnUrl != (userInfo.data.kspl100_btn_src?:"")) {
                    lastBtnUrl = userInfo.data.kspl100_btn_src
                    Glide.with(AppContext.application).load(lastBtnUrl)
                        .into(holder.binding.rewardStepBtnDisable)
                }
            }
        }
        holder.setGold( data.gold)
        // toHtml may throw on the given text; in that case the raw money_text is shown as it is.
        runCatching {
            holder.binding.tvMoney.text = (data.money_text  ?: "").toHtml()
        }.onFailure {
            holder.binding.tvMoney.text = data.money_text
        }
        // The amount is truncated to Int and the text is only rewritten when that value changes,
        // e.g. 12.7 shows 12; any value of zero or less shows 0.
        if (data.xjhb_money > 0) {
            if (holder.xjhbMoney != data.xjhb_money.toInt()) {
                holder.xjhbMoney = data.xjhb_money.toInt()
                holder.binding.tvXjhbMoney.text = holder.xjhbMoney.toString()
            }
        } else {
            holder.xjhbMoney = 0
            holder.binding.tvXjhbMoney.text = holder.xjhbMoney.toString()
        }

        // The ad is only requested while the network is connected; concatenating with "" turns the
        // id into a String.
        if (NetworkUtils.isConnected()) {
            holder.binding.taAd.loadAd("" + AdConfig.HOME_AD_ID, "首页支付宝sdk")
        }

        // bindTasks must run first, because the lmkhb lookup below reads the taskBeans it fills.
        bindTasks(holder, userInfo)

        // Records which of the three slots holds the "lmkhb" task. If none does, the index is
        // reset to -1.
        lmkhbIndex = -1
        // When several slots hold "lmkhb", the last index wins, because the loop keeps
        // overwriting.
        holder.taskBeans.forEachIndexed { index, bean ->
            if (bean?.type == "lmkhb") {
                lmkhbIndex = index
            }
        }

        holder.setRedTimeFlag(data.yundong_red_time <= 1)


        // 新手引导手指
        val guide = GuideFingerHelper
        // The finger guide is marked ready when a current guide task exists and no task list came
        // with the data, or when that task's type is 0 or 1.
        if (guide.getCurrentTask() != null && userInfo.taskBeanList == null) {
            guide.setReady(true)
        }
        if (guide.getCurrentTask()?.type == 0) {
            guide.setReady(true)
        }else if(guide.getCurrentTask()?.type == 1){
            guide.setReady(true)
        }

        // Once the head tasks are loaded, every bind posts DataUpdateEvent with type 1.
        if(userInfo.isHeadTaskLoaded) {
            EventBus.getDefault().post(DataUpdateEvent(1, "",null))
        }
    }


    /**
     * Checks run in order: an installed app is opened and its row removed; otherwise a matching
     * vendor ROM with its online flag set hands off to AppLauncher; otherwise a download is
     * offered, but only if the activity is alive, no download is running and the network is
     * available.
     */
    private fun onAppItemClick(holder: ViewHolder, view: View, bean: JumpAppDataBean) {
        val pkgName = bean.pkg_name ?: ""
        val downLink = bean.down_link ?: ""
        val ydAppID = bean.yd_app_id
        val isInstalled = AppUtils.isInstalled(pkgName)
        if (isInstalled) {
            holder.binding.vfAppFlow.removeView(view)
            // A missing yd_app_id is passed as 0.
            AppUtils.openApp(pkgName, ydAppID ?: 0)
            return
        }
        val rm = RomUtils
        // A null online flag counts as false, since each flag is compared with == true.
        if ((rm.isXiaomi() && bean.online_xiaomi == true) ||
            (rm.isHuawei() && bean.online_huawei == true) ||
            (rm.isOppo() && bean.online_oppo == true) ||
            (rm.isVivo() && bean.online_vivo == true)
        ) {
            AppLauncher.launch(mActivity, pkgName, downLink)
        } else {
            if (mActivity.isDestroyed) {
                return
            }
            // downloader stays null until the first startDownload, so the first click skips this
            // check.
            if (downloader != null && downloader!!.isDownloading()) {
                ToastHelper.show("请等待上个下载完成")
            } else if (!NetworkChecker.isAvailable(mActivity)) {
                ToastHelper.show("当前网络不可用")
            } else {
                // The download only starts after the user confirms the dialog.
                DialogUtils.showConfirmDialog(mActivity, "确定下载该app?") { startDownload(bean) }
            }
        }
    }

    /**
     * An empty or null link stops with a toast. Otherwise an instance is fetched and stored in
     * downloader so later clicks can see its state; if it is already downloading, nothing happens.
     * If not, it is set up (fixed file name, link, no notification, description, icon) and
     * started.
     */
    private fun startDownload(bean: JumpAppDataBean) {
        if (TextUtils.isEmpty(bean.down_link)) {
            ToastHelper.show("下载链接为空！")
            return
        }
        downloader = ApkDownloader.getInstance(mActivity)
        if (downloader != null) {
            if (downloader!!.isDownloading()) {
                return
            }
            downloader!!.setFileName("AI智能扫描.apk")
            downloader!!.setUrl(bean.down_link)
            downloader!!.setShowNotification(false)
            downloader!!.setDescription(bean.desc)
            downloader!!.setIconRes(R.mipmap.ic_launcher)
            downloader!!.start()
        }


    }

    /**
     * Holds the per-row state that the binder fills, handles every click in the header, reacts to
     * gold results and registers with EventBus only while attached.
     */
    class ViewHolder(val binding: NewHomeMainStepTopLayoutBinding, mmActivity: Activity) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener,
        GoldCallback, View.OnAttachStateChangeListener {

        /**
         * Set again on every bind; used for sign-in, help and guide scheduling clicks.
         */
        var listener: FlowTopListener? = null
        private val activity = mmActivity
        private var signTask: HomeSignTask? = null
        /**
         * One TranslateAnimation created lazily in startHintAnimation and shared by all three task
         * slots of this holder.
         */
        var animation: Animation? = null
        /**
         * Last integer amount shown, so binds only rewrite the text when it changes.
         */
        var xjhbMoney = 0
        /**
         * Last bound payload, read by the re-bind on attach and by the reward-step click check.
         */
        var userInfo: NewHomeMainUserInfo? = null
        /**
         * Always three entries: 0 left-top, 1 left-bottom, 2 right-top, with null for an empty
         * slot. This order must match bindTasks, onClick and onGuideTouchEvent.
         */
        val taskBeans = mutableListOf<MainHeaderTaskBean?>(null, null, null)

        init {
            binding.withdrawTv.setOnClickListener(this)
            binding.withdrawMoneyTv.setOnClickListener(this)
            binding.stepClickView.setOnClickListener(this)
            binding.chbImg.setOnClickListener(this)
            binding.qdImg.setOnClickListener(this)
            binding.chargeImg.setOnClickListener(this)
            binding.taskLayLeftTop.setOnClickListener(this)
            binding.taskLayRightTop.setOnClickListener(this)
            binding.taskLayLeftBottom.setOnClickListener(this)
            binding.helpLay.setOnClickListener(this)
            // The attach listener drives the EventBus register and unregister below.
            itemView.addOnAttachStateChangeListener(this)

        }

        override fun onClick(v: View) {
            // Every click is ignored while the network is unavailable.
            if (!NetworkUtils.isNetworkAvailable()) {
                return
            }
            val context = itemView.context ?: return
            val vId = v.id
            if (vId == R.id.withdrawTv) { // 提现
                WithdrawFragment.getInstance()
                    .showDialog((activity as? HomeActivity)?.supportFragmentManager)
                TrackManager.trackEvent(
                    "withdraw-entrance-click",
                    "gold-entrance-click-usertype"
                )
                TrackManager.trackCount(
                    "withdraw-entrance-click",
                    "count-gold-entrance-click"
                )
            } else if (vId == R.id.withdrawMoneyTv) { //兑换现金
                EventBus.getDefault().post(MoneyWithDrawEvent())
                TrackManager.trackEvent(
                    "withdraw-entrance-click",
                    "redpacket-entrance-click-usertype"
                )
                TrackManager.trackCount(
                    "withdraw-entrance-click",
                    "count-redpacket-entrance-click"
                )
            } else if (vId == R.id.task_lay_left_top || vId == R.id.task_lay_left_bottom || vId == R.id.task_lay_right_top) {
                // Maps the clicked slot to its taskBeans index; it must stay in the same order as
                // the layouts in bindTasks.
                val i = when (vId) {
                    R.id.task_lay_left_top -> 0
                    R.id.task_lay_left_bottom -> 1
                    R.id.task_lay_right_top -> 2
                    else -> -1
                }
                // An unknown id (-1) or an empty slot yields null and the click is dropped.
                val bean = taskBeans.getOrNull(i) ?: return
                // times is the remaining cooldown in seconds; gold, lmkhb and choutixian are
                // blocked while it is positive, while bsjl and signed ignore it.
                val isRefreshed = bean.times <= 0
                when (bean.type) {
                    "gold" -> { // 点击金币入口触发这个事件
                        if (!isRefreshed) {
                            ToastUtils2.showToast("冷却中，请稍后再来!")
                            return
                        }

                        EventBus.getDefault().post(YunDongEvent(bean.task_id.toString(), false, YunDongEvent.POSITION_RED))
                        TrackManager.trackEvent("goldcoin-click", "goldcoin-click-usertype")
                        TrackManager.trackCount("goldcoin-click", "goldcoin-click-count")
                    }

                    "lmkhb" -> { // 红包倒计时结束时，点击入口触发这个事件
                        if (!isRefreshed) {
                            ToastUtils2.showToast("红包冷却中，请稍后再来!")
                            return
                        }
                        EventBus.getDefault()
                            .post(YunDongEvent(bean.task_id.toString(), false, YunDongEvent.POSITION_MONEY_RED))
                        TrackManager.trackCount(
                            "redpacket-click", if (AppConfig.config.userData.isOld) "redpacket-icon-old-click" else "redpacket-icon-new-click"
                        )
                        // Schedules guide step 0; a null isXjhb_record counts as false.
                        GuideFingerHelper.scheduleShow(0, listener?.getUserInfo()?.data?.isXjhb_record == true)
                    }


                    "bsjl" -> { // 计步奖励，点按钮触发这个事件
                        val taskId = bean.task_id.toString()
                        EventBus.getDefault().post(YunDongEvent(taskId, false, YunDongEvent.POSITION_STEP))
                        TrackManager.trackEvent(
                            "walkingreward-click",
                            "walkingreward-click-usertype"
                        )
                    }

                    "signed" -> { // 点签到信息，触发这个事件
                        EventBus.getDefault().post(SignedEvent())
                        GuideFingerHelper.scheduleShow(1, listener?.getUserInfo()?.data?.isXjhb_record == true)
                        TrackManager.trackEvent(
                            "homepage-signicon-click",
                            "signicon-click-usertype"
                        )
                    }

                    "choutixian" -> {  // 抽提现

                        if (!isRefreshed) {
                            ToastUtils2.showToast("冷却中，请稍后再来!")
                            return
                        }
                        TrackManager.trackCount("homepage-cash-raffle","cash-raffle-icon-click")

                           // The fragment manager is null when the host is not a HomeActivity.
                           NineLotteryFragment.newInstance().showDialog((activity as? HomeActivity)?.supportFragmentManager)
                            GuideFingerHelper.scheduleShow(1, listener?.getUserInfo()?.data?.isXjhb_record == true)

                        EventTracker.report(AppContext.application, "homepage-cash-raffle", "homepage-cash-raffle-show","抽提现特权弹窗")
                    }
                }
            } else if (vId == R.id.stepClickView) {
                // Null data counts as zero remaining uses, so the click only shows the toast.
                val isEnable = (userInfo?.data?.yundong_red_remain?:0) > 0
                if (isEnable) {
                    EventBus.getDefault().post(YunDongEvent("", false, YunDongEvent.POSITION_RANDOM_COIN))
                    TrackManager.trackEvent("entergroup-button-click", "entergroup-button-click-usertype")
                    TrackManager.trackCount("100yuan-button-click", "button-click-count")
                } else {
                    ToastUtils2.showToast("次数已用完，请明日再来!")
                }
            } else if (vId == R.id.chb_img) {
                // The two image entries open InnerSplashActivity with types 3 and 4 respectively.
                val intent = Intent(context, InnerSplashActivity::class.java).apply {
                    putExtra(InnerSplashActivity.EXTRA_TYPE, 3)
                }
                context.startActivity(intent)
            } else if (vId == R.id.qd_img) {
                listener?.onSignClick(signTask)
            } else if (vId == R.id.charge_img) {
                val intent = Intent(context, InnerSplashActivity::class.java).apply {
                    putExtra(InnerSplashActivity.EXTRA_TYPE, 4)
                }
                context.startActivity(intent)
            } else if(vId == binding.helpLay.id){
                listener?.onHelpClick()
            }
        }


        override fun onViewAttachedToWindow(v: View) {
            // The check avoids registering twice, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }

        /** 红包引导里点了红包（GuideTouchEvent 3）：同点红包入口 */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onGuideTouchEvent(event: GuideTouchEvent) {
            if (event.type == 3) {
                // The array uses the same slot order as taskBeans; an index of -1 gives null and
                // nothing is clicked. performClick goes through onClick, so the network and
                // cooldown checks still apply.
                arrayOf(binding.taskLayLeftTop, binding.taskLayLeftBottom, binding.taskLayRightTop).getOrNull(lmkhbIndex)?.performClick()
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            // guideGroupMap lives in the companion, so this clears the entries made for every
            // holder, not only this one.
            guideGroupMap.clear()
        }

        override fun onError(errMsg: String) {
            LogUtils2.log("MainFlowTopItemViewBinder", "errMsg = $errMsg")
        }



        fun setRedTimeFlag(lt: Boolean) {

        }


        fun setGold(gold: Int) {
            binding.userGoldTv.text = "" + gold
        }


        /**
         * 1200 ms after gold is granted, GetTaskListEvent is posted so the task list is fetched
         * again; errors are only logged.
         */
        override fun onSuccess(goldBean: GoldBean, msg: String) {
            HandlerUtils.postDelayed(object : DelayedTask() {
                override fun run() {
                    EventBus.getDefault().post(GetTaskListEvent())
                }
            }, 1200)
        }
    }

    /**
     * The shared guide map is cleared and rebuilt. The first three beans fill the slots: extra
     * beans are ignored and missing ones become null.
     */
    private fun bindTasks(holder: ViewHolder, info: NewHomeMainUserInfo) {
        guideGroupMap.clear()
        val taskBeanList = info.taskBeanList ?: emptyList()
        for (i in 0 until holder.taskBeans.size) {
            holder.taskBeans[i] = taskBeanList.getOrNull(i)
        }
        val layouts = arrayOf(
            holder.binding.taskLayLeftTop,
            holder.binding.taskLayLeftBottom,
            holder.binding.taskLayRightTop
        )
        val mTvTime = arrayOf(
            holder.binding.taskNameLeftTop,
            holder.binding.taskNameLeftBottom,
            holder.binding.taskNameRightTop
        )
        // Each child view is looked up inside its own slot layout, so the ids only need to be
        // unique within that slot.
        val mViewBg = arrayListOf(
            layouts[0].findViewById<View>(R.id.task_gold_left_top),
            layouts[1].findViewById<View>(R.id.task_gold_left_bottom),
            layouts[2].findViewById<View>(R.id.task_gold_right_top)
        )
        val mViewName = arrayListOf(
            layouts[0].findViewById<TextView>(R.id.task_gold_left_top_desc),
            layouts[1].findViewById<TextView>(R.id.task_gold_left_bottom_desc),
            layouts[2].findViewById<TextView>(R.id.task_gold_right_top_desc)
        )

        val guideLayout = arrayListOf<ViewGroup>(
            holder.binding.guideLeftTopLay,
            holder.binding.guideLeftBottomLay,
            holder.binding.guideRightTopLay
        )

        val mViewTag = arrayListOf(
            layouts[0].findViewById<View>(R.id.task_gold_left_top_tag),
            layouts[1].findViewById<View>(R.id.task_gold_left_bottom_tag),
            layouts[2].findViewById<View>(R.id.task_gold_right_top_tag)
        )

        for (i in 0 until holder.taskBeans.size) {
            val task = holder.taskBeans[i]
            val item = layouts.getOrNull(i)
            // An empty slot stops its animation and becomes INVISIBLE, which keeps its space in
            // the layout, unlike GONE.
            if (task == null) {
                clearViewAnimation(item)
                if (item?.visibility != View.INVISIBLE) {
                    item?.invisible()
                }
                continue
            }
            if (item?.visibility != View.VISIBLE) {
                item?.visible()
            }

            // Keys are task beans, so lookups depend on MainHeaderTaskBean's equality.
            guideGroupMap[task] = guideLayout[i]
            holder.taskBeans[i] = task
            layouts[i].visibility = View.VISIBLE
            // A slot whose cooldown has ended shows the task name; otherwise it shows a countdown,
            // e.g. times 90 is passed as 90000 ms to TimeFormatUtils.
            val isRefreshed = task.times <= 0
            mTvTime[i].text = if (isRefreshed) {
                task.name
            } else {
                TimeFormatUtils.format(task.times * 1000L)
            }
            // 设置prefix图片
            mViewBg[i].setBackgroundResource(
                when (task.type) {
                    "lmkhb" -> R.mipmap.ic_xuanfuhongbao_bg
                    "bsjl" -> R.mipmap.ic_xuanfujinbi_step_bg
                    "signed" -> R.mipmap.ic_home_sign_in
                    else -> R.mipmap.ic_xuanfujinbi_bg
                }
            )
            // The corner tag is only shown for lmkhb and signed, each with its own image.
            mViewTag[i].visibility = when (task.type) {
                "lmkhb" -> {
                    mViewTag[i].setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                    View.VISIBLE
                }
                "signed" -> {
                    mViewTag[i].setBackgroundResource(R.mipmap.ic_home_sign_tag)
                    View.VISIBLE
                }
                else -> {
                    View.INVISIBLE
                }
            }
            // Only bsjl shows its money text; other types clear the label so a recycled slot keeps
            // no old text.
            mViewName[i].text = if (task.type == "bsjl") {
                task.money ?: ""
            } else {
                ""
            }

            // Every filled slot gets the shared hint animation.
            startHintAnimation(holder, layouts[i])
        }
    }

    /**
     * A re-bind only happens after a detach. The flag is cleared before the null check, so a
     * holder that was never bound just drops it.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        LogUtils2.log("MainFlowTopItemViewBinder", "onViewAttachedToWindow  ")
        super.onViewAttachedToWindow(holder)
        val info: NewHomeMainUserInfo
        if (pendingBind) {
            pendingBind = false
            info = holder.userInfo ?: return
            onBindViewHolder(holder, info)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        pendingBind = true
    }

    companion object {
        /**
         * Shared by all binders and holders; maps each bound task bean to the guide overlay layout
         * of its slot.
         */
        val guideGroupMap = mutableMapOf<MainHeaderTaskBean, ViewGroup>()
        private fun clearViewAnimation(view: View?) {
            view?.clearAnimation()
        }

        // 红包任务(lmkhb)在顶部任务中的位置
        private var lmkhbIndex = -1
        /**
         * Returns -1 when no slot holds the lmkhb task.
         */
        fun getLmkhbIndex():Int{
            return lmkhbIndex
        }
        fun setLmkhbIndex(i: Int){ lmkhbIndex = i }
    }
    /**
     * The view is left alone when it already runs this holder's animation; otherwise any old
     * animation is cleared and the shared one is started. It moves the view 15 px down and back
     * every 500 ms, without end.
     */
    private fun startHintAnimation(holder: ViewHolder, view: View?) {
        if (view == null) {
            return
        }
        // 相同的动画则不要重新触发
        if (view.animation != null && view.animation == holder.animation) {
            return
        }
        clearViewAnimation(view)

        if (holder.animation == null) {
            val animation = TranslateAnimation(0f, 0f, 0f, 15f)
            animation.duration = 500
            animation.repeatMode = Animation.REVERSE
            animation.repeatCount = Animation.INFINITE
            holder.animation = animation
        }
        view.startAnimation(holder.animation)
    }
}

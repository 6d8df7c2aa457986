/*
 * Home screen that shows a two-column grid of home items, opens scan or measuring pages from item
 * clicks, and drives the sign-in, free-use and Alipay controls from view model state. initView
 * starts the loads and registers the result launcher; createObserver then reacts to the LiveData:
 * item lists rebuild the adapter, free-use info toggles the sign-in group and may pop the free-use
 * dialog, and the countdown hides that group when it ends. Pages opened through scanLauncher come
 * back to onScanResult, which counts returns and shows an interstitial ad at a configured
 * frequency. onResume and visibility changes refresh home state unless the view model reports it
 * is already refreshing.
 */
package com.garrilix.jxjb.home.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garrilix.common.SignInHelper
import com.garrilix.common.bean.HomeItemBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.SignSuccessEvent
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.home.adapter.HomeTypeAdapter
import com.garrilix.jxjb.home.viewmodel.HomeViewModel
import com.garrilix.jxjb.ui.dialog.HomeFreeUseDialog
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ext.bindAdapter
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.ToolCardScanFragment
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentHomeBinding
import com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig
import unnamed.DelayedRunnable
import unnamed.DelayedTask
import unnamed.ItemClickTrack
import unnamed.JsonUtils
import unnamed.LogUtils2
import unnamed.SpUtils
import unnamed.TrackMark

/**
 * 首页功能
 */
@Suppress("DEPRECATION", "PrivatePropertyName")
class HomeFragment : BaseVmDbFragment<HomeViewModel, FragmentHomeBinding>() {

    /**
     * Assigned in initView. handleItemClick force-unwraps it, so item clicks depend on initView
     * having run first.
     */
    private var scanLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Replaced on every homeItems emission. The pendingItemClick observer indexes into its data.
     */
    var typeAdapter: HomeTypeAdapter? = null
        private set

    // 签到辅助
    private val signInHelper: SignInHelper by lazy { SignInHelper.getInstance() }

    override fun layoutId(): Int = R.layout.fragment_home

    @TrackMark(desc = "old-new", key = "homage-show", name = "homepage")
    override fun initView(savedInstanceState: Bundle?) {
        // The sign-in helper's permission launcher is registered here and released in
        // onDestroyView.
        signInHelper.registerPermissionLauncher(this)
        mViewModel.loadHomeData()
        mViewModel.refreshHomeState()
        mDatabind.btnRandomRedPacket.setOnClickListener { onRandomClick() }
        mDatabind.btnSignIn.setOnClickListener { onSignInClick() }
        mDatabind.btnAlipay.setOnClickListener { onAlipayClick() }
        // The Activity Result API requires registration before the fragment is started, which is
        // why this happens during view setup and not on click.
        scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onScanResult(result)
        }
    }

    /**
     * Runs after each return from a launched page. After 200 ms it increments a persisted counter.
     * With home_per_chapin = 3, returns store 1 and 2, and the third reaches 3, resets the counter
     * to 0 and shows ad 10024. A value of 0 or less never shows the ad.
     */
    private fun onScanResult(result: ActivityResult) {
        DelayedTask.postDelayed(object : DelayedRunnable() {
            override fun run() {
                // 返回次数达到配置值时展示插屏广告
                val perImgBack =
                    AppConfig.config.home_per_chapin
                var backNum = SpUtils.getInt("back_from_scan_count", 0)
                backNum += 1
                SpUtils.putInt("back_from_scan_count", backNum)
                if (perImgBack > 0 && backNum >= perImgBack) {
                    SpUtils.putInt("back_from_scan_count", 0)
                    mViewModel.showAd(requireActivity(), 10024)
                }
            }
        }, 200L)
    }

    override fun createObserver() {
        // Each emission makes the list visible and builds a new adapter from the current value.
        mViewModel.homeItems.observe(this) {
            mDatabind.recycler.visibility = View.VISIBLE
            initAdapter()
        }
        mViewModel.homeFreeInfo.observe(this) { info ->
            mViewModel.refreshRedFall()
            // Force-unwrapped, so a null info or count throws here.
            val count = info?.count!!
            val group = mDatabind.groupSignIn
            if (count > 0) {
                // The group shows only when state is not 1 and signed is not false; a null signed
                // still counts as visible.
                group.visibility = if (info.state != 1 && info.signed != false) View.VISIBLE else View.GONE
                mViewModel.setCount(info.count!!)
                // State 1 combined with signed true opens the free-use dialog at once.
                if (info.state == 1 && info.signed == true) {
                    showHomeFreeUseDialog()
                }
            } else {
                mDatabind.groupSignIn.visibility = View.GONE
            }
        }
        mViewModel.newerSevenSignIn.observe(this) { refreshSignInViews() }
        mViewModel.countdownText.observe(this) { txt ->
            if (txt == "-1") {
                mDatabind.groupSignIn.visibility = View.GONE
                mViewModel.homeFreeInfo.value?.state = 0
                refreshSignInViews()
            } else {
                mDatabind.tvCountdown.text = txt
            }
        }
        // Uses pendingIndex on the adapter's data and throws if no adapter has been built yet.
        mViewModel.pendingItemClick.observe(this) { handleItemClick(typeAdapter?.data!![mViewModel.pendingIndex]) }
    }

    private fun handleItemClick(it: HomeItemBean) {
        // Clicks made while offline are dropped without feedback.
        if (!NetworkUtils.isNetworkAvailable()){
            return
        }
        // Items with ai_type 0 do nothing. A null ai_type passes this check and reaches
        // ToolScanFragment as -1.
        if (it.ai_type != 0) {
            mViewModel.selectItem(it)
            // The card scan and the distance open their own pages, as the tools host opens them.
            val scanType = mViewModel.getScanType()
            // Needs a non-null scan type whose list has at least one entry.
            val item = scanType!!.list[0]
            // 401 opens card scan and 402 opens distance measuring, with the item passed as JSON
            // under "measure_data". Both go through scanLauncher, so their return reaches
            // onScanResult.
            if (it.ai_type == 401) return BaseReplaceFragmentActivity.start(ToolCardScanFragment.newInstance(item, false), lifecycleActivity, scanLauncher!!)
            if (it.ai_type == 402) return BaseReplaceFragmentActivity.start(ToolMeasureDistanceFragment(), lifecycleActivity,
                Bundle().apply { putString("measure_data", JsonUtils.toJson(item)) }, scanLauncher!!)
            val fragment = ToolScanFragment.newInstance(it.ai_type ?: -1, scanType)
            BaseReplaceFragmentActivity.start(fragment, lifecycleActivity, scanLauncher!!)
        }
    }

    private fun onRandomClick() {
        // The group is hidden first; dialog action 0 shows it again.
        mDatabind.groupSignIn.visibility = View.GONE
        showHomeFreeUseDialog()
    }

    private fun onAlipayClick() {
        if (!NetworkUtils.isNetworkAvailable()) return
        // A missing or empty url does nothing.
        with(mViewModel.homeFreeInfo.value?.url ?: "") {
            if (!TextUtils.isEmpty(this)) {
                WebViewActivity.start(context, this, "支付宝", true)
            }
        }
    }

    private fun onSignInClick() {
        if (!NetworkUtils.isNetworkAvailable()) return
        val info = mViewModel.newerSevenSignIn.value
        // Sign-in launches only while the seven-day sign-in is neither finished overall nor done
        // today.
        if (info != null && info.signed_finish == false && info.today_finish == false) {
            signInHelper.launchSignIn(lifecycleActivity,
                this,
                info,
                true) { result ->
                LogUtils2.log("签到调用4040", "")
                // Result 1 counts as success. Sign-in is hidden, Alipay is shown only when bind is
                // true, and SignSuccessEvent goes to the default EventBus.
                if (result == 1) {
                    val homeFree = mViewModel.homeFreeInfo.value
                    mDatabind.btnSignIn.visibility = View.GONE
                    mDatabind.btnAlipay.visibility =
                        if (homeFree?.bind == true) View.VISIBLE else View.GONE
                    EventBus.getDefault().post(SignSuccessEvent())
                }
            }
        }
    }

    private fun initAdapter() {
        // The span lookup below reads this same captured list. Items with itemType 1 take one of
        // two columns and all others take a full row: [1, 1, 2] puts two tiles side by side, then
        // one full-width tile.
        val list: MutableList<HomeItemBean>? = mViewModel.homeItems.value
        typeAdapter = HomeTypeAdapter(list)
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = list?.get(position)
                // 设置列表项的占用列数
                return if (type?.itemType == 1) 1 else 2
            }
        })
        typeAdapter?.setOnItemClickListener(object : OnItemClickListener {
            @ItemClickTrack
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position is recorded before the click is handled.
                mViewModel.clickedIndex = position
                val bean = typeAdapter?.data!![position]
                handleItemClick(bean)
            }
        })
        mDatabind.recycler.bindAdapter(gridLayoutManager, typeAdapter!!, false)
    }

    private fun showHomeFreeUseDialog() {
        if (!NetworkUtils.isNetworkAvailable()) return

        // Falls back to the free-use count as a Long (count 30 gives 30L) and throws if that count
        // is null.
        var freeTime = mViewModel.freeTime.value
        if (freeTime == null)
            freeTime = mViewModel.homeFreeInfo.value?.count!! * 1L

        lifecycleActivity?.let { fragmentActivity ->
            val view = XPopup.Builder(fragmentActivity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(HomeFreeUseDialog(fragmentActivity, freeTime) { actionFlag ->
                    when (actionFlag) {
                        // Action 0 shows the group again. The state is cleared before showing ad
                        // 10023, so the ad fires only once per state-1 episode.
                        0 -> {
                            mDatabind.groupSignIn.visibility = View.VISIBLE
                            val info = mViewModel.homeFreeInfo.value
                            if (info?.state == 1) {
                                info?.state = 0
                                mViewModel.showAd(requireActivity(), 10023)
                            }
                        }

                        // Action 1 requests a reward ad tagged with the sign-in event code.
                        1 -> {
                            mViewModel.showRewardAd(requireActivity(), EventCodes.SIGN_IN, 1)
                        }

                        // Action 2 hides the group, clears the state and recomputes the buttons.
                        2 -> {
                            mDatabind.groupSignIn.visibility = View.GONE
                            val info = mViewModel.homeFreeInfo.value
                            info?.state = 0
                            refreshSignInViews()
                        }
                    }
                })
            view.show()
        }
    }
    private fun refreshSignInViews() {
        val info = mViewModel.homeFreeInfo.value
        val seven = mViewModel.newerSevenSignIn.value

        // The checks run in priority order. If signed is true and either the group is visible or
        // state is 1, both buttons hide. Otherwise, an unfinished seven-day sign-in shows only the
        // sign-in button (when show is true), and a finished one shows only Alipay (when bind is
        // true).
        if ((info?.signed == true) &&
            (mDatabind.groupSignIn.visibility == View.VISIBLE ||
                   info.state == 1)
        ) {
            // 已签到：隐藏两个按钮
            mDatabind.btnSignIn.visibility = View.GONE
            mDatabind.btnAlipay.visibility = View.GONE
            return
        }

        if (seven?.signed_finish == false && seven.today_finish == false) {
            mDatabind.btnSignIn.visibility = if (info?.show == true) View.VISIBLE else View.GONE
            mDatabind.btnAlipay.visibility = View.GONE
        } else {
            mDatabind.btnSignIn.visibility = View.GONE
            mDatabind.btnAlipay.visibility = if (info?.bind == true) View.VISIBLE else View.GONE
        }
    }

    private fun isSignInRefreshing() = mViewModel.refreshing

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume unless the view model's refreshing flag is set.
        if (!isSignInRefreshing()) {
            mViewModel.refreshHomeState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with registerPermissionLauncher in initView.
        signInHelper.unregister()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hosts that still call setUserVisibleHint trigger the same guarded refresh when this page
        // becomes visible.
        if (isVisibleToUser && !isSignInRefreshing()) {
            mViewModel.refreshHomeState()
        }
    }
}

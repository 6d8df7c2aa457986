/*
 * Drives the tool home screen: two three-column grids of scan entries, a free-use countdown
 * banner, and the interstitial, banner and reward-video ads around them. A tap on a grid item is
 * routed by aiType to a handler. The handler stores the item as the ViewModel's selectedItem and
 * asks needsAdUnlock. It then either shows an unlock dialog or opens the target page through
 * BaseReplaceFragmentActivity with the shared resultLauncher. When the ViewModel later reports
 * unlockSuccess, the same aiType routing opens the page. LiveData observers fill the grids and
 * choose, at most once per fragment instance, between a home interstitial and the free-use dialog,
 * while SpUtils counters pace some interstitials across launches.
 */
package com.garrilix.znsm.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.appViewModel
import com.garrilix.common.event.EventCodes
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.model.scan.ToolScanMainModel.Result
import com.garrilix.common.utils.AdConfig
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.ui.dialog.HomeFreeUseDialog
import com.garrilix.jxjb.ui.dialog.HomeFreeUseTipDialog
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.ToolCardScanFragment
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import com.garrilix.znsm.databinding.ToolMainFragmentBinding
import com.garrilix.znsm.ui.adapter.ToolMainMoreAdapter
import com.garrilix.znsm.ui.adapter.ToolMainScanAdapter
import com.garrilix.znsm.ui.dialog.ScanUnlockDialog
import com.garrilix.znsm.ui.dialog.UserCenterDialog
import com.garrilix.znsm.viewmodel.ToolMainViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.HandlerUtils
import unnamed.ImageLoader
import unnamed.JsonUtils
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.WindowInsetsHelper

/**
 * Hosts the home grids and holds the small amount of state that links a click to its later unlock:
 * the selected item lives in the ViewModel, and the page type waits in pendingType.
 */
class ToolMainFragment : BaseDbFragment<ToolMainViewModel, ToolMainFragmentBinding>() {
    // 启动相应的页面
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Only the generic handlers handleItemClick and handleItemWithType set this, just before they
     * show the unlock dialog. The unlockSuccess observer reads it for aiTypes that have no
     * dedicated page, so the page opens with the same type list as the original tap.
     */
    private var pendingType: ToolScanMainModel.Result.Type? = null

    /**
     * Makes onResume skip the free-use interstitial on the first resume, which happens right after
     * creation, and apply it only when the user comes back to this screen.
     */
    private var firstResume=true
    private val mainScanAdapter: ToolMainScanAdapter by lazy { ToolMainScanAdapter() }
    private val mainMoreAdapter: ToolMainMoreAdapter by lazy { ToolMainMoreAdapter() }
    // 标记是否需要进行广告检查（首次加载完成后）
    private var pendingAdCheck = true
    /**
     * 配置两个 RecyclerView：
     *  - 顶部：网格布局、根据 spanSize 决定每项占列数
     *  - 底部：独立网格布局
     */
    private fun initRecyclerViews() {
        // 顶部 RecyclerView
        mDatabind.rvTopScan.setupRecyclerView(
            GridLayoutManager(context, 3),
            mainScanAdapter,
            nestedScrollingEnabled = false
        )
        // Sets how many of the three grid columns each top item covers. The itemList observer sets
        // spanSize to 3 for aiType 108 and 109, so those items fill a whole row, while others keep
        // the spanSize that came with the data.
        mainScanAdapter.setGridSpanSizeLookup { _, _, position ->
            val item = mainScanAdapter.data[position] as ToolScanMainModel.Result.Type.MyList
            item.spanSize
        }


        // Both grids pass the same throttle key "goToScanPage" with an 800 ms window to
        // NetworkUtils.isClickAllowed. The chosen handler may then check a second key,
        // "scanFragment", before it opens a page.
        mainScanAdapter.setOnItemClickListener { _, _, position ->
            if (NetworkUtils.isClickAllowed("goToScanPage", 800)) {
                val itemData = mainScanAdapter.data[position] as Result.Type.MyList
                val iType: Int = (mainScanAdapter.data[position] as Result.Type.MyList).aiType
                // Codes 401, 402, 403 and 109 each lead to their own page. Any other code goes
                // through the generic unlock flow, and ToolScanFragment opens with the first type
                // list as its default.
                when (iType) {
                    401 -> {
                        handleCardScanItem(itemData )
                    }
                    //距离测量
                    402 -> {
                        handleMeasureItem(itemData)
                    }
                    403 -> {
                        handleScanListItem(itemData )
                    }
                    // 旧照片
                    109 -> {
                        handleOldPicItem(itemData )
                    }

                    else ->  handleItemClick(itemData)

                }

            }
        }
        // 底部 RecyclerView
        mDatabind.rvBottomScan.setupRecyclerView(
            GridLayoutManager(context, 3),
            mainMoreAdapter,
            nestedScrollingEnabled = false
        )

        // Bottom-grid items always go through the generic flow, but their default type is
        // typeSecond instead of typeFirst.
        mainMoreAdapter.setOnItemClickListener { _, _, position ->
            if (NetworkUtils.isClickAllowed("goToScanPage", 800)) {
                val itemData = mainMoreAdapter.data[position]
                handleItemWithType(itemData)
            }
        }

    }

    /**
     * 处理主页列表项的点击事件。
     *
     * @param itemData 被点击的数据项。
     * @param type 数据项的类型，用于区分不同的处理逻辑。
     */
    fun handleItemClick(
        itemData: Result.Type.MyList,
        type: ToolScanMainModel.Result.Type? = mViewModel.typeFirst.value,
    ) {
        // 更新ViewModel中选中项的状态，以便全局可访问最新的选择
        mViewModel.selectedItem = itemData
        // 检查当前项是否需要广告解锁
        val needsAd = mViewModel.needsAdUnlock(itemData)
        // 如果该项需要广告解锁且广告未被解锁，则弹出解锁对话框
        if (itemData.isTanAdUnlock != 0 && needsAd) {
            // The type is saved here because the dialog returns at once, and the page opens later
            // from the unlockSuccess observer.
            pendingType = type
            showUnlockDialog(itemData.aiType)
            return
        }
        // 如果无需广告解锁或广告已解锁，则直接打开扫描Fragment进行后续操作
        openScanFragment(type)
    }

    /**
     * 处理带有类型的列表项点击事件。
     *
     * @param itemData 被点击的列表项数据。
     * @param type 点击项的类型，默认为二级列表类型。此参数允许根据不同的类型调用不同的处理逻辑。
     */
    fun handleItemWithType(itemData: Result.Type.MyList, type: ToolScanMainModel.Result.Type? = mViewModel.typeSecond.value){
        // Same unlock check as handleItemClick; only the default type passed through to
        // ToolScanFragment differs.
        mViewModel.selectedItem = itemData
        val needsAd = mViewModel.needsAdUnlock(itemData)
        if (itemData.isTanAdUnlock != 0 && needsAd) {
            pendingType = type
            showUnlockDialog(itemData.aiType)
            return
        }
        openScanFragment(type)
    }
    /**
     * 处理扫描列表项的点击事件
     *
     * @param itemData 选中的扫描列表项数据
     */
    fun handleScanListItem(itemData: Result.Type.MyList) {
        // Opens the list page with no unlock check. openScanFragmentWithList ignores this item and
        // starts from the first entry of typeFourth.
        mViewModel.selectedItem = itemData
        openScanFragmentWithList()
    }
    /**
     * 处理测量项目的逻辑
     *
     * 当用户选择一个测量项目时，首先将其设置为已选项目，然后检查是否需要广告解锁
     * 如果项目设置为需要解锁且尚未解锁，则显示解锁对话框
     * 否则，打开测量界面
     *
     * @param itemData 测量项目的数据，包含项目的相关信息
     */
    fun handleMeasureItem(itemData: Result.Type.MyList) {
        // pendingType is not stored here because unlockSuccess sends aiType 402 straight to
        // openMeasureDistance.
        mViewModel.selectedItem = itemData
        val needsAd = mViewModel.needsAdUnlock(itemData)
        if (itemData.isTanAdUnlock != 0 && needsAd) {
            showUnlockDialog(itemData.aiType)
            return
        }
        openMeasureDistance()
    }
    /**
     * 处理卡片扫描项点击事件
     * 根据选中的项目判断是否需要解锁，如果需要则显示解锁对话框，否则打开卡片扫描界面
     *
     * @param itemData 选中项目的数据，包含卡片扫描的详细信息
     */
    fun handleCardScanItem(itemData: Result.Type.MyList){
        // As in the measure path, unlockSuccess routes aiType 401 back to openCardScanFragment, so
        // no pendingType is needed.
        mViewModel.selectedItem = itemData
        val needsAd = mViewModel.needsAdUnlock(itemData)
        if (itemData.isTanAdUnlock != 0 && needsAd) {
            showUnlockDialog(itemData.aiType)
            return
        }
        openCardScanFragment()
    }


    /**
     * 处理旧图片项点击事件
     * 根据图片的解锁状态决定是显示解锁对话框还是打开旧图片查看界面
     *
     * @param itemData 选中的旧图片项数据
     */
    fun handleOldPicItem(itemData: Result.Type.MyList){
        // aiType 109 is routed back to openOldPicFragment after unlocking, so pendingType is left
        // unchanged.
        mViewModel.selectedItem = itemData
        val needsAd = mViewModel.needsAdUnlock(itemData)
        if (itemData.isTanAdUnlock != 0 && needsAd) {
            showUnlockDialog(itemData.aiType)
            return
        }
        openOldPicFragment()
    }
    /**
     * 打开卡片扫描页面
     *
     * 新建卡片扫描碎片实例，传入选定的项目，并通过启动方法将其显示
     */
    private fun openCardScanFragment(){
        // The card scan page is built from selectedItem, so a handler must set selectedItem before
        // it calls this.
        val transaction = ToolCardScanFragment.newInstance(
            mViewModel.selectedItem,
            false
        )
        // Launching with resultLauncher means that coming back from this page counts toward the
        // return interstitial set up in initView.
        BaseReplaceFragmentActivity.start(transaction, lifecycleActivity, resultLauncher)
    }


    /**
     * 显示插页广告的方法
     * @param positionId 广告位ID，用于指定要显示的广告位
     */
    private fun showInterstitialAd(positionId: Int) {
        // Returns early if isFragmentGone reports true. Unlike the other ad calls, which go
        // through mViewModel, this one shows the ad directly through the shared
        // InterFullSinglePresenter.
        if (isFragmentGone()) return
        val adPresenter = InterFullSinglePresenter.getInstance(mActivity)
        // 调用广告展示方法，传入广告位ID和当前Activity
        adPresenter.showAd(positionId, mActivity)
    }

    /**
     * 检查并可能显示主页广告
     * 如果当前正在展示广告，则不再显示
     * 根据不同的渠道开关和条件，决定显示哪一个插页广告
     */
    private fun maybeShowHomeAd() {
        val app = AppContext.instance
        // If AppContext reports that an ad is already showing, no second ad is stacked on top of
        // it.
        if (app.isShowingAd()) return

        // The first switch takes priority. If qdapp_cqp_switch is 1, ad 10025 shows on every check
        // and the second switch is never read.
        when {
            AppConfig.qdapp_cqp_switch == 1 -> {
                mViewModel.showInterstitialAd(requireActivity(), 10025)
            }
            AppConfig.mtscjrsy_cqp_switch == 1 -> {
                // 如果特定广告开关开启，检查是否在首页显示过广告，以及该广告是否需要显示
                if (!AdConfig.isPositionEnabled(66) || SpUtils.getString("KEY_HOME_PAGE", "") != AdConfig.currentDate()) {
                    if (isFragmentGone()) return
                    mViewModel.showInterstitialAd(requireActivity(), 10026)
                    val todayStr = AdConfig.currentDate()
                    // The date is recorded after the ad is requested, so a later check on the same
                    // day finds a match and skips.
                    SpUtils.putString("KEY_HOME_PAGE", todayStr)
                }
            }
        }
    }


    /**
     * 显示解锁对话框。
     * 当需要展示某个扫描内容的解锁对话框时调用此方法。
     *
     * @param aiType 扫描内容的类型，用于确定需要解锁的具体内容。
     */
    private fun showUnlockDialog(aiType: Int) {
        // With no network the dialog is not shown, so a tap on a locked item does nothing visible.
        if (!NetworkUtils.isNetworkAvailable()) return
        val activity = this.lifecycleActivity
        // 用activity创建一个弹窗
        if (activity != null) {
            // The dialog cannot be dismissed by touching outside it, so the user must pick an
            // action. Its callback result 1 starts the reward video, and any other value counts as
            // a close.
            XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(ScanUnlockDialog(activity,aiType) {
                if (isFragmentGone()) return@ScanUnlockDialog
                // The reward video uses the selected item's adType. A successful unlock is
                // expected to come back through mViewModel.unlockSuccess, which reopens the page.
                if (it == 1) {
                    //去解锁
                    mViewModel.showVideoAd(requireActivity(),
                        EventCodes.unlockAdCode,
                        mViewModel.selectedItem!!.adType!!
                    )
                } else {
                    //这是到了关闭次数的逻辑
                    val perChapin= mViewModel.selectedItem?.maxCloseCount
                    Log.e("ToolMain","perChapin:"+perChapin)
                    // The stored count is read and written back right away, so a close still
                    // counts if the fragment is destroyed later.
                    var count= SpUtils.getInt("tool_close_count",0)
                    count++
                    Log.e("ToolMain","count:"+count)
                    SpUtils.putInt("tool_close_count",count)
                    // Both the close and the reach check share one counter that is stored across
                    // launches. It resets to 0 once it reaches maxCloseCount. If maxCloseCount is
                    // null this throws, and if it is 0 or less the interstitial never shows.
                    // Example: with maxCloseCount = 3, the third close shows ad 10032 and the count
                    // starts again from 0.
                    if(perChapin!!>0&&count>=perChapin){
                        SpUtils.putInt("tool_close_count",0)
                        mViewModel.showInterstitialAd(requireActivity(),10032)
                    }
                }
            }
            ).show()
        }
    }

    /**
     * 显示主页自由使用对话框。
     * 当网络可用时，展示一个弹窗，提供用户在主页进行自由使用的选项。
     * 根据弹窗返回的结果执行不同的操作。
     */
    private fun showHomeFreeUseDialog() {
        if (!NetworkUtils.isNetworkAvailable()) return
        // Prefers the live countdown value so the dialog resumes where the banner is. It falls
        // back to the full seconds from homeFreeInfo. For example, if the countdown has not
        // started and homeFreeInfo.seconds is 90, the dialog gets 90.
        val seconds:Long = mViewModel.countdownSeconds.value ?: (mViewModel.homeFreeInfo.value?.seconds!! * 1L)
        val activity = this.lifecycleActivity
        if (activity != null) {
            // Back press and outside touch are both disabled. Result 0 keeps the banner visible
            // and shows an interstitial, 1 plays a reward video, and 2 hides the banner and clears
            // the remaining seconds before showing the interstitial.
            XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(HomeFreeUseDialog(activity,seconds) {
                if (isFragmentGone()) return@HomeFreeUseDialog
                when (it) {
                    0 -> {
                        mDatabind.freeUseGroup.visibility= View.VISIBLE
                        mViewModel.showInterstitialAd(requireActivity(),10023)
                    }
                    1 -> {
                        mViewModel.showVideoAd(requireActivity(), EventCodes.videoAdCode, 1)
                    }
                    2->{
                        mDatabind.freeUseGroup.visibility= View.GONE
                        // Setting seconds to 0 changes the stored object in place and does not
                        // notify observers, so the UI reacts only through the visibility change on
                        // the line above.
                        mViewModel.homeFreeInfo.value?.seconds=0
                        mViewModel.showInterstitialAd(requireActivity(),10023)
                    }
                }
            }
            ).show()
        }
    }


    /**
     * 显示主页免费使用提示对话框
     *
     * 关闭时展示插屏广告，否则打开列表中的第一项。
     *
     * @param freeNum 当前用户剩余的免费次数
     */
    private fun showHomeFreeUseTipDialog( freeNum: Int) {
        if (!NetworkUtils.isNetworkAvailable()) return
        val activity = this.lifecycleActivity
        if (activity != null) {
            // Result 0 shows interstitial 10027. Any other result opens the first top-grid item
            // through handleItemClick, so that item still goes through the unlock check.
            XPopup.Builder(activity).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(HomeFreeUseTipDialog(activity, freeNum) {
                if (isFragmentGone()) return@HomeFreeUseTipDialog
                if (it==0){
                    mViewModel.showInterstitialAd(requireActivity(),10027)
                }else{
                    val ids= mViewModel.itemList.value
                    if(ids!!.size>0) handleItemClick(ids[0])
                }
            }
            ).show()
        }
    }

    private fun openOldPicFragment() {
        // Uses startFragment instead of resultLauncher, so coming back from the old-photo page
        // does not advance the return counter.
        startFragment(ToolStartOldPicFragment())
    }

    /**
     * 打开扫描片段
     *
     * 该方法用于根据传入的类型打开相应的扫描片段，它首先检查是否允许点击，
     * 然后创建一个新的扫描片段实例，并根据之前在mViewModel中选择的项目来初始化该实例。
     * 最后，通过start方法打开新创建的扫描片段。
     *
     * @param type 指定要打开的扫描片段类型的参数
     */
    private fun openScanFragment(type: ToolScanMainModel.Result.Type?) {
        // Called both from clicks and from unlockSuccess, and both paths pass through this 800 ms
        // throttle on "scanFragment".
        if (!NetworkUtils.isClickAllowed("scanFragment", 800)) return
        val transaction: ToolScanFragment = ToolScanFragment.newInstanceWithSelectItem(
            mViewModel.selectedItem!!.aiType,
            mViewModel.selectedItem,
            type
        )
        BaseReplaceFragmentActivity.start(transaction, lifecycleActivity, resultLauncher)

    }

    /**
     * 打开带有扫描列表的扫描片段
     *
     * 该方法用于根据类型第四个的数据打开扫描片段，并传入相应的参数以展示扫描列表
     */
    private fun openScanFragmentWithList() {
        // Always starts from the first entry of typeFourth, whatever item was tapped. If the list
        // is empty or missing, aiType becomes -1 and a null item is passed.
        val firstItem = mViewModel.typeFourth.value?.list?.getOrNull(0)
        val aiType = firstItem?.aiType ?: -1
        val transaction = ToolScanFragment.newInstanceWithSelectItem(
            aiType,
            firstItem,
            mViewModel.typeFourth.value,
            false,
            true
        )
        BaseReplaceFragmentActivity.start(
            transaction,
            lifecycleActivity,
            resultLauncher
        )
    }

    /**
     * 打开距离测量界面
     *
     * 该方法将选中的物品信息转为JSON放入Bundle，并打开距离测量界面
     * 这个过程需要检查是否允许启动距离测量界面，并准备好相关的Fragment实例
     */
    private fun openMeasureDistance() {
        if (!NetworkUtils.isClickAllowed("scanFragment", 800)) return
        // The measure page gets the selected item as JSON under "measure_data" instead of as a
        // typed argument.
        val json=JsonUtils.toJson(mViewModel.selectedItem)
        val bundle=Bundle()
        bundle.putString("measure_data",json)
        val transaction = ToolMeasureDistanceFragment()
        BaseReplaceFragmentActivity.start(
            transaction,
            lifecycleActivity,
            bundle,
            resultLauncher
        )
    }

    /**
     * 创建观察者方法，用于观察ViewModel中的数据变化
     * 包括结果、信息列表和检测功能的变化，并相应地更新UI
     */
    override fun createObserver() {
        super.createObserver()

        // The icon is shown only when zfbIconActivistUrl is non-empty. The image comes from
        // zfbIcon, a separate field, so the URL only controls visibility and the click target.
        mViewModel.result.observe(this) { t ->
            mDatabind.zfbIv.visibility = if (TextUtils.isEmpty(t.zfbIconActivistUrl)) View.GONE else View.VISIBLE
            if (TextUtils.isEmpty(t.zfbIconActivistUrl)) return@observe
            val zfbIcon = t.zfbIcon
            val zfbIv = mDatabind.zfbIv
            ImageLoader.load(context, zfbIcon, zfbIv)
        }

        // Observes with viewLifecycleOwner, so updates stop when the view is destroyed. An empty
        // list returns early and keeps whatever the adapter already holds.
        mViewModel.itemList.observe(viewLifecycleOwner) { info ->
            if (info.isEmpty()) return@observe
            for (i in info.indices) {
                if (info[i].aiType == 108) {
                    info[i].itemType = 0
                    info[i].spanSize = 3
                }
                if (info[i].aiType == 109) {
                    info[i].itemType = 0
                    info[i].spanSize = 3
                }
            }
            // The items are changed in place before setList, so the span lookup sees spanSize 3
            // for aiType 108 and 109.
            mainScanAdapter.setList(info)
        }
        mViewModel.itemList2.observe(viewLifecycleOwner) { info ->
            mainMoreAdapter.setList(info)
        }

        // pendingAdCheck lets only the first homeFreeInfo update decide between the home
        // interstitial and the free-use dialog. For example, seconds 60, type 1 and isFree true
        // open the dialog and hide the banner. Seconds 60 with type null show the banner, start
        // the countdown and may show the home ad. Seconds 0 hide the banner and may show the home
        // ad.
        mViewModel.homeFreeInfo.observe(this) { freeInfo ->
            if (freeInfo?.seconds!! > 0) {
                mDatabind.freeUseGroup.visibility = if ((freeInfo.type==null||freeInfo.type != 1)&& freeInfo.isFree!=false) View.VISIBLE else View.GONE
                mViewModel.startCountdown(freeInfo.seconds!!)
                if (freeInfo.type==null||freeInfo.type != 1 || freeInfo.isFree!=true) {
                    if (pendingAdCheck) {
                        pendingAdCheck = false
                        maybeShowHomeAd()
                    }
                }else {
                    pendingAdCheck = false
                    showHomeFreeUseDialog()
                }
            } else {
                mDatabind.freeUseGroup.visibility = View.GONE
                if (pendingAdCheck) {
                    pendingAdCheck = false
                    maybeShowHomeAd()
                }
            }
        }
        mViewModel.freeNum.observe(this) { freeNum ->
            showHomeFreeUseTipDialog(freeNum)
        }
        // The value "-1" marks the end of the countdown. It hides the banner and sets the
        // remaining seconds to 0, so a later showHomeFreeUseDialog falls back to zero seconds
        // unless countdownSeconds still holds a value.
        mViewModel.countdownText.observe(this){
            if(it=="-1"){
                mDatabind.freeUseGroup.visibility= View.GONE
                mViewModel.homeFreeInfo.value?.seconds=0
            }else{
                mDatabind.timeTv.text=it
            }
        }
        // 解锁成功后打开对应的页面
        mViewModel.unlockSuccess.observe(this, { isSuccess ->
            val type = mViewModel.selectedItem?.aiType
            when (type) {
                401 -> openCardScanFragment()
                402 -> openMeasureDistance()
                403 -> openScanFragmentWithList()
                109 -> openOldPicFragment()
                else -> openScanFragment(pendingType)
            }
        })
    }


    /**
     * 初始化数据。
     * 本方法在组件初始化过程中调用，用于加载主要数据和更新自由信息。
     * 同时，它还负责准备广告展示，以支持横幅广告的加载。
     */
    override fun initData() {
        // Loads the grid data and free-use info. The observers in createObserver turn the results
        // into grid contents, the countdown and the first ad decision.
        mViewModel.loadMainData() // 加载主要数据
        mViewModel.refreshFreeInfo() // 更新自由信息，以获取最新的用户免费资格信息

        // 延迟加载横幅广告
        lifecycleScope.launch(Dispatchers.Main) {
            // The banner is delayed by 500 ms on the main dispatcher. lifecycleScope cancels it if
            // the fragment is destroyed before it runs.
            delay(500)
            val presenter = AdPresenter2.getInstance(mActivity)
            presenter.prepare(false, "图像识别页面", "")
            presenter.showBanner(mActivity,mDatabind.flAd)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickListener(ClickProxy())

        // 1. 设置状态栏
        StatusBarHelper.setTransparent(mActivity)

        // 2. 根据系统状态栏高度自适应 paddingTop，避免内容太靠上
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(mActivity)
        // Pads the top container by the status bar height, since the status bar is made
        // transparent just above.
        WindowInsetsHelper.applyTopPadding(mDatabind.flTranslucent, statusBarHeight)

        // 初始化启动器，页面返回时按次数显示插屏广告
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result->
            HandlerUtils.postDelayed(Runnable {
                val psjmfhsy_cp_rate = AppConfig.psjmfhsy_cp_rate
                var backCount = SpUtils.getInt("back_from_measure_count", 0)
                backCount++
                SpUtils.putInt("back_from_measure_count", backCount)
                // The count resets once it reaches the rate. A rate of 0 turns the ad off. Example:
                // with rate 4, the fourth return shows ad 10031 and the count resets to 0. If the
                // rate is lowered below the stored count, the next return shows the ad.
                if (psjmfhsy_cp_rate > 0 && backCount >= psjmfhsy_cp_rate) {
                    SpUtils.putInt("back_from_measure_count", 0)
                    mViewModel.showInterstitialAd(requireActivity(), 10031)
                }
            }, 200)

        }


        initRecyclerViews()


        //支付宝入口
        mDatabind.zfbIv.setOnClickListener{
            val t = mViewModel.result.value
            if (t == null || TextUtils.isEmpty(t.zfbIconActivistUrl)) return@setOnClickListener
            val intent = Intent(context, WebViewActivity::class.java)
            val bundle = Bundle()
            Log.e("ToolMain", "zfb_icon_activist_url:" + t.zfbIconActivistUrl)
            bundle.putString("Url", t.zfbIconActivistUrl)
            bundle.putString("Title", "")
            bundle.putBoolean("isShow", false)
            bundle.putString("Task", "H5")
            intent.putExtras(bundle)
            context?.startActivity(intent)
        }
        //关闭免费状态
        mDatabind.freeUseBgImage.setOnClickListener{
            mDatabind.freeUseGroup.visibility = View.GONE
            showHomeFreeUseDialog()
        }

    }

    override fun onResume() {
        super.onResume()
        StatusBarHelper.updateStatusBar(mActivity)

        if(firstResume){
            firstResume=false
        }else{
            // On every resume after the first, interstitial 10016 shows while the app-wide
            // freeUseFlag is true.
            if(appViewModel().freeUseFlag.value==true){
                showInterstitialAd(10016)
            }
        }

    }

    /**
     * 当Fragment的用户可见状态发生变化时被调用
     * 这里主要用于在Fragment变为可见时，刷新免费信息和加载主要数据
     *
     * @param isVisibleToUser 指示Fragment是否对用户可见
     */
    //使viewpager和Fragment切换时，同步更新数据
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the fragment becomes visible in a pager, it reloads the same data as initData.
        // A repeat homeFreeInfo update no longer triggers the home ad, because pendingAdCheck is
        // already false.
        if (isVisibleToUser) {
            mViewModel.refreshFreeInfo()
            mViewModel.loadMainData()

        }

    }
    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Passed to the data binding in initView. Its methods run for the service and my-page actions,
     * using the enclosing fragment's activity and ViewModel.
     */
    inner class ClickProxy {

        /**
         * 处理在线客服点击事件
         *
         * 当用户点击“在线客服”按钮时，此方法将被调用，以启动一个WebViewActivity，
         * 展示在线客服页面。
         */
        fun onOnlineServiceClick() {
            // The online service page takes its content from resultTitle. If that LiveData has not
            // loaded yet, the call gets null.
            WebViewActivity.start(mActivity, mViewModel.resultTitle.value, "在线客服", true)
        }

        /**
         * 处理用户点击“我的页面”事件
         *
         * 当用户尝试打开“我的页面”时，此方法将被调用。它首先尝试获取当前的Activity实例，
         * 然后显示一个用户中心对话框。同时，通过事件跟踪器记录这一操作。
         */
        fun onMyPageClick() {
            // If the fragment is detached and lifecycleActivity is null, the dialog is skipped,
            // but the tracking event on the next line is still sent.
            this@ToolMainFragment.lifecycleActivity?.let { UserCenterDialog.show(it) }
            EventTracker.instance.track(AppContext.instance, "mypage-click")
        }

    }

}

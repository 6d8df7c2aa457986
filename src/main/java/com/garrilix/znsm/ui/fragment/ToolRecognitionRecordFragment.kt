/*
 * Shows a paged list of stored recognition records, opens a tapped record in the result screen
 * that matches its type, deletes records after a confirmation, and shows interstitial ads at set
 * points. initView sets up the insets, click and refresh listeners and the RecyclerView, and
 * registers the activity-result launcher that item clicks need. onResume and pull-to-refresh call
 * refresh on the view model, and load-more calls loadNextPage. The listLiveData observer then
 * merges each result into the adapter, based on the page number and the hasMore flag that the
 * saveResult observer sets. Deletes go from a confirm dialog to the view model, whose
 * deletePosition reply removes the row, and selectMode is shared by the back handling and the row
 * redraw.
 */
package com.garrilix.znsm.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppKTKt
import com.garrilix.common.bean.aiznsm.RecognitionRecordBean
import com.garrilix.common.bean.smzs.ScanRecordItemBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.dialog.ConfirmTwoDialog
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.scan.ToolCarScanResultModel
import com.garrilix.common.model.scan.ToolScanResultModel
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ListState
import com.garrilix.common.network.Status
import com.garrilix.common.utils.AdConfig
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.model.CropResultModel
import com.garrilix.smzs.ui.fragment.ToolAllScanResultFragment
import com.garrilix.smzs.ui.fragment.ToolAnimalResultFragment
import com.garrilix.smzs.ui.fragment.ToolCarScanResultFragment
import com.garrilix.smzs.ui.fragment.ToolCardScanResultFragment
import com.garrilix.smzs.ui.fragment.ToolFoodResultFragment
import com.garrilix.smzs.ui.fragment.ToolLocationResultFragment
import com.garrilix.smzs.ui.fragment.ToolMoreBodyResultFragment
import com.garrilix.smzs.ui.fragment.ToolOldPictureResultFragment
import com.garrilix.smzs.ui.fragment.ToolQRCodeResultFragment
import com.garrilix.smzs.ui.fragment.ToolTextEmotionResultFragment
import com.garrilix.smzs.ui.fragment.ToolTextErrorResultFragment
import com.garrilix.smzs.ui.fragment.ToolTextResultFragment
import com.garrilix.smzs.ui.fragment.ToolVoiceResultFragment
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolFragmentRecognitionRecordBinding
import com.garrilix.znsm.ui.adapter.ToolRecognitionRecordAdapter
import com.garrilix.znsm.viewmodel.ToolRecognitionRecordViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.util.LogUtils
import unnamed.AppConfig
import unnamed.JsonUtils
import unnamed.ScreenUtils
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.WindowInsetsHelper
import unnamed.throttleClick

/**
 * Passed to the binding as its ListState in initData, so reloadData reruns the first-page request.
 */
class ToolRecognitionRecordFragment : BaseDbFragment<ToolRecognitionRecordViewModel, ToolFragmentRecognitionRecordBinding>(),
    ListState {
    
    /**
     * Assigned in registerActivityLauncher during initView; onItemClick reads it, so it must be
     * set before any row can be tapped.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Created on first access and then reused, so every observer and listener here works on this
     * one adapter instance.
     */
    private val recordAdapter by lazy { ToolRecognitionRecordAdapter(mViewModel) }
    /**
     * Replaced by a new two-slot array on each card-type click: slot 0 holds the front crop, slot
     * 1 the back, and either is null when the record has no entity.
     */
    private var cropList: Array<CropResultModel?> = arrayOf()

    private val tag = "ToolRecognitionRecordViewModel"
    /**
     * Kept as fields so the same Runnable can be removed before it is posted again, which leaves
     * at most one pending 5-second fallback per gesture.
     */
    private val finishRefreshRunnable = Runnable { finishRefreshLayout() }
    private val finishLoadMoreRunnable = Runnable { finishLoadMoreLayout() }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        // Any app-wide event value closes the host activity; getLifecycleActivity may be null, in
        // which case nothing happens.
        AppKTKt.getAppViewModel().eventLiveData.observeInFragment(this){
            val activity: Activity? = getLifecycleActivity()
            activity?.finish()
        }
        // Sets hasMore so the next first-page listLiveData result is appended rather than
        // replacing the list. Example: saveResult delivers 3 rows, then page 1 brings 5, giving 8
        // rows; hasMore is then cleared, so the next refresh replaces the list.
        mViewModel.saveResult.observe( this) {
            // Skips the update once isFragmentGone reports true, so the adapter and binding are
            // not touched then.
            if (isFragmentGone()) return@observe

            mViewModel.hasMore = true
            val data = it?.data as? RecognitionRecordBean
            if (mViewModel.page <= 1) {
                recordAdapter.data.clear()
                recordAdapter.setList(data?.list)
                LogUtils.debugInfo(tag, "---->recognitionRecordDataRoom.observe() data?.list.size=${data?.list}")
            }
        }
        mViewModel.listLiveData.observe( this) {
            if (isFragmentGone()) return@observe

            // Hands the whole result to the layout so it can show its loading, empty or error
            // state.
            mDatabind.setLoadState(it)
            val data = it?.data as? RecognitionRecordBean
            when (it?.status) {
                Status.SUCCESS, Status.EMPTY -> {
                    // Existing rows count as data, so an empty later page still leaves refresh and
                    // load-more enabled.
                    val isHasData = recordAdapter.data.size > 0 || (data?.list?.size ?: 0) > 0
                    // A missing last_page becomes 0, which later makes setNoMoreData true for any
                    // page of 0 or more.
                    val last_page = data?.last_page ?: 0
                    mDatabind.refreshLayout.apply {
                        setEnableRefresh(isHasData)
                        setEnableLoadMore(isHasData)
                        finishRefresh(true)
                        finishLoadMore(true)
                        if (last_page <= 1 && isHasData) {
                            setNoMoreData(true)
                        }
                    }

                    // Later pages are always appended; page 1 either appends once after saveResult
                    // or replaces the whole list.
                    if (mViewModel.page > 1) {
                        recordAdapter.addData(data?.list ?: emptyList())
                    } else {
                        if (mViewModel.hasMore) {
                            mViewModel.hasMore=false
                            recordAdapter.addData(data?.list ?: emptyList())
                            recordAdapter.data.forEach { _ ->

                            }
                        } else {
                            recordAdapter.data.clear()
                            recordAdapter.setList(data?.list)
                        }
                    }
                    LogUtils.debugInfo(tag, "---->recognitionRecordDataRoom.observe() data?.list.size=${data?.list}")
                    // The count is published only after the merge, so it matches the rows on
                    // screen.
                    mViewModel.itemCount.value = recordAdapter.data.size

                    // An empty list leaves select mode; postValue delivers the change on a later
                    // main-thread pass.
                    if (recordAdapter.data.size <= 0) {
                        mViewModel.selectMode.postValue(false)
                    }
                    // Overrides the earlier setting: page 2 of last_page 3 gives false, page 3
                    // gives true.
                    mDatabind.refreshLayout.setNoMoreData(mViewModel.page >= last_page)
                    // Because && binds tighter than ||, the ad shows when the config value is 1
                    // and switch 67 is off, or when no date is stored yet under the key. Storing
                    // the current date afterwards means the empty-key case fires only once.
                    if (AppConfig.cpggcl_dtscjrwdsmjljm == 1  && !AdConfig.isSwitchOn(67)
                        || TextUtils.isEmpty(SpUtils.getString("KEY_MINE_RECOGNITION_PAGE", ""))) {
                        showInterstitialAd(10014)
                        val currentDate = AdConfig.getCurrentDate()
                        SpUtils.putString("KEY_MINE_RECOGNITION_PAGE", currentDate)
                    }
                }
                Status.FAIL -> {
                    // A page above 1 means the failed request was a load-more, so only that
                    // indicator is closed as failed; otherwise the refresh is.
                    val isCanRefresh = 1 < mViewModel.page
                    mDatabind.refreshLayout.apply {
                        if (isCanRefresh) {
                            finishLoadMore(false)
                        } else {
                            finishRefresh(false)
                        }
                    }
                }
                else -> {}
            }
        }
        // -1 signals a failed delete; any other value is the adapter index to remove.
        mViewModel.deletePosition.observe( this) {
            if (isFragmentGone()) return@observe
            DialogUtils.dismissLoading()
            if (it != -1) {
                ToastHelper.showToast("删除成功！")
                recordAdapter.run {
                    removeAt(it)
                    notifyItemChanged(it)
                }
                // After the last row goes, an empty result is pushed so the empty state shows, the
                // no-more flag is reset, and page 1 is requested again.
                if (recordAdapter.data.size <= 0) {
                    mViewModel.listLiveData.value = ApiResult.empty(null, "暂无记录", "", R.drawable.pic_default_empty)
                    mDatabind.refreshLayout.resetNoMoreData()
                    requestRecords()
                }
            } else {
                ToastHelper.showToast("删除失败！")
            }
        }
        // Any selectMode change redraws every row through notifyDataSetChanged.
        mViewModel.selectMode.observe( this, ::onNotifyDataChanged)
    }

    override fun initData() {
        mDatabind.setListState(this)
        mDatabind.setViewModel(mViewModel)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setLightStatusBar(mActivity)

        // Passes a color and two sizes, 14sp and 8dp converted to pixels, into the binding's
        // generic value slots for the layout to use.
        mDatabind.setIntegerValue(this@ToolRecognitionRecordFragment.context?.getColor(R.color.color_D9E2ED))
        mDatabind.setFloatValueSecond(ScreenUtils.spToPx(14f).toFloat())
        mDatabind.setFloatValueFirst(ScreenUtils.dpToPx(8f).toFloat())

        initTranslucentLayout()
        initEvent()
        initRecyclerView()
        // registerForActivityResult must run before the fragment reaches STARTED, and initView
        // runs during view creation, which keeps it early enough.
        registerActivityLauncher()
    }

    override fun onDestroyView() {
        // Closes a loading dialog left by a pending delete so it does not outlive the view.
        DialogUtils.dismissLoading()
        super.onDestroyView()
    }

    private fun initTranslucentLayout() {
        /* 设置状态栏透明，内容占满状态栏 */
        StatusBarHelper.setTranslucent(getLifecycleActivity())
        // The status bar is made translucent first, then the frame gets top padding equal to the
        // bar height so content starts below it.
        val FrameLayout = mDatabind.frameLayout
        WindowInsetsHelper.applyTopPadding(FrameLayout, StatusBarHelper.getStatusBarHeight(getLifecycleActivity()))
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initEvent() {
        // The title-bar back arrow and the system back key share handleBackPressed.
        mDatabind.titleBar.leftView.throttleClick { handleBackPressed() }
        recordAdapter.setOnItemClickListener(::onItemClick)
        // Only taps on stv_delete reach onItemChildClick.
        recordAdapter.addChildClickViewIds(R.id.stv_delete)
        recordAdapter.setOnItemChildClickListener( ::onItemChildClick)

        mDatabind.refreshLayout.apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // If no result ends the spinner within 5 seconds, the fallback Runnable closes
                    // it as failed; root.handler is null while the view is detached, and then the
                    // removal is skipped.
                    mViewModel.loadNextPage()
                    mDatabind.root.handler?.removeCallbacks(finishLoadMoreRunnable)
                    mDatabind.root.postDelayed(finishLoadMoreRunnable, 5_000L)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh gets the same 5-second fallback as load-more, with its own Runnable
                    // so the two timers do not cancel each other.
                    requestRecords()
                    mDatabind.root.handler?.removeCallbacks(finishRefreshRunnable)
                    mDatabind.root.postDelayed(finishRefreshRunnable, 5_000L)
                }
            })
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        getLifecycleActivity()?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBackPressed()
        })
    }


    private fun initRecyclerView() {
        mDatabind.recyclerView.apply {
            layoutManager = LinearLayoutManager(getLifecycleActivity())
            // Adds 4dp of spacing between rows.
            val decoration = LinearSpacingItemDecoration(ScreenUtils.dpToPx(4), 0, true)
            addItemDecoration(decoration)
            adapter = recordAdapter
        }
    }

    private fun onNotifyDataChanged(it: Boolean?) {
        recordAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        // Reloads page 1 on every resume, including the return from a result screen, so deletions
        // made there show up.
        super.onResume()
        requestRecords()
    }

    private fun registerActivityLauncher(){
        activityResultLauncher= registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result)
        }
    }
    /**
     * Waits 300 ms after the result screen returns, then shows the ad when the config value is 1;
     * lifecycleScope cancels the wait if the fragment is destroyed.
     */
    private fun onActivityResult( result: ActivityResult) {
        lifecycleScope.launch {
            delay(300)
            if (AppConfig.cpggcl_csmjlxqyfhwdsmjljm == 1){
                showInterstitialAd(10014)
            }
        }
    }

    /**
     * Every first-page reload, from resume, pull-down, retry or deleting the last row, goes
     * through here.
     */
    private fun requestRecords() {
        mViewModel.refresh()
    }

    /**
     * Ends the refresh indicator as failed when no result arrived in time; it looks the layout up
     * by id and does nothing if the view is gone.
     */
    private fun finishRefreshLayout() {
        if (isFragmentGone()) return
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishRefresh(false)
    }

    private fun finishLoadMoreLayout() {
        if (isFragmentGone()) return
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)?.finishLoadMore(false)
    }

    /**
     * Builds a ToolScanResultModel from the tapped record and picks a result screen by ai_type,
     * passing 2 as the last argument. Example: ai_type 107 opens the animal screen labelled 动物名. A
     * null ai_type becomes 0 and, like any unlisted type, opens a blank Fragment.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val shelfRecordItem = recordAdapter.getItem(position)
        val type = shelfRecordItem.ai_type ?: 0
        val rid = shelfRecordItem.id.toString()

        val scanResultModel = ToolScanResultModel()
        scanResultModel.recordId = rid
        scanResultModel.text = shelfRecordItem.name
        scanResultModel.imgUrl = shelfRecordItem.thum_imgurl
        scanResultModel.type = type

        // items is set only when ai_res parses to a non-empty list; otherwise the model keeps its
        // default.
        val ai_res: String = shelfRecordItem.ai_res ?: ""
        if (!TextUtils.isEmpty(ai_res)) {
            val bean = JsonUtils.fromJson(ai_res, ScanRecordItemBean.AIResBean::class.java)
            if (bean?.list != null && bean.list.isNotEmpty()) {
                scanResultModel.items = bean.list
            }
        }
        var fragment: Fragment

        when (type) {
            101 -> { //文字识别
                fragment = ToolTextResultFragment.newInstance(rid, scanResultModel, 2)
            }

            102 -> { // 二维码
                fragment = ToolQRCodeResultFragment.newInstance(scanResultModel)
            }
            104, 112 -> { // 食品
                fragment = ToolFoodResultFragment.newInstance(rid, scanResultModel, 2)
            }

            105 -> { // 地点识别
                fragment = ToolLocationResultFragment.newInstance(rid, scanResultModel, 2)
            }

            106 -> { //植物识别
                fragment = ToolAnimalResultFragment.newInstance(rid, "植物名", scanResultModel, 2)
            }

            107 -> { //动物识别
                scanResultModel.type = 107
                fragment = ToolAnimalResultFragment.newInstance(rid, "动物名", scanResultModel, 2)
            }

            108 -> { //全部识别
                scanResultModel.type = 108
                fragment = ToolAllScanResultFragment.newInstance(rid, scanResultModel, 2)
            }

            109 -> { //老照片识别
                scanResultModel.type = 109
                fragment = ToolOldPictureResultFragment.newInstance(scanResultModel, 2)
            }

            110 -> { //酒水识别/更多实识物（万物识别）
                scanResultModel.type = 110
                fragment = ToolMoreBodyResultFragment.newInstance(rid, scanResultModel, 2)
            }

            111 -> { // 采集文字
                scanResultModel.type = 111
                fragment = ToolTextResultFragment.newInstance(rid, scanResultModel, 2)
            }

            207 -> { //车型识别
                scanResultModel.type = 207
                // The car screen receives only a Result that carries the type, not the scan model.
                val itemResult = ToolCarScanResultModel.Result()
                itemResult.type = scanResultModel.type ?: 207
                fragment = ToolCarScanResultFragment.newInstance(rid, itemResult, 2)
            }

            201, 202, 203 -> {//地点识别,明星,名人
                scanResultModel.type = type
                fragment = ToolLocationResultFragment.newInstance(rid, scanResultModel, 2)
            }

            301 -> {//文本纠错
                scanResultModel.type = 301
                fragment = ToolTextErrorResultFragment.newInstance(rid, scanResultModel, 2)
            }

            302 -> {//文字情绪属性
                scanResultModel.type = 302
                fragment = ToolTextEmotionResultFragment.newInstance(rid, scanResultModel, 2)
            }

            303 -> { // 语音识别
                scanResultModel.type = 303
                fragment = ToolVoiceResultFragment.newInstance(rid, scanResultModel, 2)
            }

            else -> {
                fragment = Fragment()
            }
        }

        // dataType 1 overrides the screen chosen by type. Example: a record with ai_type 101 and
        // dataType 1 opens the card screen, not the text screen.
        if (shelfRecordItem.dataType != null && shelfRecordItem.dataType == 1) {//卡证之类识别
            cropList = Array(2) { null }
            val scanRecordEntity = shelfRecordItem.scanRecordEntity
            // The crop rectangles are rebuilt from stored entity fields: front uses backStatus,
            // faceStatus, height, confidence as left, top, right, bottom; back uses backCount,
            // faceCount, verifyFlag, ocrFlag. Changing which field feeds which edge changes the crop
            // shown.
            val imageStatus1: Rect? =
                if (scanRecordEntity != null) Rect(scanRecordEntity.backStatus, scanRecordEntity.faceStatus, scanRecordEntity.height, scanRecordEntity.confidence) else null
            cropList[0] = if (imageStatus1 != null) CropResultModel(Uri.parse(scanRecordEntity?.imaUrlFace), imageStatus1) else null

            val imageStatus2: Rect? = if (scanRecordEntity != null) Rect(scanRecordEntity.backCount, scanRecordEntity.faceCount, scanRecordEntity.verifyFlag, scanRecordEntity.ocrFlag) else null
            cropList[1] = if (imageStatus2 != null) CropResultModel(Uri.parse(scanRecordEntity?.imaUrlBack), imageStatus2) else null

            // -1 stands in when ai_type or the entity id is missing.
            fragment = ToolCardScanResultFragment.newInstance(cropList, shelfRecordItem.ai_type ?: -1, shelfRecordItem.scanRecordEntity?.id ?: -1)
        }

        // Starting through the launcher makes the return trigger onActivityResult and its delayed
        // ad check.
        BaseReplaceFragmentActivity.startFragment(fragment, getLifecycleActivity(), activityResultLauncher)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Drops the tap when NetworkUtils.isClickAllowed refuses it for the key deleteRecord with
        // 300.
        if (!NetworkUtils.isClickAllowed("deleteRecord", 300)) {
            return
        }
        // The item and position are captured at tap time; the dialog callback runs later and uses
        // these captured values.
        val shelfRecordItem = recordAdapter.data[position]
        when (view.id) {
            R.id.stv_delete -> {
                val activity = getLifecycleActivity() ?: return
                ConfirmTwoDialog.show(activity,"确定删除这条记录吗？") {
                        // This loading dialog is closed by the deletePosition observer or by
                        // onDestroyView.
                        DialogUtils.showLoading(recordAdapter.context, "正在删除中")
                        if (shelfRecordItem.dataType != null && shelfRecordItem.dataType == 0) {
                            mViewModel.deleteRecord(shelfRecordItem, position)
                        } else {
                            mViewModel.deleteRecord(shelfRecordItem, position)
                        }
                }
            }
        }
    }

    private fun showInterstitialAd(position: Int) {
        // No ad is requested once the fragment is gone; otherwise the presenter for mActivity
        // shows the ad at the given position.
        if (isFragmentGone()) return

        val presenter = InterFullSinglePresenter.getInstance(mActivity)
        presenter.showAd(position, mActivity)
    }

    private fun handleBackPressed() {
        // Back first leaves select mode; only when select mode is off does it finish the activity.
        if (mViewModel.selectMode.value == true) {
            mViewModel.selectMode.value = false
        } else {
            val activity : Activity? = getLifecycleActivity()
            activity?.finish()
        }
    }

    /**
     * Called through the ListState given to the binding; it reloads page 1 like a pull-down
     * refresh.
     */
    override fun reloadData() {
        requestRecords()
    }
}

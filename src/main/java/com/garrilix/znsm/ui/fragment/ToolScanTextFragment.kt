/*
 * Text-scan tab that shows a single-column list of scan tools loaded by the view model. Tapping an
 * item opens a correction or emotion page for aiType 301 or 302. Any other type is handed to the
 * first fragment in the activity's fragment manager, which is treated as ToolMainFragment. Every
 * resume reloads the bottom banner. The first resume may also show an interstitial once per
 * calendar day when the config switch is on. Later resumes show one only after a scan has
 * finished.
 */
package com.garrilix.znsm.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.common.utils.NetworkUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.znsm.databinding.ToolScanTextFragmentBinding
import com.garrilix.znsm.ui.adapter.ToolTextScanAdapter
import com.garrilix.znsm.ui.dialog.UserCenterDialog
import com.garrilix.znsm.viewmodel.ToolScanTextViewModel
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.SpUtils
import unnamed.StatusBarHelper
import unnamed.TimeFormatter
import unnamed.WindowInsetsHelper

/**
 * 文字扫描tab
 */
class ToolScanTextFragment :
        BaseDbFragment<ToolScanTextViewModel, ToolScanTextFragmentBinding>() {
    /**
     * Created on first access and shared by the RecyclerView setup and the list observer.
     */
    private val textScanAdapter by lazy { ToolTextScanAdapter() }

    /**
     * Separates the first onResume of this fragment instance from later returns to the foreground.
     */
    private var isFirstResume = true


    private fun initRecyclerView() {
        mDatabind.rvScan.init(GridLayoutManager(context, 1), textScanAdapter, false)

        textScanAdapter.setOnItemClickListener itemClick@{ _, _, position ->
            if (!NetworkUtils.canClick("goToScanPage", 800)) {
                return@itemClick
            }
            val itemData = textScanAdapter.data[position]
            when (itemData.aiType) {
                301 -> {//纠错
                    startFragment(ToolTextErrorCorrectionFragment.newInstance(1))
                }
                302 -> {//情感
                    startFragment(ToolTextEmotionFragment())
                }
                else -> {
                    // 获取 ToolMainFragment 的实例
                    val fragments = lifecycleActivity?.supportFragmentManager?.fragments
                    // Index 0 of the activity's fragment list is cast to ToolMainFragment. The tap
                    // is forwarded together with the current typeLiveData value.
                    if (fragments?.size!! > 0) {
                        val scanPage = fragments?.get(0) as ToolMainFragment
                        scanPage.handleItemClick(itemData, mViewModel.typeLiveData.value as ToolScanMainModel.Result.Type?)
                    }
                }
            }

        }

    }

    /**
     * 展示插屏广告
     */
    private fun showInterstitialAd(scanId: Int) {
        // Nothing is shown when shouldSkipAd returns true.
        if (shouldSkipAd()) {
            return
        }
        InterFullSinglePresenter.getInstance(mActivity)
            .show(scanId, mActivity)
    }

    override fun createObserver() {
        super.createObserver()
        // Bound to viewLifecycleOwner, so the observer is removed with the view. Each emission
        // replaces the whole adapter list.
        mViewModel.listLiveData.observe(viewLifecycleOwner) { list ->
            textScanAdapter.setList(list)
        }
    }

    override fun initData() {
        // Only starts the request. The results arrive through listLiveData.
        mViewModel.requestScanText()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 绑定 ViewModel 和 click 事件
        mDatabind.setViewModel(mViewModel)
        // The layout calls openUserCenter and openRecordPage through this handler.
        mDatabind.setProxyClick(ClickHandler())

        StatusBarHelper.setTranslucent(mActivity)

        val rootView = mDatabind.flTranslucent

        // The status bar is translucent, so this spacer is sized to the status bar height to keep
        // content from drawing under it.
        WindowInsetsHelper.setViewHeight(rootView, StatusBarHelper.getStatusBarHeight(mActivity))

        initRecyclerView()

    }

    override fun onResume() {
        super.onResume()
        StatusBarHelper.setLightMode(mActivity)

        val framelayout = mDatabind.flTextAd
        val presenter2 = AdPresenter2.getInstance(mActivity)
        // The banner is requested on every resume, not only once.
        presenter2.setAdParams(false, "文字识别页面", "")
        presenter2.showBottomAd(lifecycleActivity, framelayout)
        if (isFirstResume) {
            isFirstResume = false
            //启动后文字识别展示插屏
            if (AppConfig.config.wzsb_yysb_cqp_switch >= 1 && !TimeFormatter.isToday(SpUtils.getLong("LAST_START_TIME"))) {
                SpUtils.putLong("LAST_START_TIME", System.currentTimeMillis())
                showInterstitialAd(10017)//启动后文字识别展示插屏
            }
        } else {
            //应用回到前台，有过扫描才展示
            val isScanDone = appViewModel().scanFinished().value
            // A null or false scanFinished value shows no interstitial.
            if (isScanDone == true) {
                showInterstitialAd(10015)//回到前台
            }

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * An inner class, so its handlers can reach the fragment's startFragment and
     * lifecycleActivity.
     */
    inner class ClickHandler {
        fun openUserCenter() {
            lifecycleActivity?.let {
                UserCenterDialog.show(it)
            }
            // The event is logged even when lifecycleActivity is null and no dialog opens.
            EventTracker.getInstance().onEvent(AppContext.instance, "mypage-click")
        }

        fun openRecordPage() {
            startFragment(ToolRecognitionRecordFragment())
        }
    }


}

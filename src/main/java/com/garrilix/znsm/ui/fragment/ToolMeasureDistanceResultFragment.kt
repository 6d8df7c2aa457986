/*
 * Shows a distance-measurement result that the host activity passes in as JSON intent extras, and
 * gates the full numbers behind a rewarded ad when the view model asks for it. initView parses the
 * extras, fills the text views, wires the buttons and loads a bottom banner. createObserver
 * switches the centre panel between the locked state and the result state. The isNeedShowResultAd
 * LiveData is the shared state: it picks the panel and decides what the action button does. An
 * ad-close event clears it, which unlocks the result.
 */
package com.garrilix.znsm.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.aiznsm.ToolMeasureResultBean
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.event.EventCodes
import com.garrilix.common.model.scan.ToolScanMainModel
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolMeasureDistanceResultBinding
import com.garrilix.znsm.ui.dialog.MeasureResultRuleDialog
import com.garrilix.znsm.viewmodel.ToolMeasureResultViewModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.EventTracker
import unnamed.JsonUtils
import unnamed.StatusBarHelper
import unnamed.WindowInsetsHelper

/**
 * 测距结果
 */
class ToolMeasureDistanceResultFragment : BaseVmDbFragment<ToolMeasureResultViewModel, ToolMeasureDistanceResultBinding>() {
    override fun layoutId(): Int = R.layout.tool_measure_distance_result

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.getInstance().onEvent(AppContext.instance, "cj-result-show")
        StatusBarHelper.setTranslucent(lifecycleActivity)
        StatusBarHelper.setLightMode(lifecycleActivity)

        WindowInsetsHelper.setViewHeight(mDatabind.headerFlMeasure,
            StatusBarHelper.getStatusBarHeight(lifecycleActivity)
        )
        // Both extras are JSON strings. result_data is asserted non-null and parsed straight away.
        // measure_data is optional.
        var result = lifecycleActivity?.intent?.getStringExtra("result_data")
        var measureData = lifecycleActivity?.intent?.getStringExtra("measure_data")
        var measureResult = JsonUtils.fromJson(result!!, ToolMeasureResultBean::class.java)
        // When measure_data is null or empty, the view model's list and ad fields are left
        // untouched and refreshAdState is not called.
        if (!TextUtils.isEmpty(measureData)) {
            val myList = JsonUtils.fromJson(
                measureData!!,
                ToolScanMainModel.Result.Type.MyList::class.java
            )
            // The list and its isShowAdDialog flag are assigned before refreshAdState runs, so
            // they are already in place when it is called.
            mViewModel.myList = myList
            mViewModel.isShowAdDialog = myList?.isShowAdDialog!!
            mViewModel.refreshAdState()
        }
        with(mDatabind.topLayout) {
            // Values are interpolated as they are, so a height of 170 shows as "170cm". A null
            // bean or field shows as the text "null" followed by the suffix.
            tvHeight.text = "${measureResult?.height}cm"
            tvTopAngle.text = "${measureResult?.topAngle}°"
            tvBottomAngle.text = "${measureResult?.bottomAngle}°"
        }

        mDatabind.centerLayout.tvTargetHeight.text = "${measureResult?.targetHeight}"
        mDatabind.centerLayout.tvTargetDistance.text = "${measureResult?.targetDistance}"
        mDatabind.actionButton.setOnClickListener {
            lifecycleActivity?.finish()
        }
        // The same button either unlocks the result or closes the screen. It reads the LiveData
        // value at tap time, and a null value counts as false, which finishes the activity.
        mDatabind.centerLayout.tvAction.setOnClickListener {
            val adViewModel = mViewModel.isNeedShowResultAd.value ?: false
            if (adViewModel) {
                EventTracker.getInstance().onEvent(AppContext.instance, "cj-result-ad-click")
                // Uses the ad type from the list parsed out of measure_data.
                mViewModel.showAd(requireActivity(), EventCodes.MEASURE_RESULT_AD, mViewModel.myList?.adType!!)
            } else {
                lifecycleActivity?.finish()
            }
        }
        // The container is made visible first. loadBottomAd then hides it again for VIP users.
        mDatabind.llCclSingle.visibility = View.VISIBLE
        mDatabind.headerTv6.setOnClickListener {
            showRuleDialog()
        }
        loadBottomAd(mDatabind.llCclSingle, BottomADParam(true, "测距结果界面", ""))
    }


    private fun loadBottomAd(layout: FrameLayout?, bottomADParam: BottomADParam) {
        if (AppContext.instance.isVip()) {
            layout?.let { it.gone() }
        } else {
            val presenter2 = AdPresenter2.getInstance(lifecycleActivity)
            presenter2.setAdParams(
                bottomADParam.isDialog, bottomADParam.module_type, bottomADParam.did
            )
            presenter2.showBottomAd(lifecycleActivity, layout)
        }
    }

    /**
     * Back presses don't dismiss the rule dialog, but touching outside it does. The dialog's
     * callback requests an interstitial ad from the view model.
     */
    private fun showRuleDialog() {
        lifecycleActivity?.let { activity ->
            val popupWindow = XPopup.Builder(activity)
            val xPopup = popupWindow
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(true)
                    .asCustom(MeasureResultRuleDialog(activity) {
                        mViewModel.showInterAd(requireActivity(), 10033)
                    })
            xPopup?.let { it.show() }
        }
    }


    /**
     * Both observers drive the same three views. After an ad closes, isNeedShowResultAd is set to
     * false, so the first observer runs again and applies the same unlocked state.
     */
    override fun createObserver() {
        mViewModel.isNeedShowResultAd.observe(this) { bo ->
            if (bo) {
                mDatabind.centerLayout.llLock.visibility = View.VISIBLE
                mDatabind.centerLayout.llResult.visibility = View.GONE
                mDatabind.centerLayout.tvAction.text = "观看广告查看结果"
            } else {
                mDatabind.centerLayout.llLock.visibility = View.GONE
                mDatabind.centerLayout.llResult.visibility = View.VISIBLE
                mDatabind.centerLayout.tvAction.text = "再测一次"
            }
        }
        // Only an explicit true unlocks the result. False and null are ignored.
        mViewModel.adCloseLiveData.observe(this) { bo ->
            if (bo == true) {
                mDatabind.centerLayout.llLock.visibility = View.GONE
                mDatabind.centerLayout.llResult.visibility = View.VISIBLE
                mDatabind.centerLayout.tvAction.text = "再测一次"
                mViewModel.isNeedShowResultAd.value = false
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}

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

        WindowInsetsHelper.setViewHeight(mDatabind.flTranslucent,
            StatusBarHelper.getStatusBarHeight(lifecycleActivity)
        )
        var result = lifecycleActivity?.intent?.getStringExtra("result_data")
        var measureData = lifecycleActivity?.intent?.getStringExtra("measure_data")
        // The "result_data" extra is required, because the !! throws here if it is missing. The
        // "measure_data" extra is optional.
        var measureResult = JsonUtils.fromJson(result!!, ToolMeasureResultBean::class.java)
        // The lock state and the unlock ad only get set up when measure data is present. Without
        // it the lock state stays unset, and the action button just finishes the activity.
        if (!TextUtils.isEmpty(measureData)) {
            val myList = JsonUtils.fromJson(
                measureData!!,
                ToolScanMainModel.Result.Type.MyList::class.java
            )
            mViewModel.updateScanItem(myList)
            // The !! throws if the parsed list is null, for example when the JSON decodes to null.
            mViewModel.updateLockState(myList?.isLocked()!!)
            mViewModel.loadData()
        }
        with(mDatabind.layoutMeasure) {
            tvHeight.text = "${measureResult?.height}cm"
            tvTopAngle.text = "${measureResult?.topAngle}°"
            tvBottomAngle.text = "${measureResult?.bottomAngle}°"
        }

        mDatabind.layoutResult.tvTargetHeight.text = "${measureResult?.targetHeight}"
        mDatabind.layoutResult.tvTargetDistance.text = "${measureResult?.targetDistance}"
        mDatabind.ivBack.setOnClickListener {
            lifecycleActivity?.finish()
        }
        mDatabind.layoutResult.tvAction.setOnClickListener {
            // A lock state that is unset counts as unlocked, so the button closes the screen
            // instead of showing an ad.
            val adViewModel = mViewModel.lockState().value ?: false
            if (adViewModel) {
                EventTracker.getInstance().onEvent(AppContext.instance, "cj-result-ad-click")
                // This needs a scan item with an itemId. It can only be reached while locked, and
                // the locked state is set only after updateScanItem.
                mViewModel.showUnlockAd(requireActivity(), EventCodes.MEASURE_RESULT_AD, mViewModel.scanItem()?.itemId()!!)
            } else {
                lifecycleActivity?.finish()
            }
        }
        mDatabind.flAd.visibility = View.VISIBLE
        mDatabind.tvRule.setOnClickListener {
            showRuleDialog()
        }
        loadBottomAd(mDatabind.flAd, BottomADParam(true, "测距结果界面", ""))
    }


    private fun loadBottomAd(layout: FrameLayout?, bottomADParam: BottomADParam) {
        // VIP users get no bottom ad, and the container is hidden.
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

    private fun showRuleDialog() {
        lifecycleActivity?.let { activity ->
            val popupWindow = XPopup.Builder(activity)
            val xPopup = popupWindow
                    .ᄢ(false)
                    .ह(true)
                    .asCustom(MeasureResultRuleDialog(activity) {
                        // The video ad requested from the rule dialog uses the fixed code 10033.
                        mViewModel.showVideoAd(requireActivity(), 10033)
                    })
            xPopup?.let { it.ᕷ() }
        }
    }


    override fun createObserver() {
        // Locked shows the lock panel and an ad prompt. Unlocked shows the result and a "measure
        // again" label.
        mViewModel.lockState().observe(this) { bo ->
            if (bo) {
                mDatabind.layoutResult.llLock.visibility = View.VISIBLE
                mDatabind.layoutResult.llResult.visibility = View.GONE
                mDatabind.layoutResult.tvAction.text = "观看广告查看结果"
            } else {
                mDatabind.layoutResult.llLock.visibility = View.GONE
                mDatabind.layoutResult.llResult.visibility = View.VISIBLE
                mDatabind.layoutResult.tvAction.text = "再测一次"
            }
        }
        // After a successful unlock, lockState is cleared as well. This keeps the button on the
        // finish path and the observer above consistent.
        mViewModel.unlockResult().observe(this) { bo ->
            if (bo == true) {
                mDatabind.layoutResult.llLock.visibility = View.GONE
                mDatabind.layoutResult.llResult.visibility = View.VISIBLE
                mDatabind.layoutResult.tvAction.text = "再测一次"
                mViewModel.lockState().value = false
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}

/*
 * Shows an old-photo repair screen. An ad loads into the container, two bundled images are decoded
 * off the main thread and handed to the parallel image view, and two buttons go through
 * ScanLauncher to open the scan screen with the aiType 109 item preselected. The scan screen is
 * started through launcher, which initView registers; its result callback counts returns in shared
 * preferences and sometimes asks the view model for a full-screen ad. initView must run before
 * either ScanLauncher method, because both dereference launcher with !!.
 */
package com.garrilix.znsm.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.AdPresenter2
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.smzs.ui.fragment.ToolScanFragment
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolFragmentStartOldPicBinding
import com.garrilix.znsm.viewmodel.ToolStartOldPicViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.HandlerUtils
import unnamed.SpUtils

class ToolStartOldPicFragment : BaseDbFragment<ToolStartOldPicViewModel, ToolFragmentStartOldPicBinding>(){

    /**
     * Null until initView registers it; ScanLauncher reads it when opening the scan screen.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun initData() {
        val adPresenter: AdPresenter2 = AdPresenter2.create(mActivity)
        adPresenter.setPageParams(false, "文字识别页面", "")
        adPresenter.showAd(lifecycleActivity, mDatabind.flContainer)

        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                val resources = mActivity.resources
                // Both images decode at the same time on the Default dispatcher. Both are awaited
                // before the hop to Main, because the view may only be touched on the main thread.
                val aBitmapAsync = async { BitmapFactory.decodeResource(resources, R.mipmap.pic_old_pic_new) }
                val bBitmapAsync = async { BitmapFactory.decodeResource(resources, R.mipmap.pic_old_pic_old) }
                val aBitmap = aBitmapAsync.await()
                val bBitmap = bBitmapAsync.await()
                withContext(Dispatchers.Main) {
                    mDatabind.parallelImageView.setBitmaps(aBitmap, bBitmap)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setPresenter(ScanLauncher())

        mDatabind.titleBarBinding.titleBar.setTitle("老照片修复")
        mDatabind.titleBarBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                lifecycleActivity?.finish()
            }
        })

        mDatabind.parallelImageView.setSchedule(0.5f)
        // Any touch on the bottom space hides the old picture. Returning false leaves the touch
        // unconsumed, so other handlers still receive it.
        mDatabind.bottomSpace.setOnTouchListener { _, _ ->
            mViewModel.oldPicVisible.value = false
            false
        }

        // The result contents are ignored; only the fact that the scan screen returned is counted.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // 监听回到当前Activity的事件
            HandlerUtils.postDelayed({
                val clp = AppConfig.config.psjmfhsy_cp_rate
                // The counter is saved before the rate is checked, so it keeps growing even when
                // the rate is zero or negative and no ad is ever shown.
                val currentCount = SpUtils.getInt("back_from_measure_count", 0) + 1
                SpUtils.putInt("back_from_measure_count", currentCount)
                if (clp <= 0) return@postDelayed
                // The counter resets once it reaches or passes the configured rate. With a rate of
                // 3, every third return shows the full-screen ad and the count starts over.
                if (currentCount >= clp) {
                    SpUtils.putInt("back_from_measure_count", 0)
                    // requireActivity throws if the fragment is no longer attached when the
                    // delayed task runs.
                    val activity = requireActivity()
                    mViewModel.showFullScreenAd(activity, 10031)
                }
            }, 200)
        }
    }

    inner class ScanLauncher {

        /**
         * 跳转到扫描页面并选好分类
         */
        fun openScanPrimary() {
            val selectType = appViewModel().toolScanType.value
            // If the list is null or has no aiType 109 entry, selectItem is null and 109 is still
            // passed as the type.
            val selectItem = selectType?.list?.find { it.aiType == 109 }
            val fragment = ToolScanFragment.newInstanceWithSelectItem(selectItem?.aiType ?: 109, selectItem, selectType, true)
            BaseReplaceFragmentActivity.start(fragment, lifecycleActivity, launcher!!)
        }

        /**
         * Matches openScanPrimary, except that it drops the trailing true argument, so
         * ToolScanFragment gets its default value for that parameter.
         */
        fun openScanSecondary() {
            val selectType = appViewModel().toolScanType.value
            val selectItem = selectType?.list?.find { it.aiType == 109 }
            val fragment = ToolScanFragment.newInstanceWithSelectItem(selectItem?.aiType ?: 109, selectItem, selectType)
            BaseReplaceFragmentActivity.start(fragment, lifecycleActivity, launcher!!)
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.getInstance().track(AppContext.pageKey, "znsspage-show")
    }

    private fun updateSwitchState() {
        // The switch is true when the config value is 1 or higher, and false for 0 or negative
        // values.
        appViewModel().lzpxfSwitch.value = AppConfig.config.lzpxf_cqp_switch >= 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the app-wide switch from the current config each time this fragment is destroyed.
        updateSwitchState()
    }
}

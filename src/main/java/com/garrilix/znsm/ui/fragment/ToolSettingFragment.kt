/*
 * Settings screen that binds its view model to the layout, requests the total cache size when data
 * loads, and routes taps to closing the screen, clearing the cache, opening the log-out page and
 * showing the recall-auth dialog. The status bar is made transparent once in initView, while light
 * mode is reapplied on every resume.
 */
package com.garrilix.znsm.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.common.destroy.RecallAuthDialog
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.znsm.R
import com.garrilix.znsm.databinding.ToolFragmentSettingBinding
import com.garrilix.znsm.viewmodel.ToolSettingViewModel
import unnamed.StatusBarHelper
import unnamed.WindowInsetsHelper
import unnamed.setOnSafeClick

class ToolSettingFragment : BaseDbFragment<ToolSettingViewModel, ToolFragmentSettingBinding>() {
    override fun layoutId() = R.layout.tool_fragment_setting

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        initEvent()
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {

    }

    override fun initData() {
        //使用Fragment绑定ViewModel
        mDatabind.setSettingViewModel(mViewModel)
        mViewModel.getTotalCache(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, not just once, so light mode is set again after returning from
        // another screen.
        StatusBarHelper.setLightMode(getLifecycleActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initStatusBar() {
        StatusBarHelper.setTransparent(getLifecycleActivity())
        // Because the status bar is transparent, the translucent layout is inset by the bar
        // height.
        WindowInsetsHelper.applyStatusBarInset(
            mDatabind.translucentLayout,
            StatusBarHelper.getStatusBarHeight(getLifecycleActivity())
        )
    }

    private fun initEvent() {
        mDatabind.titleBar.leftView.setOnSafeClick {
            // If the activity is null, the tap does nothing.
            getLifecycleActivity()?.finish()
        }
        mDatabind.clearCacheTitle.setOnSafeClick {  mViewModel.clearTotalCache(requireContext())  }
        mDatabind.destroyAccountTitle.setOnSafeClick {
            // LogOutFragment is opened through BaseReplaceFragmentActivity.start.
            BaseReplaceFragmentActivity.start(LogOutFragment(), getLifecycleActivity())
        }
        mDatabind.recallAuthTitle.setOnSafeClick { RecallAuthDialog.show(requireContext()) }
    }
}

/*
 * Fragment base that adds page opening through BaseReplaceFragmentActivity, a click throttle, and
 * an ad-skip check built from the fragment state and the VIP flag.
 */
package com.garrilix.mvvm.base

import android.content.Intent
import android.os.SystemClock
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.garrilix.common.app.AppContext
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 项目中 DataBinding Fragment 的基类：在 BaseVmDbFragment 之上提供打开页面、防重复点击等
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    /**
     * Shared by every isFastClick call on this fragment.
     */
    private var lastClickTime = 0L

    /**
     * 在新的 BaseReplaceFragmentActivity 中打开 fragment
     */
    fun startFragment(fragment: Fragment) {
        BaseReplaceFragmentActivity.start(fragment, activity)
    }

    /**
     * 两次点击间隔不足 500 毫秒时返回 true
     */
    fun createIntent(fragment: Fragment): Intent = BaseReplaceFragmentActivity.createIntent(fragment, activity)

    /**
     * Every call records its own time, so for calls at 0, 300 and 900 ms only the second is fast.
     */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClickTime < 500L
        lastClickTime = now
        return fast
    }

    fun isVip(): Boolean = AppContext.isVip()

    /**
     * 插屏等广告在页面已离开或 VIP 用户时不展示
     */
    fun shouldSkipAd(): Boolean = isFragmentGone() || isVip()
}

package com.garrilix.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Fragment 基类：按 getLayoutId() 加载布局，在可见/不可见时回调 onVisible/onInvisible
 */
open class BaseFragment : Fragment() {

    open fun getLayoutId(): Int = 0

    open fun initData() {}

    /** 页面可见（onResume，或隐藏后重新 show） */
    open fun onVisible() {}

    /** 页面不可见（onPause，或 hide） */
    open fun onInvisible() {}

    /** The hosting activity; Kotlin reads it as a property, Java through getLifecycleActivity(). */
    val lifecycleActivity: FragmentActivity?
        @JvmName("lifecycleActivityOrNull") get() = activity

    fun getLifecycleActivity(): FragmentActivity? = activity

    /** True once the fragment is detached or its host is finishing: late callbacks stop here. */
    open fun isFragmentInvalid(): Boolean = !isAdded || activity?.isFinishing != false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) onVisible()
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) onInvisible()
    }

    /** A page switched by hide/show (HomeActivity's tabs) while resumed; a paused one hears of it on resume. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) if (hidden) onInvisible() else onVisible()
    }
}

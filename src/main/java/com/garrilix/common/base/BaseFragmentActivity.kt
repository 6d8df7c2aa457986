package com.garrilix.common.base

import androidx.fragment.app.Fragment

/**
 * 承载 Fragment 的 Activity 基类
 */
open class BaseFragmentActivity : BaseActivity() {

    /**
     * 用 fragment 替换容器中的内容；fragment 为空时不做处理
     */
    fun replaceFragment(fragment: Fragment?, containerId: Int) {
        if (fragment == null) return
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    /** Adds fragment to the container on top of what it already holds. */
    fun addFragment(fragment: Fragment?, containerId: Int) {
        if (fragment == null) return
        supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
    }
}

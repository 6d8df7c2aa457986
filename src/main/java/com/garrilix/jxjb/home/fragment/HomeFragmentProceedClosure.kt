/*
 * Closure that the aspect code runs to call HomeFragment.initView with the captured saved state.
 * The state array holds the fragment, the bundle and the join point in that order. run always
 * returns null.
 */
package com.garrilix.jxjb.home.fragment

import android.os.Bundle
import org.aspectj.lang.JoinPoint
import unnamed.AspectClosure

/**
 * Runs the original body of the advised HomeFragment method.
 */
class HomeFragmentProceedClosure(args: Array<Any?>?) : AspectClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        // 解析每个参数的实例
        val fragment = this.state[0] as HomeFragment?
        val savedInstanceState = this.state[1] as Bundle?
        val thisJoinPoint = this.state[2] as JoinPoint?
        fragment?.initView(savedInstanceState)
        return null
    }
}

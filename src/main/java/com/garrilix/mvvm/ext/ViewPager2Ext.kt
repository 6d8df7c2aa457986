/*
 * Fills a ViewPager2 with a fixed list of fragments through a FragmentStateAdapter tied to the
 * activity; bindFragments forwards to setupFragments.
 */
package com.garrilix.mvvm.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * 用一组 Fragment 作为 ViewPager2 的页面
 */
fun ViewPager2.setupFragments(activity: FragmentActivity, fragments: List<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragments.size

        // Hands back the list's own instance for the position rather than a new one; the page
        // count is the list size, so an empty list shows no pages.
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    return this
}

fun ViewPager2.bindFragments(activity: FragmentActivity, fragments: List<Fragment>): ViewPager2 =
    setupFragments(activity, fragments)

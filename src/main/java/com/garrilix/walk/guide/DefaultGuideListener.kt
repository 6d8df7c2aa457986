/*
 * Open guide visibility listener whose callbacks all do nothing; subclasses override only what
 * they need.
 */
package com.garrilix.walk.guide

import com.binioter.guideview.GuideBuilder

/**
 * 默认的引导点击事件Listener，空实现
 *
 */
open class DefaultGuideListener : GuideBuilder.OnVisibilityChangedListener {
    override fun onShown() {

    }

    override fun ᎀ() {

    }

    override fun ᨒ() {

    }

}

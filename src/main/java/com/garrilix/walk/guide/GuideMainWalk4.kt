/*
 * Fourth home-guide step: a guide component that inflates a fixed layer with no parent and places
 * it at anchor 4, fit position 32, with offsets from DensityUtils.dp.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.DensityUtils

/**
 * 首页引导--第四步
 *
 */
class GuideMainWalk4 : Component {
    // 锚点
    override fun getAnchor() = 4

    // 对齐位置
    override fun getFitPosition() = 32

    // 横向偏移
    override fun getXOffset() = DensityUtils.dp(5f)

    // 纵向偏移
    override fun getYOffset() = DensityUtils.dp(-10f)

    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layer_main_walk_4, null)
    }
}

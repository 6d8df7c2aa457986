package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.walk.R

/**
 * 首页引导--第六步
 */
class GuideMainWalk6 : Component {

    /**
     * Keeps the last inflated layer so callers can look up views in it. It stays null until getView
     * runs, and only this class can set it.
     */
    var inflatedView: View? = null
        private set

    // 锚点
    override fun getAnchor() = 1

    // 对齐位置
    override fun getFitPosition() = 16

    // 横向偏移
    override fun getXOffset() = 20

    // 纵向偏移
    override fun getYOffset() = 15

    override fun getView(inflater: LayoutInflater): View {
        inflatedView = inflater.inflate(R.layout.layer_main_walk_6, null)
        // The cast cannot fail, since the property was assigned the inflate result just above.
        return inflatedView as View
    }
}

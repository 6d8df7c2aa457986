package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.u1898
import com.garrilix.walk.R

/**
 * 首页引导--第六步
 */
class GuideMainWalk6 : u1898 {

    /**
     * Keeps the last inflated layer so callers can look up views in it. It stays null until ᢘ
     * runs, and only this class can set it.
     */
    var inflatedView: View? = null
        private set

    // 锚点
    override fun ᎀ() = 1

    // 对齐位置
    override fun ᨒ() = 16

    // 横向偏移
    override fun ဦ() = 20

    // 纵向偏移
    override fun ᜊ() = 15

    override fun ᢘ(inflater: LayoutInflater): View {
        inflatedView = inflater.inflate(R.layout.layer_main_walk_6, null)
        // The cast cannot fail, since the property was assigned the inflate result just above.
        return inflatedView as View
    }
}

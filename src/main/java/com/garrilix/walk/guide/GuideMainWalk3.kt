/*
 * Third home-guide step: a guide component that inflates its layer, copies a bitmap of the target
 * view into the layer's image, and runs callback when that image is tapped. getView posts the copy
 * to the target view's queue, so it runs later on the UI thread rather than during getView.
 */
package com.garrilix.walk.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.walk.R

/**
 * 首页引导--第三步
 *
 */
class GuideMainWalk3(private val targetView: View) : Component {
    var callback: () -> Unit = {}

    private var guideImage: ImageView? = null

    // 锚点
    override fun getAnchor() = 3

    // 对齐位置
    override fun getFitPosition() = 16

    // 横向偏移
    override fun getXOffset() = -62

    // 纵向偏移
    override fun getYOffset() = 0

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_main_walk_3, null)
        guideImage = view.findViewById(R.id.guide_content_3)
        targetView.post { showSnapshot() }
        guideImage?.setOnClickListener { onImageClick(it) }
        return view
    }

    private fun onImageClick(view: View) {
        callback.invoke()
    }

    private fun showSnapshot() {
        // Returns early if getView has not run yet or the layout has no guide_content_3.
        val target = guideImage ?: return
        // The target is made visible only while drawToBitmap copies it, then set INVISIBLE so only
        // the copy shows in the guide layer.
        targetView.visibility = View.VISIBLE
        target.setImageBitmap(targetView.drawToBitmap())
        targetView.visibility = View.INVISIBLE
    }
}

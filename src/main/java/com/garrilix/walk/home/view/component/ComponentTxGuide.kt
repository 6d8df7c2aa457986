/*
 * Supplies one layer for a guide-view overlay. Its placement getters pick values from guideType,
 * and getView builds the layer with a hand hint and an image, both offset vertically by stage. The
 * image is filled with a bitmap snapshot of txItemView, taken on a runnable posted to that view.
 * Tapping the image calls the callback stored by setCallback. That callback is read only at tap
 * time, so it can be set before or after getView.
 */
package com.garrilix.walk.home.view.component

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.walk.R
import unnamed.Callback2
import unnamed.DensityUtils

class ComponentTxGuide(private val txItemView: View, private val guideType: Int, private val stage: Int) :
    Component {

    /**
     * Defaults to a no-op, so a tap before setCallback has no effect.
     */
    private var callback: Callback2<Unit> = {}

    override fun getXOffset(): Int {
        // guideType 0 gives -12, 1 gives 0, and any other value gives 12.
        return when(guideType){
            0 -> {
                -12
            }
            1 -> {
                0
            }
            else -> {
                12
            }
        }
    }

    override fun getFitPosition(): Int {
        // guideType 0 gives 16, 1 gives 32, and any other value gives 48.
        return when(guideType){
            0 -> {
                16
            }
            1 -> {
                32
            }
            else -> {
                48
            }
        }
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater): View? {
        // The children's params can be cast to FrameLayout.LayoutParams because their parent is
        // this FrameLayout root.
        val layout = inflater.inflate(R.layout.layer_tx_guide, null) as FrameLayout
        val handTv = layout.findViewById<View>(R.id.clickGetGoldShouZhiTv)
        val atmIv = layout.findViewById<ImageView>(R.id.atmTxIv)
        val handParams = handTv.layoutParams as FrameLayout.LayoutParams
        val atmParams = atmIv.layoutParams as FrameLayout.LayoutParams
        // Stage 1 places the hint 125dp down, stage 2 places it 190dp down, and any other stage
        // places it 255dp down, so each stage moves it 65dp.
        handParams.topMargin = when(stage){
            1 -> {
                DensityUtils.dp(125)
            }
            2 -> {
                DensityUtils.dp(190)
            }
            else -> {
                DensityUtils.dp(255)
            }
        }
        // The image follows the same 65dp steps, always 10dp below the hint (135, 200, 265dp).
        atmParams.topMargin = when(stage){
            1 -> {
                DensityUtils.dp(135)
            }
            2 -> {
                DensityUtils.dp(200)
            }
            else -> {
                DensityUtils.dp(265)
            }
        }

        // drawToBitmap fails on a view that has not been laid out. Posting to txItemView runs the
        // capture after that view's pending layout.
        txItemView.post {
            updateGuideImage(atmIv)
        }

        atmIv.setOnClickListener {
            onGuideClick()
        }

        return layout
    }

    fun setCallback(callback: Callback2<Unit>){
        this.callback = callback
    }

    private fun updateGuideImage(iv: ImageView?){
        iv?.setImageBitmap(txItemView.drawToBitmap())
    }

    private fun onGuideClick(){
        callback.invoke()
    }

}

/*
 * Passes uCrop outcomes to a BitmapCallback as a RectF. On success the rectangle starts at offset
 * and matches the cropped size; on failure the trace is printed and null is passed.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Point
import android.graphics.RectF
import android.net.Uri
import com.yalantis.ucrop.callback.BitmapCropCallback
import unnamed.BitmapCallback

/**
 * 裁剪进行到结束时调用此方法
 */
class ToolCardScanFragmentCallback(
    private val callback: BitmapCallback<RectF?, Unit>,
    private val offset: Point = Point()
) : BitmapCropCallback {
    override fun onBitmapCropped(
        resultUri: Uri,
        imageWidth: Int,
        imageHeight: Int
    ) {
        // 裁剪成功回调
        val startX = offset.x.toFloat()
        val startY = offset.y.toFloat()
        // For example, offset (10, 20) with a 300x200 crop gives RectF(10, 20, 310, 220).
        val endX = imageWidth + startX
        val endY = imageHeight + startY
        // 屏幕的起点为左上角(0,0)，向下,向右增加
        callback(RectF(startX, startY, endX, endY))
    }

    override fun onCropFailure(t: Throwable) {
        t.printStackTrace()
        callback(null)
    }
}

/*
 * Draws scan-result locations onto bitmaps. drawDistinctMarkers paints an outlined, filled oval
 * over each distinct location directly on the given bitmap and returns how many it drew.
 * cropScanRegions leaves its input alone, outlines every location on a copy and also cuts each
 * location out as a separate bitmap. Both read each location as left, top, width and height in
 * bitmap pixels, with missing fields taken as 0.
 */
package com.garrilix.smzs.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.garrilix.common.model.scan.ToolScanResultModel

object ScanResultDrawer {

    /**
     *  对图片中的所有矩形区域打标。
     *
     * @param bitmap
     * @param scanResult
     */
    fun drawDistinctMarkers(scanResult: ToolScanResultModel, bitmap: Bitmap): Int {
        // Locations are deduplicated by a text key. Two items at left 10, top 20, width 30 and
        // height 40 share the key "10_20_30_40", so they are drawn once and counted once.
        val foundLocations = HashMap<String, ToolScanResultModel.Location>()

        // Drawing goes straight onto the passed bitmap, so it must be mutable, otherwise Canvas
        // throws.
        val canvas = Canvas(bitmap)
        val fillPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.parseColor("#8874CE11")
        }
        val borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = Color.parseColor("#EE74CE11")
            //边框宽度8px
            strokeWidth = 8f
        }
        val ovalRect = RectF()

        scanResult.items?.forEach {
            val location = it?.location

            val locationKey = "${location?.left}_${location?.top}_${location?.width}_${location?.height}"

            if (location != null && foundLocations[locationKey] == null) {

                val left = location.left?.toFloat() ?: 0f
                val top = location.top?.toFloat() ?: 0f
                val right = left + (location.width?.toFloat() ?: 0f)
                val bottom = top + (location.height?.toFloat() ?: 0f)

                // The border is stroked first and the fill drawn over it, so inside the oval the
                // fill covers the inner half of the 8 px stroke, which is centred on the edge.
                ovalRect.set(left, top, right, bottom)

                //绘制椭圆边框
                canvas.drawOval(ovalRect, borderPaint)

                //绘制椭圆形状
                canvas.drawOval(ovalRect, fillPaint)

                foundLocations[locationKey] = location
            }
        }

        return foundLocations.size

    }



    /**
     * 裁剪目标区域图片,在原图副本中绘制区域。
     *
     * @param bitmap
     * @param scanResult
     */
     fun cropScanRegions(
         scanResult: ToolScanResultModel,
         bitmap: Bitmap
    ): List<Bitmap> {
        val croppedBitmaps = mutableListOf<Bitmap>()
        // The copy has the same config and is mutable so outlines can be drawn on it. The source's
        // config must be non-null here.
        val resultBitmap = bitmap.copy(bitmap.config!!, true)

        val canvas = Canvas(resultBitmap)
        val paint = Paint().apply {
            style = Paint.Style.STROKE // 设置描边样式
            isAntiAlias = true // 设置抗锯齿
            color = Color.parseColor("#0073EB")
            strokeWidth = 5f
        }
        val rectF = RectF()

        // A single Canvas is reused and pointed at each new crop in turn.
        val cropCanvas = Canvas()

        scanResult.items?.forEach {
            val location = it?.location
            if (location != null) {

                val left = location.left?.toFloat() ?: 0f
                val top = location.top?.toFloat() ?: 0f
                val right = left + (location.width?.toFloat() ?: 0f)
                val bottom = top + (location.height?.toFloat() ?: 0f)

                rectF.set(left, top, right, bottom)

                // Width and height are truncated to Int. A box narrower or shorter than one pixel
                // is given a size of 1, since createBitmap rejects 0.
                val croppedBitmap = Bitmap.createBitmap(rectF.width().toInt().coerceAtLeast(1), rectF.height().toInt().coerceAtLeast(1), bitmap.config!!)
                cropCanvas.setBitmap(croppedBitmap)
                val srcRect = Rect()
                // roundOut widens the box to whole pixels, and drawBitmap scales that source area
                // into the crop. With integer coordinates the two rectangles have the same size.
                rectF.roundOut(srcRect)
                val destRect = Rect(0, 0, croppedBitmap.width, croppedBitmap.height)
                cropCanvas.drawBitmap(bitmap, srcRect, destRect, null)
                croppedBitmaps.add(croppedBitmap)

                //绘制矩形
                canvas.drawRect(rectF, paint)
            }
        }

        // The outlined copy goes first, and the crops follow in item order. Duplicate locations
        // are not removed here, so the list has one more entry than the number of items with a
        // location.
        croppedBitmaps.add(0, resultBitmap)
        return croppedBitmaps
    }

}

/*
 * Decodes the crop outline bitmap from resources on the caller's dispatcher, then hands it to the
 * scan overlay.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.BitmapFactory
import com.garrilix.tool.scan.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropOutlineLoader(private val fragment: ToolScanFragment) {
    suspend fun load() {
        val bitmap = BitmapFactory.decodeResource(
            fragment.mActivity.resources,
            R.mipmap.icon_tool_crop_outline
        )
        // The overlay view is touched only on the main thread, after the decoding is done.
        withContext(Dispatchers.Main) {
            fragment.findScanOverlayView().setCropOutlineBitmap(bitmap)
        }
    }
}

/*
 * Decodes a cropped image from its URI, shrinks it when it is large, makes sure it is mutable, and
 * passes it to the view model's AI scan with the fragment's scan type as a string. The decoded
 * bitmap is stored in the shared Ref so the caller can reach it. A null decode, or any thrown
 * error, switches to the main dispatcher to stop loading and show the failure toast.
 */
package com.garrilix.smzs.ui.fragment

import android.graphics.Bitmap
import android.net.Uri
import com.garrilix.smzs.utils.BitmapUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext

internal suspend fun handleCroppedBitmap(
    fragment: ToolScanFragment,
    croppedBitmapRef: Ref.ObjectRef<Bitmap?>,
    resultUri: Uri
) {
    if (fragment.isGone) {
        return
    }
    croppedBitmapRef.element = BitmapUtils.decodeSampledBitmap(appContext, resultUri, -1, -1)
    try {
        var croppedBitmap = croppedBitmapRef.element
        val allocationByteCount = croppedBitmap?.allocationByteCount ?: 0
        // Bitmaps of 4 MB or more are scaled down before scanning
        if (allocationByteCount >= 4194304) {
            // A 1500×1000 ARGB_8888 bitmap takes 6,000,000 bytes, which is above 4194304, so it
            // goes through limitBitmapSize; the original is recycled only when a different object
            // comes back.
            val limitedBitmap = BitmapUtils.limitBitmapSize(
                croppedBitmap,
                4194304
            )
            if (limitedBitmap != croppedBitmap) {
                croppedBitmap?.recycle()
            }

            if (limitedBitmap != null && !limitedBitmap.isMutable) {
                // The copy is a mutable ARGB_8888 bitmap; its immutable source is recycled so only
                // one large bitmap stays alive.
                val mutableBitmap = limitedBitmap.copy(Bitmap.Config.ARGB_8888, true)
                if (mutableBitmap != limitedBitmap) {
                    limitedBitmap.recycle()
                }
                croppedBitmap = mutableBitmap
            } else {
                croppedBitmap = limitedBitmap
            }
        }
        croppedBitmap?.let {
            fragment.mViewModel.aiScan(it, fragment.scanType.toString())
        } ?: run {
            withContext(Dispatchers.Main) {
                showBitmapCroppedNotice(fragment)
            }
        }
    } catch (ex: Throwable) {
        ex.printStackTrace()
        withContext(Dispatchers.Main) {
            showBitmapCroppedNotice2(fragment)
        }
    }
}

/*
 * Checks BitmapUtils' size limiting, sampled decoding from a file URI and rotation on generated
 * square ARGB_8888 bitmaps, with native graphics so the pixels and the PNG file are real.
 */
package com.garrilix.smzs.utils

import android.graphics.Bitmap
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapUtilsTest {

    /**
     * ARGB_8888 uses four bytes a pixel, so picture(n) takes n*n*4 bytes.
     */
    private fun picture(size: Int) = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

    @Test
    fun bitmapsAreScaledDownByHalvingUntilTheyFit() {
        val small = picture(10)
        // Under the limit the same bitmap comes back.
        assertSame(small, BitmapUtils.limitBitmapSize(small, small.allocationByteCount))
        // 400x400 ARGB is 640000 bytes; sampling by 2 then 4 gives 100x100 = 40000 bytes.
        val limited = BitmapUtils.limitBitmapSize(picture(400), 50_000)!!
        assertEquals(100, limited.width)
        assertTrue(limited.allocationByteCount <= 50_000)
        // A null bitmap gives null back.
        assertNull(BitmapUtils.limitBitmapSize(null, 1))

        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "big.png")
        // A 400x400 PNG in the cache directory, so decoding goes through a file URI.
        FileOutputStream(file).use { picture(400).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(file)
        // With -1, -1 and no byte limit, the picture is decoded at its full width of 400.
        assertEquals(400, BitmapUtils.decodeSampledBitmap(context, uri, -1, -1)!!.width)
        // At full size it takes 640000 bytes, over the 200000 limit; half width, 200x200, takes
        // 160000 bytes and fits.
        assertEquals(200, BitmapUtils.decodeSampledBitmap(context, uri, -1, -1, 200_000)!!.width)
        // Rotating 10x7 by 270 degrees swaps the sides, so the width 7 over 10 gives 0.7.
        assertEquals(0.7f, BitmapUtils.rotateBitmap(Bitmap.createBitmap(10, 7, Bitmap.Config.ARGB_8888), 270)!!.let { it.width / 10f })
    }
}

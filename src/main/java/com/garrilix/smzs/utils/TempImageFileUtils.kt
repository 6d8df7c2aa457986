/*
 * Writes bitmaps as PNG-encoded files into the app cache directory and returns file Uris to them.
 * Every file name starts with a prefix made by Base64-encoding a fixed string.
 */
package com.garrilix.smzs.utils

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import com.garrilix.common.app.AppContext
import java.io.File
import java.io.FileOutputStream

object TempImageFileUtils {

    /**
     * These are lazy, so AppContext.instance is read only on first use and must be set by then.
     */
    private val cachePath by lazy {
        AppContext.instance.cacheDir
    }

    private val filePath by lazy {
        AppContext.instance.filesDir
    }

    private val BitmapPrefix by lazy {
        val base = "TempBitmap_bitmap"
        Base64.encodeToString(base.toByteArray(), Base64.DEFAULT)
    }

    /**
     * 保存图片到缓存目录
     */
    suspend fun saveTempImage(bitmap: Bitmap, index: Int): Uri {
        // The current time in milliseconds is part of the name, so repeated calls with the same
        // index get different files.
        val fileName = "${BitmapPrefix}_${System.currentTimeMillis()}_${index}.jpeg"
        val file = File(cachePath, fileName)
        FileOutputStream(file, false).apply {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
        }.close()
        return Uri.fromFile(file)
    }

    suspend fun saveTempImage(bitmap: Bitmap, name: String): Uri {
        // The same name always maps to the same file, which is overwritten. Write errors propagate
        // to the caller.
        val fileName = "${BitmapPrefix}_$name.jpeg"
        val file = File(cachePath, fileName)
        FileOutputStream(file, false).apply {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
        }.close()
        return Uri.fromFile(file)
    }


}

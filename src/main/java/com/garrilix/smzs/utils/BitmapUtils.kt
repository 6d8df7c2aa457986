/*
 * Helpers that move bitmaps between memory, files, the shared media store, Base64 text and Glide
 * loads, and shrink them to fit a byte limit. Decoding from a Uri goes through
 * decodeSampledBitmap, which can read the image bounds first to pick a sample size, then doubles
 * that size until the decoded bitmap fits maxSize; getBitmap is the same call with no requested
 * size. limitBitmapSize works on a bitmap already in memory: it encodes it with pngByteArray and
 * decodes the bytes again at growing sample sizes. Most helpers report failure as null or false,
 * while saveToGallery declares IOException.
 */
package com.garrilix.smzs.utils

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yalantis.ucrop.util.BitmapLoadUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

/**
 * 保存图片到公共文件夹
 *
 * @receiver 需要保存的图片
 * @param context
 * @param record 记录ID
 */
@Throws(IOException::class)
fun Bitmap.saveToGallery(
    context: Context,
    record: String
): Uri? {

    // The name is built as Old_FIX_IMG_<record>_NEW.png, so record "42" gives
    // "Old_FIX_IMG_42_NEW.png".
    var fileName = "Old_FIX_IMG"

    fileName += "_" + record

    fileName += "_NEW.png"

    var imageUri: Uri? = null
    // On Android 10 and later the row is inserted with IS_PENDING set to 1, so the media store
    // hides the file while it is written; it becomes visible once the update below sets IS_PENDING
    // back to 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Android 10及以上版本使用MediaStore API
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = context.contentResolver
        // insert can return null, and then no stream is opened, nothing is written and null is
        // returned.
        imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        val outputStream = imageUri?.let { uri ->
            resolver.openOutputStream(uri)
        }
        outputStream?.use {
            compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        outputStream?.flush()
        outputStream?.close()

        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        //保存完后更新状态
        if (imageUri != null) {
            resolver.update(imageUri, contentValues, null, null)
        }
    } else {
        val buffer = ByteArrayOutputStream()
        compress(Bitmap.CompressFormat.PNG, 100, buffer)
        // On older versions insertImage encodes and stores the bitmap itself under fileName as its
        // title, and the string it returns is parsed into the result Uri.
        val insertImage = MediaStore.Images.Media.insertImage(context.contentResolver, this, fileName, null)
        imageUri = Uri.parse(insertImage)

    }

    return imageUri

}

/**
 * With reqWidth or reqHeight at -1 the bounds pass is skipped and decoding starts at sample size
 * 1. maxSize defaults to 1024*1024*100 = 104,857,600 bytes. Example at 4 bytes per pixel with
 * maxSize 10,485,760: a 4000×3000 image is 48,000,000 bytes at sample 1, then 12,000,000 at sample
 * 2, then 3,000,000 at sample 4, which is returned.
 */
fun decodeSampledBitmap(context: Context, uri: Uri, reqWidth: Int, reqHeight: Int, maxSize: Int = 1024 * 1024 * 100) : Bitmap? {
    // 将inJustDecodeBounds设置为true
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    // Errors while reading the bounds are swallowed, and sampling then relies on whatever the
    // options hold.
    if (reqHeight != -1 && reqWidth != -1) runCatching {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    // 计算inSampleSize值
    options.inSampleSize = if (reqHeight == -1 || reqWidth == -1) 1 else BitmapLoadUtils.calculateInSampleSize(options, reqWidth, reqHeight)

    var size = -1
    var bitmap: Bitmap? = null

    // Each attempt opens the Uri again, because the previous decode consumed its stream. The loop
    // is left only through a return.
    do {
        // 使用inSampleSize值解析图片
        options.inMutable = true
        options.inJustDecodeBounds = false
        try {
            @SuppressLint("Recycle")
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            bitmap = inputStream.use { BitmapFactory.decodeStream(it, null, options) }
            size = (bitmap?.byteCount ?: 0)
            if (size > maxSize) {
                options.inSampleSize *= 2
                continue
            } else {
                return bitmap
            }
        } catch (e: OutOfMemoryError) {
            // Running out of memory is handled like an oversized result: the next attempt uses
            // twice the sample size.
            options.inSampleSize *= 2
        } catch (_: Throwable) {
            // Any other failure returns what bitmap holds, which is null unless an earlier attempt
            // finished decoding.
            return bitmap
        }

    } while (true)

}

/**
 * 保存到指定路径
 *
 * @param bitmap
 * @param path
 */
suspend fun saveBitmapToFile(bitmap: Bitmap, path: String?): Boolean{
    path ?: return false
    if (path.isEmpty()) return false
    // The result is compress's own return value, and any exception, including failure to open the
    // file, gives false.
    return kotlin.runCatching {
        FileOutputStream(File(path)).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }.getOrDefault(false)
}

/**
 * The input bitmap is never changed or recycled, so the caller keeps ownership of it. Up to 10
 * decodes are tried at sample sizes 2, 4, up to 1024, and if none fits, null is returned. Example:
 * a 12,000,000-byte bitmap with maxSize 4,000,000 decodes at sample 2 to about a quarter,
 * 3,000,000 bytes, and is returned.
 */
fun limitBitmapSize(bitmap: Bitmap?, maxSize: Int) : Bitmap? {
    bitmap ?: return bitmap

    if (bitmap.allocationByteCount <= maxSize) {
        return bitmap
    }

    //对图片进行缩放。大于maxSize就压缩到maxSize以内
    val pngByteArray = bitmap.pngByteArray()

    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = false
        inMutable = true
        inSampleSize = 2
    }

    var resBitmap: Bitmap? = null

    var i = 1
    while (resBitmap == null && i++ <= 10) {
        try {
            resBitmap = BitmapFactory.decodeByteArray(pngByteArray, 0, pngByteArray.size, options)
            // A null decode counts as Int.MAX_VALUE, so it is treated as too large and retried at
            // the next sample size.
            if ((resBitmap?.allocationByteCount ?: Int.MAX_VALUE) > maxSize) {
                resBitmap?.recycle()
                System.gc()
                resBitmap = null
                options.inSampleSize *= 2
            }
        } catch (_: OutOfMemoryError) {
            resBitmap = null
            options.inSampleSize *= 2
        } catch (_: Throwable) {
            //出异常了，直接返回
            return resBitmap
        }
    }

    return resBitmap

}

/**
 * Malformed Base64 makes decode throw, and bytes that are not an image make decodeByteArray return
 * null; both cases end as null.
 */
suspend fun decodeBase64Bitmap(base64: String) : Bitmap? {
    return runCatching {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()
}

/**
 * 使用Glide预加载Bitmap
 */
fun preloadBitmap(
    context: Context,
    url: String,
    result: (Bitmap?) -> Unit
) {
    // Glide loads the url into memory without a view. result gets null on failure or the drawable
    // converted to a bitmap on success, and exceptions thrown by result are swallowed. Each
    // listener method returns isFirstResource as its answer to Glide on whether the event was
    // consumed.
    Glide.with(context)
        .load(url)
        .addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>,
                isFirstResource: Boolean
            ): Boolean {
                runCatching {
                    result(null)
                }
                return isFirstResource
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                runCatching {
                    // toBitmap draws the drawable into a new bitmap at its intrinsic size.
                    result(resource?.toBitmap())
                }
                return isFirstResource
            }
        }).preload()
}

/**
 * 将图片压缩为PNG字节数组
 */
fun Bitmap.pngByteArray(): ByteArray {
    val baos = ByteArrayOutputStream()
    // PNG is lossless, so the quality argument of 100 has no effect on the output.
    compress(Bitmap.CompressFormat.PNG, 100, baos)
    return baos.toByteArray()
}

/**
 * 读取图片，失败时返回 null
 */
@JvmStatic
fun getBitmap(context: Context, uri: Uri): Bitmap? = decodeSampledBitmap(context, uri, -1, -1)

/**
 * 旋转图片，失败时返回 null
 */
fun rotateBitmap(bitmap: Bitmap?, degrees: Int): Bitmap? {
    bitmap ?: return null
    return runCatching {
        // filter is true, so the rotated pixels are smoothed. For 0 degrees createBitmap may
        // return the source object itself. Any throwable, including running out of memory, yields
        // null.
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, android.graphics.Matrix().apply { postRotate(degrees.toFloat()) }, true)
    }.getOrNull()
}
}

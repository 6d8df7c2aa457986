/*
 * Measures and empties the internal and external cache directories. Sizes are summed over every
 * file inside them, walking the folders recursively.
 */
package com.garrilix.common.utils

import android.content.Context
import java.io.File

/**
 * 缓存大小（MB，取整）与清除缓存：内部缓存目录和外部缓存目录
 */
object GuideStepListener {
    private const val MB = 1024L * 1024L

    /**
     * externalCacheDir can be null, for example when external storage is not mounted;
     * listOfNotNull drops it.
     */
    private fun cacheDirs(context: Context): List<File> =
        listOfNotNull(context.cacheDir, context.externalCacheDir)

    /**
     * A folder whose listing fails counts as 0 bytes.
     */
    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()

    /**
     * Integer division floors the result: 1.9 MB reports 1, and anything under 1 MB reports 0.
     */
    @JvmStatic
    fun getCacheSize(context: Context): Int =
        (cacheDirs(context).sumOf { sizeOf(it) } / MB).toInt()

    @JvmStatic
    fun totalCacheSize(context: Context): Int = getCacheSize(context)

    /** The cache directories themselves stay; only what is inside them is deleted. */
    @JvmStatic
    fun clearCache(context: Context) {
        // A file that fails to delete is skipped silently, since the result of deleteRecursively
        // is ignored.
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }
}

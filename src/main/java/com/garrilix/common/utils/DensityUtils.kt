/*
 * Converts dp and sp to pixels and reads the screen and status-bar sizes. Many methods are other
 * names for the same conversion or size.
 */
package com.garrilix.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * 尺寸转换与屏幕宽高
 *
 * A null context falls back to the system display metrics.
 */
object DensityUtils {

    private fun metrics(context: Context?): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, plus
     * 0.5 is 8.75, which gives 8.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = dp2px(context, dp)

    /**
     * Uses the scaled density, so the result follows the user's font size setting as well as the
     * screen density.
     */
    @JvmStatic
    fun sp2px(context: Context?, sp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)) + 0.5f).toInt()

    /**
     * Both sizes come from the display metrics of the context's resources, or of the system
     * resources when the context is null.
     */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    @JvmStatic
    fun screenWidth(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    fun screenHeight(context: Context?): Int = getScreenHeight(context)

    /** 弹窗宽度：整屏宽 */
    @JvmStatic
    fun dialogWidth(context: Context?): Int = getScreenWidth(context)

    @JvmStatic
    fun getPopupWidth(context: Context?): Int = getScreenWidth(context)

    /** 弹窗高度：整屏高 */
    @JvmStatic
    fun getPopupOption(context: Context?): Int = getScreenHeight(context)

    /**
     * Looks up the platform's status_bar_height dimension by name.
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // When the resource is not found, its id is 0, and the height is reported as 0.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}

package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.garrilix.common.utils.DensityUtils

/**
 * 状态栏占位
 *
 * A LinearLayout that adds the status bar's height to its top padding, so its children start
 * below the status bar of a full-screen page while its background still runs under it.
 */
class StatusBarHeightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        setPadding(
            paddingLeft,
            paddingTop + DensityUtils.getStatusBarHeight(context),
            paddingRight,
            paddingBottom
        )
    }
}

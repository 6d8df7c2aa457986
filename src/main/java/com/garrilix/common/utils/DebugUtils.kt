package com.garrilix.common.utils

import android.content.pm.ApplicationInfo
import com.garrilix.common.app.AppContext

/**
 * 是否为可调试（debug）包
 */
object DebugUtils {
    /**
     * Tests the debuggable bit of the app's flags; the and binds before !=.
     */
    @JvmStatic
    fun isDebug(): Boolean =
        AppContext.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

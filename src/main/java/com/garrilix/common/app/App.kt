/*
 * Gives scan-result tracking the app-wide AppContext under its own name.
 */
package com.garrilix.common.app

import android.content.Context

/**
 * 识别结果页埋点用的上下文（与 AppContext.PAGE_NAME 等同为应用上下文）
 */
object App {
    val TOOL_PN_SCAN_RESULT: Context get() = AppContext
}

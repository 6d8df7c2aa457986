/*
 * Gives event reporting the app-wide AppContext under one more name.
 */
package com.garrilix.common.app

import android.content.Context

/**
 * 埋点上报用的上下文（与 AppContext.EVENT_PAGE 等同为应用上下文）
 */
object AppEventKeys {
    val EVENT_KEY: Context get() = AppContext
}

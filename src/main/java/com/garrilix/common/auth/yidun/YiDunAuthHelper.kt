/*
 * Hands both calls to YiDunHelper through one shared instance: initAuth records the context and
 * fallback that a later getPhoneToken check relies on.
 */
package com.garrilix.common.auth.yidun

import android.content.Context

/**
 * 易盾一键认证，交由 YiDunHelper
 */
class YiDunAuthHelper private constructor() {

    fun initAuth(context: Context, onFallback: () -> Unit) = YiDunHelper.init(context, onFallback)

    fun getPhoneToken(callback: (String, String) -> Unit) = YiDunHelper.verifyPhone(callback)

    companion object {
        private val INSTANCE = YiDunAuthHelper()

        @JvmStatic
        fun getInstance(): YiDunAuthHelper = INSTANCE
    }
}

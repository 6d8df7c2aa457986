package com.garrilix.common.auth.yidun

import android.content.Context

/**
 * 易盾验证，交由 YiDunHelper；verifier 即本对象
 *
 * Without a fallback from the caller, an SDK error only ends the check.
 */
class YiDunAuthUtilV2 private constructor() {
    private var onResult: ((String, String) -> Unit)? = null

    val verifier: YiDunAuthUtilV2
        get() = this

    fun init(context: Context) = YiDunHelper.init(context) {}

    fun setOnVerifyResult(onResult: (String, String) -> Unit) {
        this.onResult = onResult
    }

    fun setOnValidateListener(onResult: (String, String) -> Unit) = setOnVerifyResult(onResult)

    fun startVerify() {
        onResult?.let { YiDunHelper.verifyPhone(it) }
    }

    fun validate() = startVerify()

    companion object {
        @JvmField
        val instance = YiDunAuthUtilV2()

        fun getInstance(): YiDunAuthUtilV2 = instance
    }
}

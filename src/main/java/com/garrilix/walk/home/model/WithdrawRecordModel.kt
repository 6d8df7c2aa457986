/*
 * Reports captcha results under requestCode, 8108, and loads withdrawal record pages under
 * recordCode, 8109. It remembers the last page asked for, so that reload can ask for it again.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.WithdrawResult
import unnamed.DataCallback
import unnamed.ResultCallback4

/**
 * 易盾验证结果上报（requestCode，结果为 YiDunVerifyBean），以及提现记录分页
 */
class WithdrawRecordModel : HomeApiModel {

    constructor(callback: DataCallback<*>) : super(callback)

    constructor(callback: ResultCallback4<*>) : super(callback)

    val requestCode = 8108
    val recordCode = 8109
    /**
     * The page number and page size of the latest request; null until request first runs.
     */
    private var lastPage: Pair<String?, String?>? = null

    /** Reports a passed check's token; an empty token reports a failed one. */
    fun submitValidate(validate: String?, captchaId: String?) =
        post("walk/captcha-verify", YiDunVerifyBean::class.java, requestCode, "validate" to validate, "captcha_id" to captchaId)

    /**
     * Same as submitValidate.
     */
    fun verify(validate: String?, captchaId: String?) = submitValidate(validate, captchaId)

    fun retryVerify() = submitValidate("", "")

    /**
     * Sends the same report as retryVerify.
     */
    fun start() = retryVerify()

    fun request(pageNum: String?, pageSize: String?) {
        // Saved before posting, so reload repeats this page even when the post fails.
        lastPage = pageNum to pageSize
        post("walk/withdraw-records", WithdrawResult::class.java, recordCode, "page" to pageNum, "page_size" to pageSize)
    }

    fun reload() {
        // Does nothing before the first request.
        lastPage?.let { request(it.first, it.second) }
    }
}

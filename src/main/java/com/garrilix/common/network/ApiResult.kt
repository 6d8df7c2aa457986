package com.garrilix.common.network

import androidx.annotation.DrawableRes

/**
 * What one request gives a screen: its status, the data (kept on errors when the caller passes
 * it, so a list can stay on screen), and the texts and picture of the default page.
 */
data class ApiResult<T>(
    val status: Status,
    val data: T?,
    val msg: String? = null,
    val subMsg: String? = null,
    @DrawableRes val imgRes: Int = 0
) {
    companion object {
        fun <T> success(data: T?): ApiResult<T> = ApiResult(Status.SUCCESS, data)

        fun <T> loading(data: T?): ApiResult<T> = ApiResult(Status.LOADING, data)

        fun <T> showLoading(data: T?, msg: String?): ApiResult<T> = ApiResult(Status.LOADING, data, msg)

        fun <T> empty(data: T?): ApiResult<T> = ApiResult(Status.EMPTY, data)

        fun <T> empty(data: T?, msg: String?, subMsg: String?, @DrawableRes imgRes: Int): ApiResult<T> =
            ApiResult(Status.EMPTY, data, msg, subMsg, imgRes)

        fun <T> error(msg: String?): ApiResult<T> = ApiResult(Status.ERROR, null, msg)

        fun <T> error(data: T?, msg: String?, subMsg: String?, @DrawableRes imgRes: Int): ApiResult<T> =
            ApiResult(Status.ERROR, data, msg, subMsg, imgRes)

        fun <T> showError(msg: String?, data: T?, subMsg: String?, @DrawableRes imgRes: Int): ApiResult<T> =
            ApiResult(Status.ERROR, data, msg, subMsg, imgRes)

        fun <T> fail(msg: String?, data: T?, subMsg: String?, @DrawableRes imgRes: Int): ApiResult<T> =
            ApiResult(Status.FAIL, data, msg, subMsg, imgRes)
    }
}

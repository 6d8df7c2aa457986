/*
 * Checks phone texts by a whole-string regex match, so spaces or a +86 prefix fail.
 */
package com.garrilix.common.utils

/**
 * 手机号校验：1 开头、第二位 3-9 的 11 位数字
 */
object PhoneUtils {
    private val PHONE_REGEX = Regex("^1[3-9]\\d{9}$")

    @JvmStatic
    fun isPhoneNumber(phone: String): Boolean = PHONE_REGEX.matches(phone)
}

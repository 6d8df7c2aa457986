package com.garrilix.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 金额文字：最多两位小数，去掉末尾的 0，如 1.50 显示为 1.5
 *
 * Extra digits are cut, not rounded up; a null or unreadable amount shows as 0.
 */
object MoneyFormatter {

    @JvmStatic
    fun format(money: Number?): String = format(money?.toString())

    @JvmStatic
    fun format(money: String?): String {
        val value = money?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        return value.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }

    @JvmStatic
    fun formatMoney(money: Number?): String = format(money)

    @JvmStatic
    fun formatMoney(money: String?): String = format(money)

    @JvmStatic
    fun formatLimit(money: Number?): String = format(money)

    @JvmStatic
    fun formatLimit(money: String?): String = format(money)
}

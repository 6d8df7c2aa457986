package com.garrilix.walk.utils

import com.garrilix.common.utils.MoneyFormatter
import java.math.BigDecimal

/**
 * 金币与现金：10000 金币折合 1 元
 */
object MoneyUtils {

    private const val GOLD_PER_YUAN = 10000

    /** The whole gold in a text such as "1200" or "1200.0"; unreadable text is 0. */
    @JvmStatic
    fun toGold(gold: String?): Int = gold?.trim()?.toBigDecimalOrNull()?.toInt() ?: 0

    /** Gold shown as yuan, for example 12345 as "1.23". */
    @JvmStatic
    fun formatMoney(gold: Int): String =
        MoneyFormatter.format(BigDecimal(gold).divide(BigDecimal(GOLD_PER_YUAN)))

    /** Gold shown as a whole number, whatever form it comes in. */
    @JvmStatic
    fun format(gold: Any?): String = toGold(gold?.toString()).toString()

    /** A cash amount with at most two decimals; "" when there is none. */
    @JvmStatic
    fun formatRmb(money: String?): String =
        if (money?.trim()?.toBigDecimalOrNull() == null) "" else MoneyFormatter.format(money)
}

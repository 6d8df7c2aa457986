package unnamed

import java.text.DecimalFormat

/** A number with at most two decimals, trailing zeros dropped. */
object NumberFormatter {
    @JvmStatic
    fun format(value: Double): String = DecimalFormat("0.##").format(value)
}

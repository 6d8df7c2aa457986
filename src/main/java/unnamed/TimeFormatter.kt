package unnamed

import java.util.Calendar

/** Countdowns in seconds as DateFormatUtils writes them, and the same-day check. */
object TimeFormatter {

    @JvmStatic
    fun format(seconds: Long): String = DateFormatUtils.formatSeconds(seconds)

    @JvmStatic
    fun format(seconds: Int): String = DateFormatUtils.formatSeconds(seconds.toLong())

    @JvmStatic
    fun formatSeconds(seconds: Long): String = DateFormatUtils.formatSeconds(seconds)

    /** True when millis falls on today's calendar date in the device's time zone. */
    @JvmStatic
    fun isToday(millis: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }
}

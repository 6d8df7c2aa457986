package unnamed

/** A countdown given in milliseconds, written as DateFormatUtils writes seconds. */
object CountdownFormatter {
    @JvmStatic
    fun format(millis: Long): String = DateFormatUtils.formatSeconds(millis / 1000)
}

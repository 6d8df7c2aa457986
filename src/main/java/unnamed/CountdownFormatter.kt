package unnamed

/** A countdown given in seconds, written as DateFormatUtils writes it (HH:mm:ss). */
object CountdownFormatter {
    @JvmStatic
    fun format(seconds: Long): String = DateFormatUtils.formatSeconds(seconds)
}

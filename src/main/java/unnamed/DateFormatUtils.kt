/*
 * Formats millisecond timestamps by a pattern, and second counts as zero-padded hours, minutes and
 * seconds.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates by pattern, and countdowns as HH:mm:ss (hours keep counting past 24).
 */
object DateFormatUtils {

    /**
     * A new SimpleDateFormat is built for each call, in the device's default locale.
     */
    @JvmStatic
    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    @JvmStatic
    fun formatDate(millis: Long, pattern: String): String = format(millis, pattern)

    /**
     * Example: 90061 seconds gives 25:01:01, since the hours are not wrapped at 24; Locale.US
     * keeps the digits ASCII.
     */
    @JvmStatic
    fun formatSeconds(seconds: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)

    @JvmStatic
    fun formatTime(seconds: Long): String = formatSeconds(seconds)
}

package unnamed

/** Whole numbers from text; text that is not one gives 0. */
object NumberUtils {
    @JvmStatic
    fun parseInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun parse(text: String?): Int = parseInt(text)
}

package unnamed

/**
 * The MMKV-style names of SpUtils: the values live in the same file.
 */
object SharedPreferencesUtils {

    @JvmStatic
    fun encode(key: String, value: Any?) = SpUtils.put(key, value)

    @JvmStatic
    fun decodeString(key: String, defValue: String): String = SpUtils.getString(key, defValue)

    @JvmStatic
    fun decodeBoolean(key: String, defValue: Boolean): Boolean = SpUtils.getBoolean(key, defValue)
}

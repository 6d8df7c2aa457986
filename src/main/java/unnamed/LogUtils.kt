package unnamed

/**
 * Debug logging under the names these callers use; Logger writes it.
 */
object LogUtils {

    @JvmStatic
    fun d(tag: String?, msg: Any?) = Logger.d(tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: Any?) = Logger.i(tag, msg)

    @JvmStatic
    fun log(tag: String?, msg: Any?) = Logger.d(tag, msg)

    @JvmStatic
    fun debugInfo(tag: String?, msg: Any?) = Logger.d(tag, msg)
}

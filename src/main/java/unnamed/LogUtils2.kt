/*
 * Static logging entry points under several names, each forwarding to Logger at a fixed level.
 */
package unnamed

/**
 * Logging under the names these callers use; Logger writes it.
 */
object LogUtils2 {

    @JvmStatic
    fun d(tag: String?, msg: Any?) = Logger.d(tag, msg)

    @JvmStatic
    fun i(tag: String?, msg: Any?) = Logger.i(tag, msg)

    @JvmStatic
    fun w(tag: String?, msg: Any?) = Logger.w(tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: Any?) = Logger.e(tag, msg)

    /**
     * log, debug and logDebug all write at debug level, the same as d.
     */
    @JvmStatic
    fun log(tag: String?, msg: Any?) = Logger.d(tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: Any?) = Logger.d(tag, msg)

    @JvmStatic
    fun logDebug(tag: String?, msg: Any?) = Logger.d(tag, msg)

    /**
     * info and logInfo write at info level; error writes at error level like e.
     */
    @JvmStatic
    fun info(tag: String?, msg: Any?) = Logger.i(tag, msg)

    @JvmStatic
    fun logInfo(tag: String?, msg: Any?) = Logger.i(tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: Any?) = Logger.e(tag, msg)
}

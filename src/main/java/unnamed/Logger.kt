package unnamed

import android.util.Log

/**
 * Writes to logcat. Messages may be any value: they are written as their text, null as "null".
 */
object Logger {

    @JvmStatic
    fun d(tag: String?, msg: Any?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun i(tag: String?, msg: Any?) {
        Log.i(tag, msg.toString())
    }

    @JvmStatic
    fun w(tag: String?, msg: Any?) {
        Log.w(tag, msg.toString())
    }

    @JvmStatic
    fun e(tag: String?, msg: Any?) {
        Log.e(tag, msg.toString())
    }

    @JvmStatic
    fun log(tag: String?, msg: Any?) = d(tag, msg)

    @JvmStatic
    fun error(tag: String?, msg: Any?) = e(tag, msg)

    @JvmStatic
    fun error(throwable: Throwable?) {
        Log.e("Logger", Log.getStackTraceString(throwable))
    }
}

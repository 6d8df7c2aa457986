// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): debug logging.
package me.hgj.jetpackmvvm.util

import android.util.Log

object LogUtils {
    fun debugInfo(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "")
    }
}

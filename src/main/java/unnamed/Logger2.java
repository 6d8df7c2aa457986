/*
 * Static wrappers that write straight to android.util.Log at debug, info, warn and error levels; w
 * and e also log the throwable's stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * Logcat output of the crash plugin.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}

package unnamed;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "\u0dc5";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Logs one named flag of a step, as "step name=value".
     */
    public static void log(String step, String name, boolean value) {
        Log.d(TAG, step + " " + name + "=" + value);
    }
}

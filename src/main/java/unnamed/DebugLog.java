package unnamed;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "\u0dc5";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}

/*
 * Tells whether the active network offers internet capability.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Device state for the crash plugin.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /**
     * False when there is no ConnectivityManager, when the active network has no capabilities, or
     * when they lack INTERNET; INTERNET alone does not mean the connection was validated.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}

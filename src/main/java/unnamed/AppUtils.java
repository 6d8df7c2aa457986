package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The host app's version for the ad SDK's reports.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * "" when the package cannot be looked up.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

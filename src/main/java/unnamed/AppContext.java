package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The crash plugin's view of the app: the application (the one com.garrilix.common.app.AppContext
 * holds), the current process, the plugin's preferences and directory, and its settings.
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();
    private static final String PREFS_NAME = "papm_crash";

    private final Config config = new Config();

    private AppContext() {
    }

    public static AppContext get() {
        return INSTANCE;
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public Application getApplication() {
        return com.garrilix.common.app.AppContext.getApplication();
    }

    /**
     * Start times, daily upload counts and last upload times, in one preferences file.
     */
    public SharedPreferences getSharedPreferences() {
        return getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return getSharedPreferences();
    }

    public String getCurrentProcessName() {
        return Application.getProcessName();
    }

    public String getBaseDir() {
        return getApplication().getFilesDir() + File.separator + "papm";
    }

    /**
     * Cached crashes are also uploaded when the network comes back.
     */
    public boolean isNetworkListenEnabled() {
        return true;
    }

    /**
     * Settings of the crash plugin.
     */
    public static class Config {

        /** Crash files are kept for seven days. */
        private static final long DURATION = 7L * 24 * 60 * 60 * 1000;

        public long getDuration() {
            return DURATION;
        }
    }
}

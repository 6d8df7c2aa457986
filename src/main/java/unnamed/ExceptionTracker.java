/*
 * Sets up crash tracking for the process: init installs an uncaught-exception handler that is
 * given the previous default handler, then runs start-up work on a background handler. Uploads of
 * cached crash files go through CrashReporter, and startReportService hands one crash to a
 * separate report service. The single shared instance must be initialised first, because the
 * handler field that init sets is used by the posted start-up tasks, the network receiver and
 * logHandledThrowable. Start-up runs in order: load and store the last start time, pass once
 * through the main looper and back, then notify the callback and try an upload. Ten seconds later
 * it clears old preference keys, starts delayed initialisation and registers a connectivity
 * receiver that retries uploads when the network comes back.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdanor.crash.CrashIntent;
import com.valdanor.pinduoduo.apm4sdk.crash.service.CrashReportIntentService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class ExceptionTracker {

    private static final String TAG = "Papm.Crash.Plugin";
    /**
     * -1 means not loaded yet; loadLastStartTime replaces it with the stored previous start time,
     * or 0 when none was stored.
     */
    private long lastStartTime = -1;
    /**
     * The set handed to the CrashExceptionHandler when it is installed.
     */
    private Set<ExceptionFilter> exceptionFilters = new HashSet<>();
    /**
     * Volatile, so a thread calling logHandledThrowable sees the value written in init; it is
     * written after handler, so reading true also makes handler visible.
     */
    private volatile boolean initialized = false;

    /**
     * Filled on the first getTombstoneDir call and reused by later calls.
     */
    private static String tombstoneDir;

    private Handler handler;
    private PluginCallback callback;

    private static volatile ExceptionTracker instance;

    private ExceptionTracker() {
        AppContext.get().getConfig();
    }

    /**
     * today must carry a six-character prefix followed by the day of the month from index 6. If
     * the day is 15, the keys made of that prefix plus 14, 13 and so on down to 01 are removed,
     * and today's key stays. Keys with a different prefix are not touched. Any exception is
     * logged, and then nothing is committed.
     */
    private void clearExpiredSpKeys() {
        try {
            final String today = DateUtil.getToday();

            int day = Integer.parseInt(today.substring(6));
            final SharedPreferences.Editor editor = AppContext.get().getSharedPreferences().edit();
            for (int i = 1; i < day; ++i) {
                int index = day - i;
                // Zero-pads days below 10, so day 5 becomes "05" and matches the key format.
                String dayStr = index < 10 ? "0" + index : String.valueOf(index);
                String key = today.substring(0, 6) + dayStr;

                Logger2.i(TAG, "clearExpiredSpKey date is: " + key);
                editor.remove(key);
            }
            // commit writes synchronously on the calling thread, which is the background handler
            // when init schedules it.
            editor.commit();
        } catch (Throwable e) {
            Logger2.d(TAG, android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * The minute limit is drawn at random on each call: it returns true only when the hour reads
     * "00" and the minute is at most a random value from 0 to 59. At 00:30 it returns true when
     * the draw is 30 to 59, about half the calls.
     */
    public static boolean isFirstTenMinutesOfOneDay() {
        String hourStr = new SimpleDateFormat("HH", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        int minute = 0;
        try {
            // If parsing fails, minute stays 0, so any draw passes during hour 00.
            minute = Integer.parseInt(new SimpleDateFormat("mm", Locale.getDefault()).format(new Date(System.currentTimeMillis())));
        } catch (Exception e) {
            // minute stays 0
        }
        Logger2.d(TAG, "isFirstHalfHourOfOneDay hour is: " + hourStr + " ,minutes: " + minute);
        Random random = new Random();
        int max = random.nextInt(60);
        return "00".equals(hourStr) && minute <= max;
    }

    /**
     * The new handler receives the current default handler, so calling this twice would wrap the
     * first CrashExceptionHandler inside a second one.
     */
    private void installUncaughtExceptionHandler() {
        CrashExceptionHandler crashExceptionHandler = new CrashExceptionHandler(Thread.getDefaultUncaughtExceptionHandler(), exceptionFilters);
        Thread.setDefaultUncaughtExceptionHandler(crashExceptionHandler);
    }

    public static long getRetainDuration() {
        return AppContext.get().getConfig().getDuration();
    }

    /**
     * Builds a CrashIntent from the crash data and starts CrashReportIntentService with it.
     * Returns false if anything throws, including startService, and true once the start request
     * has been made.
     */
    public static boolean startReportService(com.valdanor.crash.CrashData crash, String crashDir, String actionName) {
        try {
            Application application = AppContext.get().getApplication();
            CrashIntent crashIntent = CrashIntent.create(crashDir, crash.getData(), actionName);

            Intent service = new Intent();
            service.setClass(application, CrashReportIntentService.class);
            service.setAction("papm.crash.service.action.crashReport");
            service.putExtra("crashIntent", crashIntent);
            application.startService(service);

            Logger2.d(TAG, "startReportService.");
            return true;
        } catch (Throwable thr) {
            return false;
        }
    }

    /**
     * Skipped entirely when isFirstTenMinutesOfOneDay returns true. On launch it uploads only when
     * the report process is not running; on the network and fallback paths (isLaunch false) it
     * always uploads. The liveness check still runs for the log line.
     */
    private void uploadCachedCrashes(boolean isLaunch) {
        Logger2.d(TAG, "uploadCachedCrashAndAnrInfo, isLaunch: " + isLaunch);
        boolean shouldReturn = isFirstTenMinutesOfOneDay();
        if (shouldReturn) {
            Logger2.d(TAG, "uploadCachedCrashAndAnrInfo, isFirstTenMinutesOfOneDay return.");
            return;
        }
        boolean reportProcessAlive = isReportProcessAlive();
        if (!isLaunch || !reportProcessAlive) {
            com.valdanor.crash.CrashReporter.uploadCachedFiles();
        }

        Logger2.d(TAG, "uploadCachedCrashAndAnrInfo report process alive: " + reportProcessAlive);
    }

    /**
     * Double-checked locking on the volatile field, so at most one instance is created even when
     * several threads race here.
     */
    public static ExceptionTracker getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (ExceptionTracker.class) {
            if (instance != null) {
                return instance;
            }

            instance = new ExceptionTracker();
            return instance;
        }
    }

    /**
     * Runs its body once: it keeps the previously stored time, then stores now for the next
     * launch. apply writes the new value asynchronously.
     */
    private void loadLastStartTime() {
        if (lastStartTime != -1) {
            return;
        }
        synchronized (this) {
            if (lastStartTime != -1) {
                return;
            }
            lastStartTime = AppContext.get().getSharedPreferences().getLong("process_last_start_time", 0);
            AppContext.get().getSharedPreferences().edit().putLong("process_last_start_time", System.currentTimeMillis()).apply();
        }
    }

    /**
     * Only runs in the main process, where the process name equals the package name ignoring case.
     * If getExternalFilesDir throws, it falls back to files/papm; if that call returns null
     * instead, for example when external storage is unavailable, nothing is printed.
     */
    private void printPapmFiles() {
        if (!AppContext.get().getApplication().getPackageName().equalsIgnoreCase(AppContext.get().getCurrentProcessName())) {
            return;
        }
        File papmDir;
        try {
            papmDir = AppContext.get().getApplication().getExternalFilesDir("papm");
        } catch (Throwable e) {
            papmDir = new File(AppContext.get().getApplication().getFilesDir() + File.separator + "papm");
        }
        if (papmDir == null) {
            return;
        }

        List<String> fileNameList = FileUtil.listFileNames(papmDir);
        if (fileNameList == null || fileNameList.isEmpty()) {
            return;
        }

        Logger2.d(TAG, "printFilesOfPapm: \n");
        for (String fileName : fileNameList) {
            if (fileName.contains("placeholder")) {
                continue;
            }
            Logger2.d(TAG, fileName);
        }
    }

    /**
     * Path is baseDir/tombstone/<process suffix>/; for process "app:push" that gives
     * ".../tombstone/push/", and the main process gives ".../tombstone/main/".
     */
    public static String getTombstoneDir() {
        if (TextUtils.isEmpty(tombstoneDir)) {
            String processName = getProcessName();
            try {
                tombstoneDir = AppContext.get().getBaseDir() + File.separator + "tombstone" + File.separator + processName + File.separator;
            } catch (Throwable t) {
                tombstoneDir = AppContext.get().getBaseDir() + File.separator + "tombstone" + File.separator + processName + File.separator;
            }
        }

        return tombstoneDir;
    }

    /**
     * Does nothing unless network listening is enabled. The receiver posts to the background
     * handler, so the connectivity check and the upload run off the main thread; uploads only when
     * connected, passing isLaunch false so the report process check does not block it.
     */
    private void registerNetworkReceiver() {
        if (!AppContext.get().isNetworkListenEnabled()) {
            return;
        }
        Logger2.d(TAG, "registerNetworkChangeBroadcastReceiver.");
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        final Context appContext = AppContext.get().getApplication();
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean isConnected = DeviceInfo.isNetworkConnected(appContext);
                        Logger2.d(TAG, "receive CONNECTIVITY_CHANGE broadcast connected: " + isConnected);
                        if (!isConnected) {
                            return;
                        }
                        uploadCachedCrashes(false);
                    }
                });
            }
        }, intentFilter);
    }

    /**
     * Returns false when ActivityManager is missing, when listing processes throws or when the
     * list is null or empty; otherwise it looks for the fixed report process name, ignoring case.
     */
    public static boolean isReportProcessAlive() {
        ActivityManager am = (ActivityManager) AppContext.get().getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = null;
        try {
            runningAppProcessInfoList = am.getRunningAppProcesses();
        } catch (Throwable t) {
            Logger2.e(TAG, "", t);
        }

        if (runningAppProcessInfoList == null || runningAppProcessInfoList.isEmpty()) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfoList) {
            if (runningAppProcessInfo != null && "com.valdanor.pinduoduo:report".equalsIgnoreCase(runningAppProcessInfo.processName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the text after the last colon, so "app:remote:x" gives "x"; a null name or a name
     * with no colon gives "main".
     */
    public static String getProcessName() {
        String processName = AppContext.get().getCurrentProcessName();
        if (processName == null) {
            Logger2.d(TAG, "getProcessName null.");
            return "main";
        }
        if (processName.contains(":")) {
            return processName.substring(processName.lastIndexOf(":") + 1);
        }

        return "main";
    }

    /**
     * The crash handler is installed before any background work, so crashes during the start-up
     * tasks are caught. handler is assigned before initialized is set to true.
     */
    public void init(@NonNull PluginCallback callback) {
        this.callback = callback;
        installUncaughtExceptionHandler();
        handler = (ThreadManager.getInstance().getBackgroundHandler());
        initialized = true;
        //后台加载load lastStartTime
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadLastStartTime();

                // Passing through the main looper delays the next background task until the main
                // thread has handled the messages queued ahead of it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                printPapmFiles();

                                ExceptionTracker.this.callback.onStart();

                                uploadCachedCrashes(true);
                            }
                        });

                    }
                });


                //保证延时执行
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 10000 ms after the first background task. If any step throws, the
                        // later steps are skipped and an upload runs with isLaunch false, which
                        // ignores whether the report process is alive.
                        try {
                            clearExpiredSpKeys();
                            com.valdanor.init.DelayedInitializer.getInstance().start();

                            registerNetworkReceiver();

                        } catch (Throwable t) {
                            Logger2.w(TAG, "", t);
                            uploadCachedCrashes(false);
                        }
                    }
                }, 10000);

            }
        });


    }

    /**
     * Returns null until init has run.
     */
    @NonNull
    public PluginCallback getCallback() {
        return callback;
    }

    /**
     * Null throwables and calls before init are dropped. The calling thread is captured before
     * posting, so the report names the thread that raised the error, not the background thread.
     */
    public void logHandledThrowable(final Throwable e) {
        if (e == null) {
            Logger2.d(TAG, "logHandledThrowable, e is null, return.");
            return;
        }

        if (!initialized) {
            Logger2.d(TAG, "logAopThrowable, CrashPlugin not init, return.");
            return;
        }
        final Thread thread = Thread.currentThread();

        Logger2.d(TAG, "logHandledThrowable: " + e.getMessage());


        handler.post(new Runnable() {
            @Override
            public void run() {
                com.valdanor.crash.CrashReporter.logThrowable(e, thread, "handled");
            }
        });
    }
}

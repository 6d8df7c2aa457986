// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the SDK entry point.
// There is no server: initialize only logs the app's settings, the config counts as loaded, and a
// registered callback is told so on the main Looper unless it is unregistered first.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class GMMediationAdSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<GMSettingConfigCallback, Runnable> PENDING = new HashMap<>();

    private GMMediationAdSdk() {
    }

    public static void initialize(Context context, GMAdConfig config) {
        Log.i("GMMediationAdSdk", "initialize appId = " + config.appId + " appName = " + config.appName + " debug = " + config.debug);
    }

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(final GMSettingConfigCallback callback) {
        if (callback == null) return;
        Runnable notify = new Runnable() {
            @Override
            public void run() {
                synchronized (PENDING) {
                    if (PENDING.get(callback) != this) return;
                    PENDING.remove(callback);
                }
                callback.configLoad();
            }
        };
        synchronized (PENDING) {
            Runnable old = PENDING.put(callback, notify);
            if (old != null) MAIN.removeCallbacks(old);
        }
        MAIN.post(notify);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        Runnable pending;
        synchronized (PENDING) {
            pending = PENDING.remove(callback);
        }
        if (pending != null) MAIN.removeCallbacks(pending);
    }
}

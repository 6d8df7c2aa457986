package com.valdanor.amiibo;

import android.app.Application;
import android.content.Context;

import unnamed.ReportManager;

/**
 * Entry of the ad SDK: keeps the application for the loaders and starts event tracking.
 */
public final class ULinkSdk {
    private static Application application;

    private ULinkSdk() {
    }

    public static void init(Application app, String appId, String appKey, boolean debug) {
        application = app;
        ReportManager.getInstance().init(app, appId, appKey);
    }

    public static Context getContext() {
        return application;
    }
}

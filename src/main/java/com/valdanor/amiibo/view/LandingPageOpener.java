/*
 * The static current field holds the one opener still listening. open replaces any earlier opener,
 * registers the new one for activity lifecycle events across the app and starts WebViewActivity.
 * When a WebViewActivity is destroyed, the opener unregisters itself, clears current if it is
 * still current, and runs its callback once. release lets an owner drop its callback without
 * closing the page.
 */
package com.valdanor.amiibo.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.garrilix.common.webview.WebViewActivity;

/**
 * 落地页: opens an ad's landing page in the app's web page and, when that page is closed, tells
 * the one who opened it. One landing page at a time.
 */
public final class LandingPageOpener implements Application.ActivityLifecycleCallbacks {
    private static LandingPageOpener current;

    private final Application application;
    private Object owner;
    private Runnable onDismissed;

    private LandingPageOpener(Application application, Object owner, Runnable onDismissed) {
        this.application = application;
        this.owner = owner;
        this.onDismissed = onDismissed;
    }

    public static void open(Context context, String url, String title, Object owner, Runnable onDismissed) {
        // The replaced opener is unregistered, so its owner is never told about its own page.
        if (current != null) current.application.unregisterActivityLifecycleCallbacks(current);
        // Callbacks are registered on the Application, so they see the web activity whichever
        // context started it.
        Application application = (Application) context.getApplicationContext();
        current = new LandingPageOpener(application, owner, onDismissed);
        application.registerActivityLifecycleCallbacks(current);
        WebViewActivity.start(context, url, title, true);
    }

    /**
     * The owner is no longer told when its landing page closes.
     */
    public static void release(Object owner) {
        // Owners are compared by identity, and only the current opener can match, since replaced
        // ones are already unregistered.
        if (current != null && current.owner == owner) {
            current.owner = null;
            current.onDismissed = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any WebViewActivity being destroyed counts, not only the one this opener started.
        if (!(activity instanceof WebViewActivity)) return;
        application.unregisterActivityLifecycleCallbacks(this);
        // current is cleared only if no newer opener has replaced this one.
        if (current == this) current = null;
        Runnable callback = onDismissed;
        // The callback is cleared before it runs, so it fires at most once.
        onDismissed = null;
        if (callback != null) callback.run();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

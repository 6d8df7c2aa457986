package com.valdanor.amiibo.splashAD;

import com.valdanor.amiibo.CloseType;

/**
 * What the splash view tells the app while it is on screen.
 */
public interface SplashListener {
    void onADPresent();

    void onADExposure();

    void onADClicked();

    void onADDismissed(CloseType closeType);

    void onRenderFailed();

    void onLandViewDismissed();
}

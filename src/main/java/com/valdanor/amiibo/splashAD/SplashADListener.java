package com.valdanor.amiibo.splashAD;

/**
 * Listener of a splash ad: how its load ends (with a bid price, or in the waterfall) and then what
 * its view tells.
 */
public interface SplashADListener extends SplashListener {
    void onADLoadFailure(Exception exception);

    void onADLoadSuccessBidding(int bidPrice);

    void onADLoadSuccessWaterFall();
}

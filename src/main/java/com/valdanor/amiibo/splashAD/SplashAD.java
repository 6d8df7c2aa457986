package com.valdanor.amiibo.splashAD;

import android.content.Context;
import android.view.ViewGroup;

import com.valdanor.amiibo.AdConfig;
import com.valdanor.amiibo.AdServer;

import java.util.List;

import unnamed.AdvertData;
import unnamed.ReportManager;
import unnamed.TaskExecutor;

/**
 * A splash ad: loadAndShow loads it for the slot on a worker thread and, once loaded, puts its SplashView
 * into the container; the listener hears the load's end and then the view's events.
 */
public class SplashAD {
    private final AdConfig adConfig;
    private final SplashADListener listener;
    private AdvertData ad;

    public SplashAD(AdConfig adConfig, SplashADListener listener) {
        this.adConfig = adConfig;
        this.listener = listener;
    }

    /**
     * Loads the ad and shows it in the container.
     */
    public void loadAndShow(final ViewGroup container) {
        final Context context = container.getContext();
        TaskExecutor.getInstance().execute(() -> {
            try {
                List<AdvertData> ads = AdServer.request(context, adConfig);
                TaskExecutor.getHandler().post(() -> onLoaded(context, ads.get(0), container));
            } catch (Exception e) {
                TaskExecutor.getHandler().post(() -> listener.onADLoadFailure(e));
            }
        });
    }

    private void onLoaded(Context context, AdvertData ad, ViewGroup container) {
        this.ad = ad;
        ReportManager.getInstance().trackLoad(ad, adConfig.getSlotId());
        if (ad.getPrice() > 0) {
            listener.onADLoadSuccessBidding(ad.getPrice());
        } else {
            listener.onADLoadSuccessWaterFall();
        }
        new SplashView(context, listener, new GuideNoopListener(adConfig, ad)).bindAndShow(container);
    }

    /**
     * Sets the price the ad won at, sent with its impression.
     */
    public void sendWinNotification(int winPrice) {
        if (ad != null) ad.setWinPrice(winPrice);
    }
}

package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valdanor.amiibo.ULinkSdk;
import com.valdanor.amiibo.splashAD.GuideNoopListener;
import com.valdanor.amiibo.splashAD.SplashListener;
import com.valdanor.amiibo.view.LandingPageOpener;

/**
 * The click listener of generated data binding code: a click is handed to the binding with the
 * source id this listener was made with, so one method can serve several views. Its shared
 * instance (getInstance) handles a splash ad's exposure and clicks: it tracks them and opens the
 * ad.
 */
public final class ClickHandler implements View.OnClickListener {

    private static ClickHandler instance;

    private final ClickCallback listener;
    private final int sourceId;

    public static ClickHandler getInstance() {
        if (instance == null) {
            instance = new ClickHandler(null, 0);
        }
        return instance;
    }

    public ClickHandler(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    public void trackExposure(GuideNoopListener ad) {
        ReportManager.getInstance().trackImpression(ad.getMaterial(), ad.getAdConfig().getSlotId());
    }

    public void recordClickArea(GuideNoopListener ad, int width, int height) {
        ReportManager.getInstance().trackClick(ad.getMaterial(), width, height, ad.getAdConfig().getSlotId());
    }

    public void recordShakeArea(GuideNoopListener ad, int width, int height) {
        ReportManager.getInstance().trackShake(ad.getMaterial(), width, height, ad.getAdConfig().getSlotId());
    }

    /**
     * Opens the ad in the app its link belongs to (a link that is no web page); true if an app
     * took it.
     */
    public boolean isShakeTriggered(GuideNoopListener ad) {
        String url = ad.getMaterial().getLandingUrl();
        if (url == null || url.startsWith("http") || url.startsWith("data:")) return false;
        Context context = ULinkSdk.getContext();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the ad's landing page; the listener hears when it is closed.
     */
    public void openLandingPage(String slotId, GuideNoopListener ad, SplashListener listener) {
        LandingPageOpener.open(ULinkSdk.getContext(), ad.getMaterial().getLandingUrl(), ad.getMaterial().getTitle(),
                listener, listener::onLandViewDismissed);
    }
}

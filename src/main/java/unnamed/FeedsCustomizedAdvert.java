package unnamed;

import com.valdanor.amiibo.AdConfig;
import com.valdanor.amiibo.ULinkSdk;
import com.valdanor.amiibo.view.LandingPageOpener;

/**
 * A self-rendered feed ad: its data for the app's own layout, and the reports the app makes when
 * it shows the ad and when the ad is clicked.
 */
public class FeedsCustomizedAdvert {
    private final AdvertData advertData;
    private final AdConfig config;
    private final FeedsAdLoadListener listener;

    FeedsCustomizedAdvert(AdvertData advertData, AdConfig config, FeedsAdLoadListener listener) {
        this.advertData = advertData;
        this.config = config;
        this.listener = listener;
    }

    public AdvertData getAdvertData() {
        return advertData;
    }

    public AdvertData getFeedsAdvertData() {
        return advertData;
    }

    /**
     * Sets the price the ad won at, sent with its impression.
     */
    public void sendWinNotification(int winPrice) {
        advertData.setWinPrice(winPrice);
    }

    /**
     * A click at (x, y) on the ad: opens its landing page.
     */
    public void clickAt(int x, int y) {
        LandingPageOpener.open(ULinkSdk.getContext(), advertData.getLandingUrl(), advertData.getTitle(),
                listener, listener::onLandViewDismissed);
    }

    public void reportClick() {
        ReportManager.getInstance().trackClick(advertData, config.getImageWidth(), config.getImageHeight(), config.getSlotId());
    }

    public void reportShow() {
        ReportManager.getInstance().trackImpression(advertData, config.getSlotId());
    }
}

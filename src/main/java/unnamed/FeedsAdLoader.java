package unnamed;

import com.valdanor.amiibo.AdConfig;
import com.valdanor.amiibo.AdServer;
import com.valdanor.amiibo.ULinkSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads self-rendered feed ads for a slot on a worker thread; the listener hears the result on the
 * main thread.
 */
public class FeedsAdLoader {

    public static void load(final AdConfig config, final FeedsAdLoadListener listener) {
        TaskExecutor.getInstance().execute(() -> {
            try {
                List<FeedsCustomizedAdvert> adverts = new ArrayList<>();
                for (AdvertData ad : AdServer.request(ULinkSdk.getContext(), config)) {
                    ReportManager.getInstance().trackLoad(ad, config.getSlotId());
                    adverts.add(new FeedsCustomizedAdvert(ad, config, listener));
                }
                TaskExecutor.getHandler().post(() -> listener.onADLoadSuccess(adverts));
            } catch (Exception e) {
                TaskExecutor.getHandler().post(() -> listener.onADLoadFailure(e));
            }
        });
    }
}

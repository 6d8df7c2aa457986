package unnamed;

import android.content.Context;

import com.valdanor.amiibo.AdConfig;
import com.valdanor.amiibo.AdServer;
import com.valdanor.amiibo.feedsAD.template.view.FeedsBaseADView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads template feed ads for a slot on a worker thread and makes a view for each; the listener
 * hears the result on the main thread.
 */
public class FeedsExpressLoader {

    public static void load(final Context context, final AdConfig config, final FeedsExpressAdListener listener) {
        TaskExecutor.getInstance().execute(() -> {
            try {
                List<AdvertData> ads = AdServer.request(context, config);
                TaskExecutor.getHandler().post(() -> {
                    List<FeedsBaseADView> views = new ArrayList<>();
                    for (AdvertData ad : ads) {
                        ReportManager.getInstance().trackLoad(ad, config.getSlotId());
                        views.add(new FeedsBaseADView(context, ad, config, listener));
                    }
                    listener.onADLoadSuccess(views);
                });
            } catch (Exception e) {
                TaskExecutor.getHandler().post(() -> listener.onADLoadFailure(e));
            }
        });
    }
}

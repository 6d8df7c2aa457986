package unnamed;

import java.util.List;

/**
 * How a load of self-rendered feed ads ends, and when an ad's landing page closes.
 */
public interface FeedsAdLoadListener {
    void onADLoadSuccess(List<FeedsCustomizedAdvert> adverts);

    void onADLoadFailure(Exception error);

    void onLandViewDismissed();
}

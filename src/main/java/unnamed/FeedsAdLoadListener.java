package unnamed;

import java.util.List;

/**
 * Callbacks of a customized feeds ad load.
 */
public interface FeedsAdLoadListener {
    void onADLoadSuccess(List<FeedsCustomizedAdvert> adverts);

    void onADLoadFailure(Exception error);

    void onLandViewDismissed();
}

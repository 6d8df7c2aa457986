package unnamed;

import com.valdanor.amiibo.feedsAD.template.view.FeedsBaseADView;
import java.util.List;

/**
 * Callbacks of an express feeds ad: load, render, exposure, click and leaving the app.
 */
public interface FeedsExpressAdListener {
    void onADLoadSuccess(List<FeedsBaseADView> list);

    void onADLoadFailure(Exception error);

    void onRenderSuccess(FeedsBaseADView view);

    void onRenderFail(FeedsBaseADView view);

    void onADExposure(FeedsBaseADView view);

    void onADClicked(FeedsBaseADView view);

    void onADLeftApplication(FeedsBaseADView view);

    void onLandViewDismissed();
}

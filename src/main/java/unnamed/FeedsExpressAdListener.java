package unnamed;

import com.valdanor.amiibo.feedsAD.template.view.FeedsBaseADView;

import java.util.List;

/**
 * How a load of template feed ads ends, and what each ad view tells after.
 */
public interface FeedsExpressAdListener {
    void onADLoadSuccess(List<FeedsBaseADView> views);

    void onADLoadFailure(Exception error);

    void onRenderSuccess(FeedsBaseADView view);

    void onRenderFail(FeedsBaseADView view);

    void onADExposure(FeedsBaseADView view);

    void onADClicked(FeedsBaseADView view);

    void onADLeftApplication(FeedsBaseADView view);

    void onLandViewDismissed();
}

/*
 * The view keeps its ad data, config and listener, and uses the exposed flag to count the first
 * attachment only. A click tracks the tap, tells the listener and hands the listener to
 * LandingPageOpener so it hears when the page closes. render posts to the main handler, builds a
 * vertical picture-and-title layout in place of any old content, and has ImageLoader load the
 * first image, reporting success or failure. Every callback checks listener first, so after
 * destroy sets it to null the listener hears nothing new.
 */
package com.valdanor.amiibo.feedsAD.template.view;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanor.amiibo.AdConfig;
import com.valdanor.amiibo.view.LandingPageOpener;

import java.util.List;

import unnamed.AdvertData;
import unnamed.FeedsExpressAdListener;
import unnamed.ImageLoader;
import unnamed.RenderCallback;
import unnamed.ReportManager;
import unnamed.TaskExecutor;

/**
 * A template feed ad: render() renders its picture and title; its first attachment to a window is its
 * exposure and a tap opens its landing page, both tracked and told to the listener.
 */
public class FeedsBaseADView extends FrameLayout {
    private final AdvertData advertData;
    private final AdConfig config;
    private FeedsExpressAdListener listener;
    private boolean exposed;

    public FeedsBaseADView(Context context, AdvertData advertData, AdConfig config, FeedsExpressAdListener listener) {
        super(context);
        this.advertData = advertData;
        this.config = config;
        this.listener = listener;
        setOnClickListener(v -> {
            // After destroy a tap does nothing, and no click is tracked.
            if (this.listener == null) return;
            ReportManager.getInstance().trackClick(advertData, getWidth(), getHeight(), config.getSlotId());
            this.listener.onADClicked(this);
            // Copied to a local so the method reference is bound to this listener; the landing
            // page close still reaches it after destroy unless LandingPageOpener.release is called
            // for it.
            FeedsExpressAdListener owner = this.listener;
            LandingPageOpener.open(context, advertData.getLandingUrl(), advertData.getTitle(), owner, owner::onLandViewDismissed);
        });
    }

    public AdvertData getFeedsAdvertData() {
        return advertData;
    }

    /**
     * Renders the template on the main thread.
     */
    public void render() {
        // Posting lets render be called from a worker thread while the views are still built on
        // the main thread.
        TaskExecutor.getHandler().post(() -> {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            ImageView picture = new ImageView(getContext());
            picture.setAdjustViewBounds(true);
            layout.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(getContext());
            title.setText(advertData.getTitle());
            title.setTextColor(Color.rgb(0x21, 0x21, 0x21));
            layout.addView(title);
            // Old content is removed first, so rendering again replaces the layout instead of
            // stacking a second one.
            removeAllViews();
            addView(layout);
            List<String> images = advertData.getImgList();
            // Only the first image is shown; a null or empty list gives an empty URL.
            String url = images == null || images.isEmpty() ? "" : images.get(0);
            ImageLoader.getInstance().loadImage(url, picture, 0, 0, new RenderCallback() {
                @Override
                public void onRenderSuccess(long renderFinishTime) {
                    // listener is read when the load ends, so a destroy between render and the end
                    // of the load silences the result.
                    if (listener != null) listener.onRenderSuccess(FeedsBaseADView.this);
                }

                @Override
                public void onRenderFailed() {
                    if (listener != null) listener.onRenderFail(FeedsBaseADView.this);
                }
            });
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // exposed is set before tracking, so detaching and reattaching, as in a scrolled list,
        // does not report a second exposure; once destroyed, no exposure is reported at all.
        if (exposed || listener == null) return;
        exposed = true;
        ReportManager.getInstance().trackImpression(advertData, config.getSlotId());
        listener.onADExposure(this);
    }

    /**
     * Sets the price the ad won at, sent with its impression.
     */
    public void sendWinNotification(int winPrice) {
        // Stores the price on the AdvertData object that the impression and click tracking calls
        // receive.
        advertData.setWinPrice(winPrice);
    }

    /**
     * Destroys the view: its content goes and the listener hears no more.
     */
    public void destroy() {
        // The listener is cut off at once, while the views are removed later on the main thread.
        listener = null;
        TaskExecutor.getHandler().post(this::removeAllViews);
    }
}

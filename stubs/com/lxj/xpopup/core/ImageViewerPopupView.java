package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * Stand-in for XPopup's ImageViewerPopupView (com.lxj.xpopup, served by no registry). The project
 * only names the type (in {@code unnamed.ImageViewerLoader}); this is a full-screen popup whose
 * content a loader fills with {@link com.lxj.xpopup.photoview.PhotoView}s.
 */
public class ImageViewerPopupView extends BasePopupView {

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    @Override
    LayoutParams containerLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    @Override
    boolean limitsContentSize() {
        return false;
    }
}

package com.lxj.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Part of the XPopup stand-in (com.lxj.xpopup): the container in a popup that holds the inflated
 * layout and keeps it within the popup's width and height limits.
 */
final class PopupContentContainer extends FrameLayout {
    private final BasePopupView popup;

    PopupContentContainer(Context context, BasePopupView popup) {
        super(context);
        this.popup = popup;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (popup.limitsContentSize()) {
            ViewGroup.LayoutParams implParams = getChildCount() > 0 ? getChildAt(0).getLayoutParams() : null;
            boolean fillWidth = implParams != null && implParams.width == ViewGroup.LayoutParams.MATCH_PARENT;
            boolean fillHeight = implParams != null && implParams.height == ViewGroup.LayoutParams.MATCH_PARENT;
            widthMeasureSpec = limit(widthMeasureSpec, popup.getPopupWidth(), popup.getMaxWidth(), fillWidth);
            heightMeasureSpec = limit(heightMeasureSpec, popup.getPopupHeight(), popup.getMaxHeight(), fillHeight);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** A fixed size wins; else a layout that fills its parent gets the limit, others stay within it. */
    private static int limit(int spec, int fixed, int max, boolean fill) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        if (fixed > 0) {
            int exact = mode == MeasureSpec.UNSPECIFIED ? fixed : Math.min(fixed, size);
            return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
        }
        if (max > 0) {
            int bound = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(max, size);
            int newMode = fill || mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            return MeasureSpec.makeMeasureSpec(bound, newMode);
        }
        return spec;
    }
}

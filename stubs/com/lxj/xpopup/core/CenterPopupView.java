package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, served by no registry): the layout of
 * {@link #getImplLayoutId()} centred on the screen, at most 80% of the screen width unless the
 * builder's maxWidth or a subclass says otherwise.
 *
 * <p>{@link #contentView} holds the inflated layout once {@code initPopupContent()} has run.
 */
public class CenterPopupView extends BasePopupView {

    /** The inflated layout, once {@code initPopupContent()} has run. */
    protected View contentView;

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        contentView = getPopupImplView();
    }

    @Override
    protected int getMaxWidth() {
        int max = super.getMaxWidth();
        return max != 0 ? max : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}

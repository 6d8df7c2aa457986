package com.binioter.guideview;

import android.app.Activity;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Stand-in for GuideView's Guide (com.binioter.guideview, served by no registry): a mask over the
 * activity (or over a given view group) that leaves a hole around the target view and shows the
 * components beside it. Built by {@link GuideBuilder}. Showing and closing are immediate, without
 * animation.
 */
public class Guide {

    private final GuideBuilder.Configuration configuration;
    private final Component[] components;
    private final GuideBuilder.OnVisibilityChangedListener listener;
    private MaskView maskView;
    private boolean shouldCheckLocInWindow = true;

    Guide(GuideBuilder.Configuration configuration, Component[] components, GuideBuilder.OnVisibilityChangedListener listener) {
        this.configuration = configuration;
        this.components = components;
        this.listener = listener;
    }

    /** Shows the mask over the whole activity window. */
    public void show(Activity activity) {
        show(activity, null);
    }

    /**
     * Shows the mask over {@code overlay}, or over the activity window when it is null. Nothing is
     * shown without a target view, or while this guide is already showing.
     */
    public void show(Activity activity, ViewGroup overlay) {
        if (activity == null || maskView != null || configuration.targetView == null) {
            return;
        }
        ViewGroup parent = overlay != null ? overlay : (ViewGroup) activity.getWindow().getDecorView();
        MaskView mask = new MaskView(activity, this, configuration);
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Component component : components) {
            View view = component.getView(inflater);
            if (view != null) {
                mask.addComponent(view, component);
            }
        }
        if (configuration.showCloseButton) {
            mask.addCloseButton();
        }
        maskView = mask;
        parent.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mask.setFocusableInTouchMode(true);
        mask.requestFocus();
        if (listener != null) {
            listener.onShown();
        }
    }

    /** Removes the mask and reports it to the listener's onDismiss. */
    public void dismiss() {
        close(true);
    }

    /** Removes the mask without telling the listener. */
    public void clear() {
        close(false);
    }

    /** Kept for callers; the stand-in measures the target where it is at each layout. */
    public void setShouldCheckLocInWindow(boolean check) {
        shouldCheckLocInWindow = check;
    }

    boolean isShowing() {
        return maskView != null;
    }

    void onTargetTapped(RectF targetRect, MotionEvent event) {
        if (listener != null) {
            listener.onTargetClick(new RectF(targetRect), event);
        }
    }

    private void close(boolean notify) {
        MaskView mask = maskView;
        if (mask == null) {
            return;
        }
        maskView = null;
        ViewParent parent = mask.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mask);
        }
        if (notify && listener != null) {
            listener.onDismiss();
        }
    }
}

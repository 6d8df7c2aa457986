package com.binioter.guideview;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GuideView's GuideBuilder (com.binioter.guideview, served by no registry): collects
 * the target view, the look of the mask and the components, then creates the {@link Guide} that
 * shows them.
 *
 * <p>The meaning of the four boolean options is known only from how callers use them:
 * autoDismiss is the only one defaulting to true, and the only one set to false; overlayTarget is
 * set where the component draws a copy of the target.
 */
public class GuideBuilder {

    private final Configuration configuration = new Configuration();
    private final List<Component> components = new ArrayList<>();
    private OnVisibilityChangedListener listener;

    public GuideBuilder() {
    }

    public GuideBuilder setTargetView(View target) {
        configuration.targetView = target;
        return this;
    }

    /** Alpha of the mask, 0 (clear) to 255 (opaque). */
    public GuideBuilder setAlpha(int alpha) {
        configuration.alpha = alpha < 0 || alpha > 255 ? 0 : alpha;
        return this;
    }

    /** Corner radius of the highlighted hole, px. */
    public GuideBuilder setHighTargetCorner(int corner) {
        configuration.corner = Math.max(0, corner);
        return this;
    }

    /** Grows the hole on every side without its own padding, px. */
    public GuideBuilder setHighTargetPadding(int padding) {
        configuration.padding = Math.max(0, padding);
        return this;
    }

    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        configuration.paddingLeft = Math.max(0, padding);
        return this;
    }

    public GuideBuilder setHighTargetPaddingRight(int padding) {
        configuration.paddingRight = Math.max(0, padding);
        return this;
    }

    public GuideBuilder setHighTargetPaddingTop(int padding) {
        configuration.paddingTop = Math.max(0, padding);
        return this;
    }

    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        configuration.paddingBottom = Math.max(0, padding);
        return this;
    }

    /** Kept; the stand-in closes without animating. */
    public GuideBuilder setExitAnimationId(int animationId) {
        configuration.exitAnimationId = animationId;
        return this;
    }

    /** A tap on the mask, or the back key, closes the guide (default true). */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        configuration.autoDismiss = autoDismiss;
        return this;
    }

    /** The mask covers the target too, leaving no hole (default false). */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        configuration.overlayTarget = overlayTarget;
        return this;
    }

    /**
     * The mask lets touches through to the page under it (default false); with autoDismiss the
     * first touch also closes the guide.
     */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        configuration.outsideTouchable = outsideTouchable;
        return this;
    }

    /** A "跳过" button in the top corner closes the guide (default false). */
    public GuideBuilder setShowCloseButton(boolean showCloseButton) {
        configuration.showCloseButton = showCloseButton;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(configuration.copy(), components.toArray(new Component[0]), listener);
    }

    /**
     * Stand-in for GuideView's OnVisibilityChangedListener. Besides onShown and onDismiss it
     * reports a tap on the highlighted target through {@link #onTargetClick(RectF, MotionEvent)},
     * whose default calls {@link #onSkip()}. {@code ᎀ()} and {@code ᨒ()} are two more callbacks
     * that every caller leaves empty; their meaning is not known and the stand-in never calls them.
     */
    public interface OnVisibilityChangedListener {

        void onShown();

        default void onDismiss() {
        }

        void ᎀ();

        void ᨒ();

        /** The user took the guide's step (by default: tapped the target). */
        default void onSkip() {
        }

        /**
         * A tap inside the highlighted target; the rect is in the mask's coordinates. By default
         * the tap counts as the user taking the guide's step, reported through {@link #onSkip()}.
         */
        default void onTargetClick(RectF targetRect, MotionEvent event) {
            onSkip();
        }
    }

    /** The options a guide is built with. */
    static final class Configuration {
        View targetView;
        int alpha = 255;
        int corner;
        int padding;
        int paddingLeft;
        int paddingTop;
        int paddingRight;
        int paddingBottom;
        int exitAnimationId = -1;
        boolean autoDismiss = true;
        boolean overlayTarget;
        boolean outsideTouchable;
        boolean showCloseButton;

        Configuration copy() {
            Configuration c = new Configuration();
            c.targetView = targetView;
            c.alpha = alpha;
            c.corner = corner;
            c.padding = padding;
            c.paddingLeft = paddingLeft;
            c.paddingTop = paddingTop;
            c.paddingRight = paddingRight;
            c.paddingBottom = paddingBottom;
            c.exitAnimationId = exitAnimationId;
            c.autoDismiss = autoDismiss;
            c.overlayTarget = overlayTarget;
            c.outsideTouchable = outsideTouchable;
            c.showCloseButton = showCloseButton;
            return c;
        }
    }
}

package com.binioter.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Part of the GuideView stand-in (com.binioter.guideview): the mask layer a {@link Guide} adds. It
 * darkens everything but a rounded hole around the target, lays the component views out around
 * that hole and handles taps and the back key for the guide.
 */
final class MaskView extends ViewGroup {

    private final Guide guide;
    private final GuideBuilder.Configuration configuration;
    private final RectF targetRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private boolean downInTarget;

    MaskView(Context context, Guide guide, GuideBuilder.Configuration configuration) {
        super(context);
        this.guide = guide;
        this.configuration = configuration;
        setWillNotDraw(false);
        maskPaint.setColor(Color.argb(configuration.alpha, 0, 0, 0));
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void addComponent(View view, Component component) {
        LayoutParams source = view.getLayoutParams();
        ComponentParams params = source != null ? new ComponentParams(source) : new ComponentParams();
        params.anchor = component.getAnchor();
        params.fit = component.getFitPosition();
        params.offsetX = component.getXOffset();
        params.offsetY = component.getYOffset();
        addView(view, params);
    }

    void addCloseButton() {
        TextView close = new TextView(getContext());
        close.setText("跳过");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int h = dp(14);
        int v = dp(6);
        close.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        background.setStroke(dp(1), Color.WHITE);
        background.setCornerRadius(dp(16));
        close.setBackground(background);
        close.setOnClickListener(view -> guide.dismiss());
        ComponentParams params = new ComponentParams();
        params.closeButton = true;
        addView(close, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        updateTargetRect();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ComponentParams params = (ComponentParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            float left;
            float top;
            if (params.closeButton) {
                left = getWidth() - w - dp(16);
                top = dp(48);
            } else {
                switch (params.anchor) {
                    case Component.ANCHOR_LEFT:
                        left = targetRect.left - w;
                        top = alignVertically(params.fit, h);
                        break;
                    case Component.ANCHOR_RIGHT:
                        left = targetRect.right;
                        top = alignVertically(params.fit, h);
                        break;
                    case Component.ANCHOR_TOP:
                        left = alignHorizontally(params.fit, w);
                        top = targetRect.top - h;
                        break;
                    case Component.ANCHOR_OVER:
                        left = targetRect.centerX() - w / 2f;
                        top = targetRect.centerY() - h / 2f;
                        break;
                    case Component.ANCHOR_BOTTOM:
                    default:
                        left = alignHorizontally(params.fit, w);
                        top = targetRect.bottom;
                        break;
                }
                left += params.offsetX * density;
                top += params.offsetY * density;
            }
            int x = Math.round(left);
            int y = Math.round(top);
            child.layout(x, y, x + w, y + h);
        }
    }

    private float alignHorizontally(int fit, int width) {
        if (fit == Component.FIT_START) {
            return targetRect.left;
        }
        if (fit == Component.FIT_END) {
            return targetRect.right - width;
        }
        return targetRect.centerX() - width / 2f;
    }

    private float alignVertically(int fit, int height) {
        if (fit == Component.FIT_START) {
            return targetRect.top;
        }
        if (fit == Component.FIT_END) {
            return targetRect.bottom - height;
        }
        return targetRect.centerY() - height / 2f;
    }

    /** The target's bounds in this view's coordinates, grown by the paddings. */
    private void updateTargetRect() {
        View target = configuration.targetView;
        if (target == null) {
            targetRect.setEmpty();
            return;
        }
        target.getLocationInWindow(location);
        float left = location[0];
        float top = location[1];
        getLocationInWindow(location);
        left -= location[0];
        top -= location[1];
        int padding = configuration.padding;
        targetRect.set(
                left - (configuration.paddingLeft != 0 ? configuration.paddingLeft : padding),
                top - (configuration.paddingTop != 0 ? configuration.paddingTop : padding),
                left + target.getWidth() + (configuration.paddingRight != 0 ? configuration.paddingRight : padding),
                top + target.getHeight() + (configuration.paddingBottom != 0 ? configuration.paddingBottom : padding));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateTargetRect();
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (!configuration.overlayTarget && !targetRect.isEmpty()) {
            canvas.drawRoundRect(targetRect, configuration.corner, configuration.corner, eraser);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (configuration.outsideTouchable) {
            // The touch goes on to the page below; with autoDismiss the guide closes after it.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && configuration.autoDismiss) {
                post(guide::dismiss);
            }
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downInTarget = targetRect.contains(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (downInTarget && targetRect.contains(event.getX(), event.getY())) {
                    guide.onTargetTapped(targetRect, event);
                }
                downInTarget = false;
                if (guide.isShowing() && configuration.autoDismiss) {
                    guide.dismiss();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                downInTarget = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && configuration.autoDismiss) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                guide.dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new ComponentParams();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof ComponentParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new ComponentParams(p);
    }

    /** Where a component goes relative to the target. */
    static final class ComponentParams extends LayoutParams {
        int anchor = Component.ANCHOR_BOTTOM;
        int fit = Component.FIT_CENTER;
        int offsetX;
        int offsetY;
        boolean closeButton;

        ComponentParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        ComponentParams(LayoutParams source) {
            super(source);
        }
    }
}

// Stand-in for ShapeView (com.hjq.shape): ShapeDrawableBuilder reads the shape_* attributes of a shape view,
// keeps them, and draws them (solid/stroke colours per state, corner radii, gradient, dash, shadow) as the view's background.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.R;

public class ShapeDrawableBuilder {

    private static final int RECTANGLE = 0, OVAL = 1, LINE = 2, RING = 3;
    private static final int LINEAR = 0, RADIAL = 1, SWEEP = 2;

    private final View mView;

    private int mShape;
    private int mWidth, mHeight;
    private int mSolidColor;
    /**
     * Only pressed, disabled, focused and selected colours are kept; the library also has a
     * checked colour (shape_solidCheckedColor and shape_strokeCheckedColor), which this stub
     * neither reads nor draws.
     */
    private Integer mSolidPressedColor, mSolidDisabledColor, mSolidFocusedColor, mSolidSelectedColor;
    private int mStrokeWidth, mStrokeColor;
    private Integer mStrokePressedColor, mStrokeDisabledColor, mStrokeFocusedColor, mStrokeSelectedColor;
    private int[] mGradientColors, mStrokeGradientColors;
    private int mGradientType;
    private float mAngle, mCenterX, mCenterY, mGradientRadius;
    private float mTopLeftRadius, mTopRightRadius, mBottomLeftRadius, mBottomRightRadius;
    private float mDashWidth, mDashGap;
    private float mInnerRadius, mInnerRadiusRatio, mThickness, mThicknessRatio;
    private int mShadowColor;
    private float mShadowSize, mShadowOffsetX, mShadowOffsetY;

    /** Reads the shape_* attributes (R.styleable.ShapeView) and, if any is set, applies them as background. */
    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        mView = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        mShape = a.getInt(R.styleable.ShapeView_shape, RECTANGLE);
        mWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_width, -1);
        mHeight = a.getDimensionPixelSize(R.styleable.ShapeView_shape_height, -1);

        mSolidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        mSolidPressedColor = color(a, R.styleable.ShapeView_shape_solidPressedColor);
        mSolidDisabledColor = color(a, R.styleable.ShapeView_shape_solidDisabledColor);
        mSolidFocusedColor = color(a, R.styleable.ShapeView_shape_solidFocusedColor);
        mSolidSelectedColor = color(a, R.styleable.ShapeView_shape_solidSelectedColor);

        mStrokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
        mStrokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        mStrokePressedColor = color(a, R.styleable.ShapeView_shape_strokePressedColor);
        mStrokeDisabledColor = color(a, R.styleable.ShapeView_shape_strokeDisabledColor);
        mStrokeFocusedColor = color(a, R.styleable.ShapeView_shape_strokeFocusedColor);
        mStrokeSelectedColor = color(a, R.styleable.ShapeView_shape_strokeSelectedColor);
        mDashWidth = a.getDimension(R.styleable.ShapeView_shape_dashWidth, 0);
        mDashGap = a.getDimension(R.styleable.ShapeView_shape_dashGap, 0);

        mGradientColors = colors(a, R.styleable.ShapeView_shape_startColor,
                R.styleable.ShapeView_shape_centerColor, R.styleable.ShapeView_shape_endColor);
        mStrokeGradientColors = colors(a, R.styleable.ShapeView_shape_strokeStartColor,
                R.styleable.ShapeView_shape_strokeCenterColor, R.styleable.ShapeView_shape_strokeEndColor);
        mGradientType = a.getInt(R.styleable.ShapeView_shape_gradientType, LINEAR);
        mAngle = a.getFloat(R.styleable.ShapeView_shape_angle, 0);
        mCenterX = a.getFloat(R.styleable.ShapeView_shape_centerX, 0.5f);
        mCenterY = a.getFloat(R.styleable.ShapeView_shape_centerY, 0.5f);
        mGradientRadius = a.getDimension(R.styleable.ShapeView_shape_gradientRadius, 0);

        float radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0);
        mTopLeftRadius = a.getDimension(R.styleable.ShapeView_shape_topLeftRadius, radius);
        mTopRightRadius = a.getDimension(R.styleable.ShapeView_shape_topRightRadius, radius);
        mBottomLeftRadius = a.getDimension(R.styleable.ShapeView_shape_bottomLeftRadius, radius);
        mBottomRightRadius = a.getDimension(R.styleable.ShapeView_shape_bottomRightRadius, radius);

        mInnerRadius = a.getDimension(R.styleable.ShapeView_shape_innerRadius, -1);
        mInnerRadiusRatio = a.getFloat(R.styleable.ShapeView_shape_innerRadiusRatio, 3);
        mThickness = a.getDimension(R.styleable.ShapeView_shape_thickness, -1);
        mThicknessRatio = a.getFloat(R.styleable.ShapeView_shape_thicknessRatio, 9);

        mShadowColor = a.getColor(R.styleable.ShapeView_shape_shadowColor, 0x33000000);
        mShadowSize = a.getDimension(R.styleable.ShapeView_shape_shadowSize, 0);
        mShadowOffsetX = a.getDimension(R.styleable.ShapeView_shape_shadowOffsetX, 0);
        mShadowOffsetY = a.getDimension(R.styleable.ShapeView_shape_shadowOffsetY, 0);
        boolean hasShapeAttrs = a.getIndexCount() > 0;
        a.recycle();
        if (hasShapeAttrs) {
            intoBackground();
        }
    }

    /**
     * Only the solid, stroke, gradient and radius setters exist in this stub; the library's
     * builder also has setters for the state colours, stroke width, shadow and more. As in the
     * library, a setter does not redraw until intoBackground() (or build() or commit()) is called.
     */
    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        mGradientColors = null;
        return this;
    }

    /** The callers' other name for setSolidColor. */
    public ShapeDrawableBuilder solidColor(int color) {
        return setSolidColor(color);
    }

    public int getSolidColor() {
        return mSolidColor;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        mStrokeColor = color;
        mStrokeGradientColors = null;
        return this;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public ShapeDrawableBuilder setGradientColors(int startColor, int endColor) {
        return setGradientColors(new int[]{startColor, endColor});
    }

    public ShapeDrawableBuilder setGradientColors(int[] colors) {
        mGradientColors = colors;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        return setRadius(radius, radius, radius, radius);
    }

    public ShapeDrawableBuilder setRadius(float topLeftRadius, float topRightRadius,
                                          float bottomLeftRadius, float bottomRightRadius) {
        mTopLeftRadius = topLeftRadius;
        mTopRightRadius = topRightRadius;
        mBottomLeftRadius = bottomLeftRadius;
        mBottomRightRadius = bottomRightRadius;
        return this;
    }

    /** Sets a drawable of the current values as the view's background. */
    public void intoBackground() {
        mView.setBackground(new ShapeBackground());
    }

    /** The callers' other names for intoBackground. */
    public void build() {
        intoBackground();
    }

    public void commit() {
        intoBackground();
    }

    private static Integer color(TypedArray a, int index) {
        return a.hasValue(index) ? a.getColor(index, 0) : null;
    }

    private static int[] colors(TypedArray a, int start, int center, int end) {
        if (!a.hasValue(start) || !a.hasValue(end)) {
            return null;
        }
        if (a.hasValue(center)) {
            return new int[]{a.getColor(start, 0), a.getColor(center, 0), a.getColor(end, 0)};
        }
        return new int[]{a.getColor(start, 0), a.getColor(end, 0)};
    }

    /** The colour for the state: disabled, then pressed, selected, focused, else the normal one. */
    private static int stateColor(int[] state, int normal, Integer pressed, Integer disabled,
                                  Integer focused, Integer selected) {
        boolean enabled = false, isPressed = false, isFocused = false, isSelected = false;
        for (int s : state) {
            if (s == android.R.attr.state_enabled) enabled = true;
            else if (s == android.R.attr.state_pressed) isPressed = true;
            else if (s == android.R.attr.state_focused) isFocused = true;
            else if (s == android.R.attr.state_selected) isSelected = true;
        }
        if (disabled != null && !enabled) return disabled;
        if (pressed != null && isPressed) return pressed;
        if (selected != null && isSelected) return selected;
        if (focused != null && isFocused) return focused;
        return normal;
    }

    private Shader shader(int[] colors, RectF r) {
        float cx = r.left + r.width() * mCenterX;
        float cy = r.top + r.height() * mCenterY;
        if (mGradientType == RADIAL) {
            float radius = mGradientRadius > 0 ? mGradientRadius : Math.max(1, Math.min(r.width(), r.height()) / 2);
            return new RadialGradient(cx, cy, radius, colors, null, Shader.TileMode.CLAMP);
        }
        if (mGradientType == SWEEP) {
            return new SweepGradient(cx, cy, colors, null);
        }
        // linear: 0 = left to right, 90 = bottom to top, as in a <shape> gradient
        double angle = Math.toRadians(mAngle);
        float dx = (float) Math.cos(angle) * r.width() / 2;
        float dy = (float) -Math.sin(angle) * r.height() / 2;
        return new LinearGradient(r.centerX() - dx, r.centerY() - dy, r.centerX() + dx, r.centerY() + dy,
                colors, null, Shader.TileMode.CLAMP);
    }

    private final class ShapeBackground extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            RectF r = new RectF(getBounds());
            r.inset(mShadowSize + mStrokeWidth / 2f, mShadowSize + mStrokeWidth / 2f);
            Path path = new Path();
            if (mShape == OVAL) {
                path.addOval(r, Path.Direction.CW);
            } else if (mShape == LINE) {
                path.moveTo(r.left, r.centerY());
                path.lineTo(r.right, r.centerY());
            } else if (mShape == RING) {
                float inner = mInnerRadius >= 0 ? mInnerRadius : r.width() / mInnerRadiusRatio;
                float thickness = mThickness >= 0 ? mThickness : r.width() / mThicknessRatio;
                path.addCircle(r.centerX(), r.centerY(), inner + thickness, Path.Direction.CW);
                path.addCircle(r.centerX(), r.centerY(), inner, Path.Direction.CW);
                path.setFillType(Path.FillType.EVEN_ODD);
            } else {
                path.addRoundRect(r, new float[]{mTopLeftRadius, mTopLeftRadius, mTopRightRadius, mTopRightRadius,
                        mBottomRightRadius, mBottomRightRadius, mBottomLeftRadius, mBottomLeftRadius}, Path.Direction.CW);
            }

            if (mShape != LINE) {
                Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
                if (mGradientColors != null) {
                    fill.setShader(shader(mGradientColors, r));
                } else {
                    fill.setColor(stateColor(getState(), mSolidColor, mSolidPressedColor, mSolidDisabledColor,
                            mSolidFocusedColor, mSolidSelectedColor));
                }
                if (mShadowSize > 0) {
                    fill.setShadowLayer(mShadowSize, mShadowOffsetX, mShadowOffsetY, mShadowColor);
                }
                canvas.drawPath(path, fill);
            }

            if (mStrokeWidth > 0) {
                Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
                stroke.setStyle(Paint.Style.STROKE);
                stroke.setStrokeWidth(mStrokeWidth);
                if (mStrokeGradientColors != null) {
                    stroke.setShader(shader(mStrokeGradientColors, r));
                } else {
                    stroke.setColor(stateColor(getState(), mStrokeColor, mStrokePressedColor, mStrokeDisabledColor,
                            mStrokeFocusedColor, mStrokeSelectedColor));
                }
                if (mDashWidth > 0) {
                    stroke.setPathEffect(new DashPathEffect(new float[]{mDashWidth, mDashGap}, 0));
                }
                canvas.drawPath(path, stroke);
            }
        }

        @Override
        public boolean isStateful() {
            return mSolidPressedColor != null || mSolidDisabledColor != null || mSolidFocusedColor != null
                    || mSolidSelectedColor != null || mStrokePressedColor != null || mStrokeDisabledColor != null
                    || mStrokeFocusedColor != null || mStrokeSelectedColor != null;
        }

        @Override
        protected boolean onStateChange(int[] state) {
            invalidateSelf();
            return true;
        }

        @Override
        public int getIntrinsicWidth() {
            return mWidth;
        }

        @Override
        public int getIntrinsicHeight() {
            return mHeight;
        }

        /**
         * Alpha and colour filters set on this drawable are dropped here, unlike the library's
         * shape drawable, which applies them to what it draws as a platform GradientDrawable does.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

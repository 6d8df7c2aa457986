/*
 * Implements ShapeAttrIds by returning indexes from the ShapeView styleable of com.hjq.shape.R.
 * Code that reads ShapeView attributes can then look each one up through the interface. The
 * interface does not fix which index set is used. Default color and default size are the only two
 * getters that return no index: they are computed by ShapeAttrResolver, which receives this
 * instance.
 */
package unnamed;

import com.hjq.shape.R;

public final class DefaultShapeAttrIds implements ShapeAttrIds {

    /**
     * Passes this instance to ShapeAttrResolver, which works out the value, so the default can
     * depend on the other getters of this implementation.
     */
    @Override
    public int getDefaultColor() {
        return ShapeAttrResolver.resolveDefaultColor(this);
    }

    @Override
    public int getDefaultSize() {
        // Worked out the same way as the default color, through ShapeAttrResolver with this
        // instance.
        return ShapeAttrResolver.resolveDefaultSize(this);
    }

    @Override
    public int getShape() {
        // From here on, each getter returns a position in the ShapeView styleable array, not an
        // attribute value. A caller must still read the value at that position.
        return R.styleable.ShapeView_shape;
    }

    @Override
    public int getSolidColor() {
        // Fill colors: the base solidColor, followed by its pressed, disabled, focused and
        // selected variants.
        return R.styleable.ShapeView_shape_solidColor;
    }

    @Override
    public int getSolidPressedColor() {
        return R.styleable.ShapeView_shape_solidPressedColor;
    }

    @Override
    public int getSolidDisabledColor() {
        return R.styleable.ShapeView_shape_solidDisabledColor;
    }

    @Override
    public int getSolidFocusedColor() {
        return R.styleable.ShapeView_shape_solidFocusedColor;
    }

    @Override
    public int getSolidSelectedColor() {
        return R.styleable.ShapeView_shape_solidSelectedColor;
    }

    @Override
    public int getStrokeWidth() {
        // Stroke width, then the base stroke color and the same four state variants as the fill.
        return R.styleable.ShapeView_shape_strokeWidth;
    }

    @Override
    public int getStrokeColor() {
        return R.styleable.ShapeView_shape_strokeColor;
    }

    @Override
    public int getStrokePressedColor() {
        return R.styleable.ShapeView_shape_strokePressedColor;
    }

    @Override
    public int getStrokeDisabledColor() {
        return R.styleable.ShapeView_shape_strokeDisabledColor;
    }

    @Override
    public int getStrokeFocusedColor() {
        return R.styleable.ShapeView_shape_strokeFocusedColor;
    }

    @Override
    public int getStrokeSelectedColor() {
        return R.styleable.ShapeView_shape_strokeSelectedColor;
    }

    @Override
    public int getGradientType() {
        // Gradient fill entries: the gradient type, then start, center and end colors.
        return R.styleable.ShapeView_shape_gradientType;
    }

    @Override
    public int getStartColor() {
        return R.styleable.ShapeView_shape_startColor;
    }

    @Override
    public int getCenterColor() {
        return R.styleable.ShapeView_shape_centerColor;
    }

    @Override
    public int getEndColor() {
        return R.styleable.ShapeView_shape_endColor;
    }

    @Override
    public int getStrokeStartColor() {
        // Start, center and end colors for a gradient on the stroke.
        return R.styleable.ShapeView_shape_strokeStartColor;
    }

    @Override
    public int getStrokeCenterColor() {
        return R.styleable.ShapeView_shape_strokeCenterColor;
    }

    @Override
    public int getStrokeEndColor() {
        return R.styleable.ShapeView_shape_strokeEndColor;
    }

    @Override
    public int getAngle() {
        // Gradient geometry: angle, center x and y, radius, and the useLevel flag.
        return R.styleable.ShapeView_shape_angle;
    }

    @Override
    public int getCenterX() {
        return R.styleable.ShapeView_shape_centerX;
    }

    @Override
    public int getCenterY() {
        return R.styleable.ShapeView_shape_centerY;
    }

    @Override
    public int getGradientRadius() {
        return R.styleable.ShapeView_shape_gradientRadius;
    }

    @Override
    public int getUseLevel() {
        return R.styleable.ShapeView_shape_useLevel;
    }

    @Override
    public int getShadowColor() {
        // Shadow entries: color, size, and x and y offsets.
        return R.styleable.ShapeView_shape_shadowColor;
    }

    @Override
    public int getShadowSize() {
        return R.styleable.ShapeView_shape_shadowSize;
    }

    @Override
    public int getShadowOffsetX() {
        return R.styleable.ShapeView_shape_shadowOffsetX;
    }

    @Override
    public int getShadowOffsetY() {
        return R.styleable.ShapeView_shape_shadowOffsetY;
    }

    @Override
    public int getWidth() {
        // Explicit width and height entries for the shape.
        return R.styleable.ShapeView_shape_width;
    }

    @Override
    public int getHeight() {
        return R.styleable.ShapeView_shape_height;
    }

    @Override
    public int getRadius() {
        // One overall corner radius, then one per corner: top-left, top-right, bottom-left and
        // bottom-right.
        return R.styleable.ShapeView_shape_radius;
    }

    @Override
    public int getTopLeftRadius() {
        return R.styleable.ShapeView_shape_topLeftRadius;
    }

    @Override
    public int getTopRightRadius() {
        return R.styleable.ShapeView_shape_topRightRadius;
    }

    @Override
    public int getBottomLeftRadius() {
        return R.styleable.ShapeView_shape_bottomLeftRadius;
    }

    @Override
    public int getBottomRightRadius() {
        return R.styleable.ShapeView_shape_bottomRightRadius;
    }

    @Override
    public int getDashWidth() {
        // Dash length and gap along the stroke.
        return R.styleable.ShapeView_shape_dashWidth;
    }

    @Override
    public int getDashGap() {
        return R.styleable.ShapeView_shape_dashGap;
    }

    @Override
    public int getInnerRadiusRatio() {
        // Ring entries: inner radius and thickness, each as a ratio and as an absolute value.
        return R.styleable.ShapeView_shape_innerRadiusRatio;
    }

    @Override
    public int getThicknessRatio() {
        return R.styleable.ShapeView_shape_thicknessRatio;
    }

    @Override
    public int getInnerRadius() {
        return R.styleable.ShapeView_shape_innerRadius;
    }

    @Override
    public int getThickness() {
        return R.styleable.ShapeView_shape_thickness;
    }

}

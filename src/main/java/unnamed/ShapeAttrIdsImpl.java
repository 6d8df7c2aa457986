/*
 * Maps each shape attribute the ShapeAttrIds interface asks about to its index in the
 * ShapeConstraintLayout styleable array from com.hjq.shape.R, and hands the two fallback lookups
 * to ShapeAttrResolver.
 */
package unnamed;

import com.hjq.shape.R;

/**
 * Holds no state, so one instance can serve any number of callers; every value comes from the
 * generated R class.
 */
public final class ShapeAttrIdsImpl implements ShapeAttrIds {

  /**
   * Styleable entries are positions within the R.styleable.ShapeConstraintLayout array, meant for
   * TypedArray getters after obtainStyledAttributes, not attribute resource ids.
   */
  @Override
  public int getShapeAttr() {
    return R.styleable.ShapeConstraintLayout_shape;
  }

  /**
   * Gradient type, radius and the centerX/centerY pair all index the same styleable array, so they
   * only make sense against a TypedArray obtained for that array.
   */
  @Override
  public int getGradientTypeAttr() {
    return R.styleable.ShapeConstraintLayout_shape_gradientType;
  }

  @Override
  public int getGradientRadiusAttr() {
    return R.styleable.ShapeConstraintLayout_shape_gradientRadius;
  }

  @Override
  public int getCenterXAttr() {
    return R.styleable.ShapeConstraintLayout_shape_centerX;
  }

  @Override
  public int getCenterYAttr() {
    return R.styleable.ShapeConstraintLayout_shape_centerY;
  }

  @Override
  public int getUseLevelAttr() {
    return R.styleable.ShapeConstraintLayout_shape_useLevel;
  }

  /**
   * Width and height indices are returned as they are; any unit handling happens wherever the
   * TypedArray value is read.
   */
  @Override
  public int getWidthAttr() {
    return R.styleable.ShapeConstraintLayout_shape_width;
  }

  @Override
  public int getHeightAttr() {
    return R.styleable.ShapeConstraintLayout_shape_height;
  }

  /**
   * Thickness and inner radius each come in an absolute form and a ratio form, exposed as separate
   * indices.
   */
  @Override
  public int getThicknessAttr() {
    return R.styleable.ShapeConstraintLayout_shape_thickness;
  }

  @Override
  public int getThicknessRatioAttr() {
    return R.styleable.ShapeConstraintLayout_shape_thicknessRatio;
  }

  @Override
  public int getInnerRadiusAttr() {
    return R.styleable.ShapeConstraintLayout_shape_innerRadius;
  }

  @Override
  public int getInnerRadiusRatioAttr() {
    return R.styleable.ShapeConstraintLayout_shape_innerRadiusRatio;
  }

  /**
   * Dash gap and dash width are separate entries, and this class does not relate them.
   */
  @Override
  public int getDashGapAttr() {
    return R.styleable.ShapeConstraintLayout_shape_dashGap;
  }

  @Override
  public int getDashWidthAttr() {
    return R.styleable.ShapeConstraintLayout_shape_dashWidth;
  }

  @Override
  public int getAngleAttr() {
    return R.styleable.ShapeConstraintLayout_shape_angle;
  }

  /**
   * Shadow size and both offsets are plain indices; the shadow colour index sits further down with
   * the other colours.
   */
  @Override
  public int getShadowSizeAttr() {
    return R.styleable.ShapeConstraintLayout_shape_shadowSize;
  }

  @Override
  public int getShadowOffsetXAttr() {
    return R.styleable.ShapeConstraintLayout_shape_shadowOffsetX;
  }

  @Override
  public int getShadowOffsetYAttr() {
    return R.styleable.ShapeConstraintLayout_shape_shadowOffsetY;
  }

  /**
   * A single radius index is followed by four per-corner indices; which value wins is decided by
   * the code that reads them, not here.
   */
  @Override
  public int getRadiusAttr() {
    return R.styleable.ShapeConstraintLayout_shape_radius;
  }

  @Override
  public int getTopLeftRadiusAttr() {
    return R.styleable.ShapeConstraintLayout_shape_topLeftRadius;
  }

  @Override
  public int getTopRightRadiusAttr() {
    return R.styleable.ShapeConstraintLayout_shape_topRightRadius;
  }

  @Override
  public int getBottomLeftRadiusAttr() {
    return R.styleable.ShapeConstraintLayout_shape_bottomLeftRadius;
  }

  @Override
  public int getBottomRightRadiusAttr() {
    return R.styleable.ShapeConstraintLayout_shape_bottomRightRadius;
  }

  /**
   * Start, end and center colour indices serve the fill gradient; the stroke gets its own trio
   * below.
   */
  @Override
  public int getStartColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_startColor;
  }

  @Override
  public int getEndColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_endColor;
  }

  @Override
  public int getCenterColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_centerColor;
  }

  @Override
  public int getStrokeWidthAttr() {
    return R.styleable.ShapeConstraintLayout_shape_strokeWidth;
  }

  @Override
  public int getStrokeColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_strokeColor;
  }

  @Override
  public int getStrokeStartColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_strokeStartColor;
  }

  @Override
  public int getStrokeEndColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_strokeEndColor;
  }

  @Override
  public int getStrokeCenterColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_strokeCenterColor;
  }

  @Override
  public int getShadowColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_shadowColor;
  }

  @Override
  public int getSolidColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_solidColor;
  }

  /**
   * The pressed, selected, disabled and focused variants of the solid colour each have their own
   * index, as do the stroke's four below.
   */
  @Override
  public int getSolidPressedColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_solidPressedColor;
  }

  @Override
  public int getSolidSelectedColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_solidSelectedColor;
  }

  @Override
  public int getSolidDisabledColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_solidDisabledColor;
  }

  @Override
  public int getSolidFocusedColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_solidFocusedColor;
  }

  @Override
  public int getStrokeSelectedColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_strokeSelectedColor;
  }

  @Override
  public int getStrokePressedColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_strokePressedColor;
  }

  @Override
  public int getStrokeDisabledColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_strokeDisabledColor;
  }

  @Override
  public int getStrokeFocusedColorAttr() {
    return R.styleable.ShapeConstraintLayout_shape_strokeFocusedColor;
  }

  /**
   * Unlike the other getters, this one computes its result in ShapeAttrResolver, passing this
   * instance.
   */
  @Override
  public int getFallbackShapeAttr() {
    return ShapeAttrResolver.resolveFallbackShapeAttr(this);
  }

  /**
   * Same delegation as above, through the resolver's alternate method.
   */
  @Override
  public int getFallbackShapeAttrAlt() {
    return ShapeAttrResolver.resolveFallbackShapeAttrAlt(this);
  }
}

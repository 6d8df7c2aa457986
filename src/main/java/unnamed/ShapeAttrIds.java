/*
 * Declares 43 pairs of int getters whose default bodies each return the other member of the pair.
 * An implementer supplies the value under one name, and callers get that same value under both.
 * Nothing is stored here: every value comes from an override, and a pair with neither name
 * overridden has no value at all.
 */
package unnamed;

/**
 * Indexes of the shape attributes in one view's styleable array, one slot per attribute, so the
 * same shape logic can read any view's TypedArray. Implementers name the slots in one of two
 * ways (getShape or getShapeAttr, getDefaultColor or getFallbackShapeAttr, ...): each name of a
 * pair answers through the other, so an implementer overrides one name of every pair. Two slots,
 * the checked solid and stroke colours (getDefaultColor / getFallbackShapeAttr and getDefaultSize /
 * getFallbackShapeAttrAlt), exist only in the styleables of checkable views: implementers without
 * them take their value from ShapeAttrResolver.
 */
public interface ShapeAttrIds {

    /**
     * If the implementer overrides neither name of this pair, a call on either makes the two
     * defaults call each other until the thread throws StackOverflowError. An implementer without
     * the slot can return ShapeAttrResolver.resolveDefaultColor(this), which is 0, from the name
     * it overrides.
     */
    default int getDefaultColor() {
        return getFallbackShapeAttr();
    }

    default int getFallbackShapeAttr() {
        return getDefaultColor();
    }

    /**
     * This pair cycles in the same way. A view without the slot returns
     * ShapeAttrResolver.resolveDefaultSize(this), 0, from the name it overrides, and the other
     * name then answers 0 through its default.
     */
    default int getDefaultSize() {
        return getFallbackShapeAttrAlt();
    }

    default int getFallbackShapeAttrAlt() {
        return getDefaultSize();
    }

    /**
     * If an implementer overrides getShapeAttr to return, say, 3, getShape answers 3 through this
     * default. Overriding both names with different numbers leaves both defaults unused, so the
     * two names then disagree.
     */
    default int getShape() {
        return getShapeAttr();
    }

    default int getShapeAttr() {
        return getShape();
    }

    /**
     * The solid colour pairs here and the pressed, disabled, focused and selected ones below
     * delegate the same way: the name left alone returns, unchanged, what the overridden name
     * returns.
     */
    default int getSolidColor() {
        return getSolidColorAttr();
    }

    default int getSolidColorAttr() {
        return getSolidColor();
    }

    default int getSolidPressedColor() {
        return getSolidPressedColorAttr();
    }

    default int getSolidPressedColorAttr() {
        return getSolidPressedColor();
    }

    default int getSolidDisabledColor() {
        return getSolidDisabledColorAttr();
    }

    default int getSolidDisabledColorAttr() {
        return getSolidDisabledColor();
    }

    default int getSolidFocusedColor() {
        return getSolidFocusedColorAttr();
    }

    default int getSolidFocusedColorAttr() {
        return getSolidFocusedColor();
    }

    default int getSolidSelectedColor() {
        return getSolidSelectedColorAttr();
    }

    default int getSolidSelectedColorAttr() {
        return getSolidSelectedColor();
    }

    /**
     * The value passes through with no range check, so callers of either name receive whatever the
     * override returns, including 0 or a negative number.
     */
    default int getStrokeWidth() {
        return getStrokeWidthAttr();
    }

    default int getStrokeWidthAttr() {
        return getStrokeWidth();
    }

    /**
     * The stroke colour pairs mirror the solid colour pairs name for name: each plain getter
     * defers to its Attr partner, and the partner defers back.
     */
    default int getStrokeColor() {
        return getStrokeColorAttr();
    }

    default int getStrokeColorAttr() {
        return getStrokeColor();
    }

    default int getStrokePressedColor() {
        return getStrokePressedColorAttr();
    }

    default int getStrokePressedColorAttr() {
        return getStrokePressedColor();
    }

    default int getStrokeDisabledColor() {
        return getStrokeDisabledColorAttr();
    }

    default int getStrokeDisabledColorAttr() {
        return getStrokeDisabledColor();
    }

    default int getStrokeFocusedColor() {
        return getStrokeFocusedColorAttr();
    }

    default int getStrokeFocusedColorAttr() {
        return getStrokeFocusedColor();
    }

    default int getStrokeSelectedColor() {
        return getStrokeSelectedColorAttr();
    }

    default int getStrokeSelectedColorAttr() {
        return getStrokeSelectedColor();
    }

    /**
     * As in every pair from getShape on, the plain name calls the Attr name first, so a call on an
     * unimplemented pair starts its cycle in the plain getter.
     */
    default int getGradientType() {
        return getGradientTypeAttr();
    }

    default int getGradientTypeAttr() {
        return getGradientType();
    }

    /**
     * The start, centre and end colour pairs, and the three stroke colour pairs after them, are
     * independent: overriding getStartColorAttr gives no value to getCenterColor or getEndColor.
     */
    default int getStartColor() {
        return getStartColorAttr();
    }

    default int getStartColorAttr() {
        return getStartColor();
    }

    default int getCenterColor() {
        return getCenterColorAttr();
    }

    default int getCenterColorAttr() {
        return getCenterColor();
    }

    default int getEndColor() {
        return getEndColorAttr();
    }

    default int getEndColorAttr() {
        return getEndColor();
    }

    default int getStrokeStartColor() {
        return getStrokeStartColorAttr();
    }

    default int getStrokeStartColorAttr() {
        return getStrokeStartColor();
    }

    default int getStrokeCenterColor() {
        return getStrokeCenterColorAttr();
    }

    default int getStrokeCenterColorAttr() {
        return getStrokeCenterColor();
    }

    default int getStrokeEndColor() {
        return getStrokeEndColorAttr();
    }

    default int getStrokeEndColorAttr() {
        return getStrokeEndColor();
    }

    default int getAngle() {
        return getAngleAttr();
    }

    default int getAngleAttr() {
        return getAngle();
    }

    default int getCenterX() {
        return getCenterXAttr();
    }

    default int getCenterXAttr() {
        return getCenterX();
    }

    default int getCenterY() {
        return getCenterYAttr();
    }

    default int getCenterYAttr() {
        return getCenterY();
    }

    default int getGradientRadius() {
        return getGradientRadiusAttr();
    }

    default int getGradientRadiusAttr() {
        return getGradientRadius();
    }

    default int getUseLevel() {
        return getUseLevelAttr();
    }

    default int getUseLevelAttr() {
        return getUseLevel();
    }

    /**
     * The four shadow pairs have no fallback to any other pair. An implementer whose styleable
     * lacks them still needs one name of each overridden, for example returning 0, before either
     * name is called.
     */
    default int getShadowColor() {
        return getShadowColorAttr();
    }

    default int getShadowColorAttr() {
        return getShadowColor();
    }

    default int getShadowSize() {
        return getShadowSizeAttr();
    }

    default int getShadowSizeAttr() {
        return getShadowSize();
    }

    default int getShadowOffsetX() {
        return getShadowOffsetXAttr();
    }

    default int getShadowOffsetXAttr() {
        return getShadowOffsetX();
    }

    default int getShadowOffsetY() {
        return getShadowOffsetYAttr();
    }

    default int getShadowOffsetYAttr() {
        return getShadowOffsetY();
    }

    default int getWidth() {
        return getWidthAttr();
    }

    default int getWidthAttr() {
        return getWidth();
    }

    default int getHeight() {
        return getHeightAttr();
    }

    default int getHeightAttr() {
        return getHeight();
    }

    /**
     * getRadius and the four corner pairs below are separate slots. Overriding getRadiusAttr alone
     * leaves getTopLeftRadius and the other corners with no value, and calling them cycles.
     */
    default int getRadius() {
        return getRadiusAttr();
    }

    default int getRadiusAttr() {
        return getRadius();
    }

    default int getTopLeftRadius() {
        return getTopLeftRadiusAttr();
    }

    default int getTopLeftRadiusAttr() {
        return getTopLeftRadius();
    }

    default int getTopRightRadius() {
        return getTopRightRadiusAttr();
    }

    default int getTopRightRadiusAttr() {
        return getTopRightRadius();
    }

    default int getBottomLeftRadius() {
        return getBottomLeftRadiusAttr();
    }

    default int getBottomLeftRadiusAttr() {
        return getBottomLeftRadius();
    }

    default int getBottomRightRadius() {
        return getBottomRightRadiusAttr();
    }

    default int getBottomRightRadiusAttr() {
        return getBottomRightRadius();
    }

    /**
     * Dash width and dash gap are two separate pairs. Overriding only getDashWidthAttr leaves
     * getDashGap and getDashGapAttr to cycle when called.
     */
    default int getDashWidth() {
        return getDashWidthAttr();
    }

    default int getDashWidthAttr() {
        return getDashWidth();
    }

    default int getDashGap() {
        return getDashGapAttr();
    }

    default int getDashGapAttr() {
        return getDashGap();
    }

    default int getInnerRadiusRatio() {
        return getInnerRadiusRatioAttr();
    }

    default int getInnerRadiusRatioAttr() {
        return getInnerRadiusRatio();
    }

    default int getThicknessRatio() {
        return getThicknessRatioAttr();
    }

    default int getThicknessRatioAttr() {
        return getThicknessRatio();
    }

    default int getInnerRadius() {
        return getInnerRadiusAttr();
    }

    default int getInnerRadiusAttr() {
        return getInnerRadius();
    }

    default int getThickness() {
        return getThicknessAttr();
    }

    default int getThicknessAttr() {
        return getThickness();
    }
}

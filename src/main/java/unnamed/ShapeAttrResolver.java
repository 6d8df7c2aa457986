package unnamed;

/**
 * Values of the two ShapeAttrIds slots for a styleable that has no checked colours: 0, read as
 * "no such attribute". Each name serves one implementer's name for the slot.
 */
public final class ShapeAttrResolver {

    private ShapeAttrResolver() {
    }

    /** The checked solid colour slot. */
    public static int resolveDefaultColor(ShapeAttrIds ids) {
        return 0;
    }

    /** The checked stroke colour slot. */
    public static int resolveDefaultSize(ShapeAttrIds ids) {
        return 0;
    }

    public static int resolveFallbackShapeAttr(ShapeAttrIds ids) {
        return resolveDefaultColor(ids);
    }

    public static int resolveFallbackShapeAttrAlt(ShapeAttrIds ids) {
        return resolveDefaultSize(ids);
    }
}

package unnamed;

/**
 * compareValues passes both values to ComparatorImpl.compare and returns its result.
 */
@kotlin.Metadata
public final class ComparableUtilsKt extends ComparableBase {
    public static <T extends Comparable<?>> int compareValues(T first, T second) {
        return ComparatorImpl.compare(first, second);
    }
}

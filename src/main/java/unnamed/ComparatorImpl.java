package unnamed;

/**
 * Natural ordering with null first: null equals null and is less than any value.
 */
public final class ComparatorImpl {

    private ComparatorImpl() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Comparable<?>> int compare(T first, T second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return ((Comparable) first).compareTo(second);
    }
}

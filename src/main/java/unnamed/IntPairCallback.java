package unnamed;

/**
 * Passes two ints, a choice and a type.
 */
public interface IntPairCallback {
    void invoke(int choice, int type);
}

package unnamed;

/**
 * Supplies a String on demand through one getString method.
 */
public interface StringSupplier {
    String getString();
}

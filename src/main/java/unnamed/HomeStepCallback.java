package unnamed;

/**
 * Marks the home step page as a step page; it has no calls of its own.
 */
public interface HomeStepCallback {
}

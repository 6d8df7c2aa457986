package unnamed;

/**
 * Marks the home step page as a navigation target; it has no calls of its own.
 */
public interface NavCallback {
}

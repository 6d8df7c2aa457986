package unnamed;

/**
 * Listener registered for the home me page events.
 */
public interface EventListener {
}

package unnamed;

/**
 * Receiver of an OkGo request's result.
 */
public interface Result<T> {
}

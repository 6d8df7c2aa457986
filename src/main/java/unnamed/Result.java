package unnamed;

/**
 * The outcome of an operation, handed whole to a Callback3.
 */
public class Result<T> {
}

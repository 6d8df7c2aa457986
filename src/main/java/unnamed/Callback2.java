package unnamed;

/**
 * A function of no arguments, called with invoke.
 */
public interface Callback2<R> {
    R invoke();
}

package unnamed;

/**
 * A function of one argument, called with invoke.
 */
public interface BitmapCallback<P, R> {
    R invoke(P p);
}

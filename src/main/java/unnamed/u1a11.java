package unnamed;

/**
 * A function of two arguments, called with invoke.
 */
public interface u1a11<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}

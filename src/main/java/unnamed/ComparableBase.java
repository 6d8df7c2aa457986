package unnamed;

/**
 * Base of the comparison helpers; it holds nothing.
 */
public class ComparableBase {
}

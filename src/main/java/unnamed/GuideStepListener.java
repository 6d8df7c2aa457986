package unnamed;

/**
 * One element of a chain that a Unit walks through a ListIterator.
 */
public interface GuideStepListener {
}

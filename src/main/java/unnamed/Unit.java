/*
 * Visitor hook that is handed an iterator over a chain of GuideStepListener.
 */
package unnamed;

import java.util.ListIterator;

interface Unit {
    void visitChain(ListIterator<GuideStepListener> i);
}

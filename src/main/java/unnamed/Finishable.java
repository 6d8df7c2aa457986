/*
 * Single-method callback signalling that some piece of work has finished.
 */
package unnamed;

public interface Finishable {

    void onFinished();

}

package unnamed;

/**
 * What the video page's reward view tells its owner: the page was opened (a reward round can
 * start) and a round finished, which reports the round's task as done.
 */
public interface PageLifecycle {
    void onPageShow();

    void clearGoldData();

    void reportTaskResult(boolean success);

    default void onPageFinish() {
        reportTaskResult(true);
    }
}

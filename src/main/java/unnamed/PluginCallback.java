package unnamed;

/**
 * What the host app tells the crash plugin: when it has started, and the upload limits per crash
 * type (1 crash, 2 anr, 3 wrong, 4 xlog).
 */
public interface PluginCallback {
    void onStart();

    /** Minimum time in ms between two uploads of the type from one process. */
    long getUploadInterval(int exeType);

    int getDailyMaxCount(int exeType);
}

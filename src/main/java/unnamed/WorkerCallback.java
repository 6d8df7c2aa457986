package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Single callback that receives a non-null WorkResult, marked to run on a worker thread.
 */
public interface WorkerCallback {
    @WorkerThread
    void onResult(@NonNull WorkResult workResult);
}

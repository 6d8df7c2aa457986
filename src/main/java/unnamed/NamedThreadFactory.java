/*
 * Creates non-daemon threads named prefix-pool-N-thread-M. N counts the factories created in the
 * process and M counts this factory's threads, both from 1. For example, the second factory built
 * with "io" names its first thread "io-pool-2-thread-1". CrashReporter handles rejected tasks by
 * dropping the oldest queued task, retrying the new one, and then logging the rejection.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {
    private static final AtomicInteger poolCounter = new AtomicInteger(1);
    private final String namePrefix;
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    NamedThreadFactory(String str) {
        this.namePrefix = str + "-pool-" + poolCounter.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new NamedThread(runnable, this.namePrefix + this.threadCounter.getAndIncrement());
    }

    static class CrashReporter implements RejectedExecutionHandler {
        private final RejectedExecutionHandler delegate = new ThreadPoolExecutor.DiscardOldestPolicy();

        CrashReporter() {
        }

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            this.delegate.rejectedExecution(runnable, threadPoolExecutor);
            Logger.log("PAPRejectedExecution", "rejectedExecution");
        }
    }

    static class NamedThread extends Thread {
        NamedThread(Runnable runnable, String str) {
            // A null group uses the default thread group, and a stack size of 0 leaves the stack
            // size to the platform.
            super((ThreadGroup) null, runnable, str, 0);
            setDaemon(false);
        }
    }
}

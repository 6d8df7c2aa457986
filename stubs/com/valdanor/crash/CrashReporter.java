// Stand-in for the Pinduoduo APM crash module (com.valdanor.crash): crashes are neither written
// nor uploaded.
package com.valdanor.crash;

public class CrashReporter {
    public static void uploadCachedFiles() {
    }

    public static void logThrowable(Throwable throwable, Thread thread, String type) {
    }
}

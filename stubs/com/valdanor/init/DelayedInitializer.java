// Stand-in for the Pinduoduo APM SDK's delayed initializer (com.valdanor.init): nothing is
// started.
package com.valdanor.init;

public class DelayedInitializer {
    private static final DelayedInitializer INSTANCE = new DelayedInitializer();

    public static DelayedInitializer getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}

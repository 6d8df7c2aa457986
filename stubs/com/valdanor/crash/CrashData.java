// Stand-in for the Pinduoduo APM crash module (com.valdanor.crash): one collected crash.
package com.valdanor.crash;

public class CrashData {
    private String data;

    public String getData() {
        return data;
    }
}

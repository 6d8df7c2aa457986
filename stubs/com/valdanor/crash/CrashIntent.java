// Stand-in for the Pinduoduo APM crash module (com.valdanor.crash): the crash payload handed to
// the report service.
package com.valdanor.crash;

import java.io.Serializable;

public class CrashIntent implements Serializable {
    private String crashDir;
    private String data;
    private String actionName;

    public static CrashIntent create(String crashDir, String data, String actionName) {
        CrashIntent intent = new CrashIntent();
        intent.crashDir = crashDir;
        intent.data = data;
        intent.actionName = actionName;
        return intent;
    }
}

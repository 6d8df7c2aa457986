// Stand-in for the Pinduoduo APM SDK's crash report service: the crash it is started with is not
// sent anywhere.
package com.valdanor.pinduoduo.apm4sdk.crash.service;

import android.app.IntentService;
import android.content.Intent;

public class CrashReportIntentService extends IntentService {
    public CrashReportIntentService() {
        super("CrashReportIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}

// Stand-in for OkGo (com.lzy.okgo): holds the okhttp client that requests are sent with and the
// main-thread handler that results are delivered on.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}

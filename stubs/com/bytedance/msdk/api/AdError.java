// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): an ad error as its callbacks report it.
package com.bytedance.msdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Why a load cannot go ahead, or null when it can: the stand-ins refuse a load with no ad unit
     * id or with no network, as the SDK does.
     */
    public static AdError checkLoad(Context context, String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) return new AdError(-2, "ad unit id is empty");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return new AdError(-3, "network unavailable");
        return null;
    }
}

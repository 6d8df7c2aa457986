// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the error a custom adapter reports with callLoadFail.
package com.bytedance.msdk.api.v2.ad.custom;

public class GMCustomAdError {
    private final int code;
    private final String message;

    public GMCustomAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

package com.zzxy.httplibrary;

import okhttp3.Response;

/**
 * Tells whether a raw OkHttp response carries a body worth reading.
 */
public class ResponseChecker {

    private ResponseChecker() {
    }

    /**
     * Only a 2xx answer with a body is read. Error pages pass through untouched.
     */
    public static boolean isValid(Response response) {
        return response != null && response.isSuccessful() && response.body() != null;
    }
}

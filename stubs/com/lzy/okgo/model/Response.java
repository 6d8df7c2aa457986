// Stand-in for OkGo (com.lzy.okgo): the outcome of one request, a converted body or an exception.
package com.lzy.okgo.model;

import okhttp3.Call;

/**
 * OkGo's Response has isFromCache(), getRawCall() and getRawResponse(), but this stub has no
 * getters for those three fields, so nothing outside can read them.
 */
public class Response<T> {
    private T body;
    private Throwable exception;
    private boolean fromCache;
    private Call rawCall;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(boolean isFromCache, T body, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> r = new Response<>();
        r.fromCache = isFromCache;
        r.body = body;
        r.rawCall = rawCall;
        r.rawResponse = rawResponse;
        return r;
    }

    public static <T> Response<T> error(boolean isFromCache, Call rawCall, okhttp3.Response rawResponse, Throwable exception) {
        Response<T> r = new Response<>();
        r.fromCache = isFromCache;
        r.rawCall = rawCall;
        r.rawResponse = rawResponse;
        r.exception = exception;
        return r;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}

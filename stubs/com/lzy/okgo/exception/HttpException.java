// Stand-in for OkGo (com.lzy.okgo): request failure reported to callbacks.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }

    public static HttpException NET_ERROR() {
        return new HttpException("network error");
    }

    public static HttpException COMMON(String message) {
        return new HttpException(message);
    }
}

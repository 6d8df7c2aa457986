// Stand-in for OkGo (com.lzy.okgo): one cached result with the headers it came with.
package com.lzy.okgo.cache;

import okhttp3.Headers;

public class CacheEntity<T> {
    private T data;
    private Headers responseHeaders;
    private long localExpire;
    private boolean expire;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Headers getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Headers responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    /** Time the entry was stored, in milliseconds. */
    public void setLocalExpire(long localExpire) {
        this.localExpire = localExpire;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    /** A negative cacheTime never expires; otherwise the entry expires cacheTime ms after it was stored. */
    public boolean checkExpire(CacheMode cacheMode, long cacheTime, long baseTime) {
        return cacheTime >= 0 && localExpire + cacheTime < baseTime;
    }
}

// Stand-in for OkGo (com.lzy.okgo): builds a cache entry from a response, stamped with the time it
// was stored; no validation headers are added, as only NO_CACHE exists here.
package com.lzy.okgo.cache;

import com.lzy.okgo.request.base.Request;

import okhttp3.Headers;

public class CacheHelper {
    public static <T> CacheEntity<T> createCacheEntity(Headers headers, T data, CacheMode cacheMode, String cacheKey) {
        CacheEntity<T> entity = new CacheEntity<>();
        entity.setData(data);
        entity.setResponseHeaders(headers);
        entity.setLocalExpire(System.currentTimeMillis());
        return entity;
    }

    public static <T> void processCache(Request<T, ? extends Request> request, CacheEntity<T> cacheEntity, CacheMode cacheMode) {
    }
}

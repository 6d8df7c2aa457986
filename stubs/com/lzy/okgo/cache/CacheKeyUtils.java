// Stand-in for OkGo (com.lzy.okgo): a request's cache key, its URL with the query parameters.
package com.lzy.okgo.cache;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class CacheKeyUtils {
    public static String buildCacheKey(String url, Map<String, List<String>> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String value : e.getValue()) {
                builder.addQueryParameter(e.getKey(), value);
            }
        }
        return builder.build().toString();
    }
}

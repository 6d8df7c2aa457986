// Stand-in for OkGo (com.lzy.okgo): one request's settings; getRawCall() builds a real okhttp3 GET
// call for the URL and its query parameters on OkGo's client.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {
    protected String baseUrl;
    protected HttpParams params = new HttpParams();
    protected String cacheKey;
    protected CacheMode cacheMode;
    protected long cacheTime = -1;
    protected int retryCount = 3;
    protected Converter<T> converter;

    /**
     * Unlike OkGo, whose Request copies the global common params, headers, retry count, cache mode
     * and cache time here, this stub keeps only the URL, so cacheMode stays null.
     */
    public Request(String url) {
        this.baseUrl = url;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpParams getParams() {
        return params;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /**
     * Headers and a request body are never added, unlike OkGo.
     */
    public Call getRawCall() {
        HttpUrl.Builder url = HttpUrl.get(baseUrl).newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                url.addQueryParameter(e.getKey(), value);
            }
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(url.build()).build();
        return OkGo.getInstance().getOkHttpClient().newCall(request);
    }
}

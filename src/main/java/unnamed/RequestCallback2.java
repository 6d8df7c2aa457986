/*
 * Base for running one OkGo request on an OkHttp call, with retry on timeout, response sorting and
 * cache writing. execute must run first: it creates the raw call, and a second call throws.
 * sendRequest then enqueues that call. A SocketTimeoutException rebuilds and re-enqueues the call
 * until retryCount reaches the request's retry limit. Other failures, 404 and 5xx responses and
 * conversion errors go to onError, while converted bodies are cached and passed to onSuccess.
 * prepareCache separately fills in a default cache key and mode, then returns a usable cached
 * entry or null.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheHelper;
import com.lzy.okgo.cache.CacheKeyUtils;
import com.lzy.okgo.cache.CacheManager;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public abstract class RequestCallback2<T> implements RequestCall<T> {

    /**
     * Counts timeout retries across re-enqueued calls; volatile because OkHttp callbacks arrive on
     * its worker threads.
     */
    protected volatile int retryCount = 0;
    /**
     * Read in execute and before each retry is enqueued, so once set it stops further attempts.
     */
    protected volatile boolean canceled;
    /**
     * Guarded by the synchronized execute, which makes each instance run a single request.
     */
    protected boolean executed;

    protected Request<T, ? extends Request> request;
    protected Result<T> callback;
    protected Call call;
    protected CacheEntity<T> cacheEntity;

    public RequestCallback2(Request<T, ? extends Request> request) {
        this.request = request;
    }

    private void saveCache(Headers headers, T data) {
        if (request.getCacheMode() == CacheMode.NO_CACHE) return;
        // Bitmaps are never cached, whatever the cache mode.
        if (data instanceof Bitmap) return;

        CacheEntity<T> cache = CacheHelper.createCacheEntity(headers, data, request.getCacheMode(), request.getCacheKey());
        // When createCacheEntity gives null, any older entry under the same key is removed so it
        // is not served later.
        if (cache == null) {
            CacheManager.getInstance().remove(request.getCacheKey());
        } else {
            CacheManager.getInstance().put(request.getCacheKey(), cache);
        }
    }

    protected void sendRequest() {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only timeouts are retried. With a retry limit of 2, the first two timeouts raise
                // retryCount to 1 and then 2, and a third timeout falls through to error handling.
                if (e instanceof SocketTimeoutException) {
                    if (retryCount < request.getRetryCount()) {
                        retryCount++;
                        // A fresh raw call is needed because an OkHttp Call can be enqueued only
                        // once; the same anonymous callback object is reused for it.
                        RequestCallback2.this.call = request.getRawCall();
                        if (canceled) {
                            RequestCallback2.this.call.cancel();
                        } else {

                            RequestCallback2.this.call.enqueue(this);
                        }
                        return;
                    }
                }
                // Checks the failed call's own canceled state; a canceled call reports nothing at
                // all.
                if (call.isCanceled()) {

                } else {
                    com.lzy.okgo.model.Response<T> error = com.lzy.okgo.model.Response.error(false, call, null, e);
                    onError(error);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // 404 and any 5xx become errors without reading the body; other codes, including
                // other 4xx, go on to conversion.
                if (code == 404 || code >= 500) {
                    com.lzy.okgo.model.Response<T> httpResult = com.lzy.okgo.model.Response.error(false, call, response, HttpException.NET_ERROR());
                    onError(httpResult);
                } else {
                    // A subclass that returns true takes over this response, and nothing further
                    // is reported for it.
                    boolean b = interceptResponse(call, response);
                    if (b) return;
                    try {
                        T data = request.getConverter().convertResponse(response);
                        saveCache(response.headers(), data);
                        com.lzy.okgo.model.Response<T> success = com.lzy.okgo.model.Response.success(false, data, call, response);
                        onSuccess(success);
                    } catch (Throwable e) {
                        com.lzy.okgo.model.Response<T> error = com.lzy.okgo.model.Response.error(false, call, response, e);
                        onError(error);
                    }

                }

            }
        });
    }

    @Override
    public CacheEntity<T> prepareCache() {
        if (request.getCacheKey() == null) {
            // The default key is built from the base URL and the URL parameter map.
            request.cacheKey(CacheKeyUtils.buildCacheKey(request.getBaseUrl(), request.getParams().urlParamsMap));
        }
        if (request.getCacheMode() == null) {
            request.cacheMode(CacheMode.NO_CACHE);
        }
        CacheMode cacheMode = request.getCacheMode();

        if (cacheMode != CacheMode.NO_CACHE) {
            cacheEntity = (CacheEntity<T>) CacheManager.getInstance().get(request.getCacheKey());
            CacheHelper.processCache(request, cacheEntity, cacheMode);
            if (cacheEntity != null) {
                boolean checkExpire = cacheEntity.checkExpire(cacheMode, request.getCacheTime(),
                        System.currentTimeMillis());
                if (checkExpire) {
                    cacheEntity.setExpire(true);
                }
            }
        }
        // An entry counts only if it is present, unexpired and holds both data and headers;
        // otherwise null is returned, meaning no usable cache.
        boolean invalid = cacheEntity == null || cacheEntity.isExpire() || cacheEntity.getData() == null ||
                cacheEntity.getResponseHeaders() == null;

        if (invalid) {
            cacheEntity = null;
        }
        return cacheEntity;
    }

    public synchronized Call execute() throws Throwable {
        // Throws rather than returning a call, so each instance serves one request only.
        if (executed) throw HttpException.COMMON("Already executed!");
        executed = true;

        call = request.getRawCall();
        // If cancellation came before execute, the new call is cancelled at once but is still
        // returned.
        if (canceled) call.cancel();
        return call;
    }

    protected void postToMain(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }

    /**
     * Hook for subclasses; the default lets every non-error response continue to conversion.
     */
    public boolean interceptResponse(Call call, Response response) {
        return false;
    }
}

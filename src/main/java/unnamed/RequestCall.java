package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;

/**
 * How one OkGo request is run: the cached entry it may answer from, and where its outcome goes.
 */
public interface RequestCall<T> {
    CacheEntity<T> prepareCache();

    void onSuccess(Response<T> success);

    void onError(Response<T> error);
}

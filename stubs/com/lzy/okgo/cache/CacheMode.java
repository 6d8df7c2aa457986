// Stand-in for OkGo (com.lzy.okgo): cache modes of a request.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}

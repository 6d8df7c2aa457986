// Stand-in for OkGo (com.lzy.okgo): cached results by key, kept in memory.
package com.lzy.okgo.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entries live only in this map and are lost when the process ends, unlike OkGo, which keeps its
 * cache in a database.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, CacheEntity<?>> entries = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public CacheEntity<?> get(String key) {
        return entries.get(key);
    }

    public void put(String key, CacheEntity<?> entity) {
        entries.put(key, entity);
    }

    public void remove(String key) {
        entries.remove(key);
    }
}

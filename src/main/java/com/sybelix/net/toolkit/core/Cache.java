package com.sybelix.net.toolkit.core;

public interface Cache
{
    void initialize();

    /**
     * Returns null when nothing is kept under the key.
     */
    CacheEntry get(String key);

    void put(String key, CacheEntry entry);
}

/*
 * The base of what the queue dispatches. It derives both the URL and the cache key from the URL
 * object's string form. It also carries per-request state that dispatch fills in: the cache entry
 * passed to the stack, markers and the cancel flag.
 */
package com.sybelix.net.toolkit.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A GET of a url object, keyed in the cache by its url.
 */
public class Request
{
    private final Object urlObject;
    private final RequestListener listener;
    private final RetryPolicy retryPolicy = new RetryPolicy();
    private final List markers = new ArrayList();
    private CacheEntry cacheEntry;
    /**
     * Volatile because it is read on worker threads in dispatch and on the main thread in
     * delivery, while cancel may come from either.
     */
    private volatile boolean canceled;

    protected Request(Object urlObject, RequestListener listener)
    {
        this.urlObject = urlObject;
        this.listener = listener;
    }

    public Object getUrlObject()
    {
        return urlObject;
    }

    public String getUrl()
    {
        return String.valueOf(urlObject);
    }

    /**
     * Two requests whose URL strings are equal share one cache entry.
     */
    public String getCacheKey()
    {
        return getUrl();
    }

    public boolean shouldCache()
    {
        return true;
    }

    public RequestListener getListener()
    {
        return listener;
    }

    public CacheEntry getCacheEntry()
    {
        return cacheEntry;
    }

    public void setCacheEntry(CacheEntry cacheEntry)
    {
        this.cacheEntry = cacheEntry;
    }

    public void addMarker(String marker)
    {
        markers.add(marker);
    }

    public RetryPolicy getRetryPolicy()
    {
        return retryPolicy;
    }

    public void cancel()
    {
        canceled = true;
    }

    public boolean isCanceled()
    {
        return canceled;
    }

    @Override
    public String toString()
    {
        // For example, a served cache hit prints as the URL followed by [cache-hit].
        return getUrl() + " " + markers;
    }
}

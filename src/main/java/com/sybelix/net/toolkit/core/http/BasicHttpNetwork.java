package com.sybelix.net.toolkit.core.http;

import com.sybelix.net.toolkit.core.Cache;
import com.sybelix.net.toolkit.core.CacheEntry;
import com.sybelix.net.toolkit.core.HttpStack;
import com.sybelix.net.toolkit.core.Request;
import com.sybelix.net.toolkit.core.ResponseDelivery;

import java.util.Map;

/**
 * The network of the request queues; it parses JSON until another parser is set.
 */
public final class BasicHttpNetwork extends HttpNetwork
{
    public BasicHttpNetwork(HttpStack httpStack, ResponseDelivery delivery, Cache cache)
    {
        super(httpStack, delivery, cache);
        setResponseParser(new JsonResponseParser());
    }

    /**
     * A 304 usually names no charset: the cached entry's is used then.
     */
    @Override
    Map getCachedHeaders(Map headers, Request request, CacheEntry cacheEntry)
    {
        if (cacheEntry != null && !headers.containsKey("Content-Type"))
            headers.putAll(cacheEntry.getHeaders());
        return headers;
    }
}

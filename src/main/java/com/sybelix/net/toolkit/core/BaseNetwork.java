/*
 * Subclasses supply the fetch in performRequest and store bodies through putCacheEntry. Worker
 * threads call dispatch once per request, and dispatch hands the single resulting response to the
 * delivery. The parser is set after construction and decodes cache hits.
 */
package com.sybelix.net.toolkit.core;

import com.sybelix.net.toolkit.error.NetworkException;

/**
 * Answers a request from the cache while its entry is fresh, else through performRequest, and
 * delivers the outcome.
 */
public abstract class BaseNetwork
{
    private final ResponseDelivery delivery;
    private final Cache cache;
    private ResponseParser responseParser;

    protected BaseNetwork(ResponseDelivery delivery, Cache cache)
    {
        this.delivery = delivery;
        this.cache = cache;
    }

    public abstract BaseResponse performRequest(Request request);

    public final void dispatch(Request request)
    {
        // A request cancelled before dispatch gets no response at all, not even a failure.
        if (request.isCanceled())
            return;
        CacheEntry entry = cache.get(request.getCacheKey());
        BaseResponse response;
        // Only an entry whose ttl is still in the future is served without the network; a null or
        // expired entry goes to performRequest.
        if (entry != null && !entry.isExpired())
        {
            request.addMarker("cache-hit");
            try
            {
                // A cache hit is parsed with the stored charset and is flagged not to be cached
                // again.
                response = new BaseResponse(responseParser.parse(entry.data, entry.getHeaders()), false);
            }
            catch (Exception exception)
            {
                // A parse failure becomes an error response instead of escaping the worker thread.
                response = new BaseResponse(new NetworkException(exception));
            }
        } else
        {
            // An expired entry goes along, so the stack can ask whether it is still valid.
            request.setCacheEntry(entry);
            response = performRequest(request);
        }
        // Both branches end here, so each dispatched request yields exactly one posted response.
        delivery.post(request, response);
    }

    protected final void putCacheEntry(byte data[], String key, String etag, long ttl, long serverDate, String charset)
    {
        cache.put(key, new CacheEntry(data, etag, ttl, serverDate, charset));
    }

    public final ResponseParser getResponseParser()
    {
        return responseParser;
    }

    public final void setResponseParser(ResponseParser responseParser)
    {
        this.responseParser = responseParser;
    }
}

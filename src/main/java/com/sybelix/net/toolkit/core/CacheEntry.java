package com.sybelix.net.toolkit.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A cached body; it is fresh until ttl (epoch millis).
 */
public final class CacheEntry
{
    public final byte data[];
    public final String etag;
    public final long ttl;
    public final long serverDate;
    public final String charset;

    public CacheEntry(byte data[], String etag, long ttl, long serverDate, String charset)
    {
        this.data = data;
        this.etag = etag;
        this.ttl = ttl;
        this.serverDate = serverDate;
        this.charset = charset;
    }

    public boolean isExpired()
    {
        return ttl <= System.currentTimeMillis();
    }

    /**
     * The headers a parser needs to read the data: its charset.
     */
    public Map getHeaders()
    {
        Map map = new HashMap();
        map.put("Content-Type", "; charset=" + charset);
        return map;
    }
}

package com.sybelix.net.toolkit.core.http;

import android.text.TextUtils;

import com.sybelix.net.toolkit.Logger;
import com.sybelix.net.toolkit.core.BaseNetwork;
import com.sybelix.net.toolkit.core.BaseResponse;
import com.sybelix.net.toolkit.core.Cache;
import com.sybelix.net.toolkit.core.CacheEntry;
import com.sybelix.net.toolkit.core.HttpStack;
import com.sybelix.net.toolkit.core.Request;
import com.sybelix.net.toolkit.core.ResponseDelivery;
import com.sybelix.net.toolkit.error.NetworkException;
import com.sybelix.net.toolkit.error.NoContentException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

/**
 * Runs a request through the HttpStack and always returns a NetworkResponse; only status 200 and
 * 304 count as success. Subclasses supply the headers passed to the parser.
 */
public abstract class HttpNetwork
    extends BaseNetwork
{

    public HttpNetwork(HttpStack httpstack, ResponseDelivery responsedelivery, Cache cache)
    {
        this(responsedelivery, cache);
        httpStack = httpstack;
    }

    private HttpNetwork(ResponseDelivery responsedelivery, Cache cache)
    {
        super(responsedelivery, cache);
    }

    /**
     * Returns 0 for a null, empty or unparseable date, so callers treat 0 as "no date".
     */
    private static long parseDate(String s)
    {
        try
        {
            if (!TextUtils.isEmpty(s))
                return DateUtils.parseDate(s).getTime();
        }
        catch (DateParseException dateparseexception)
        {
            return 0L;
        }
        return 0L;
    }

    /**
     * Reads the charset parameter of the "Content-Type" header, e.g. "text/html; charset=utf-8"
     * gives "utf-8". A missing header, no parameters, no charset, or a value with extra '=' falls
     * back to ISO-8859-1.
     */
    static String parseCharset(Map map)
    {
label0:
        {
            String s = (String)map.get("Content-Type");
            String s1;
            if (s == null)
            {
                s1 = "ISO-8859-1";
            } else
            {
                String as[] = s.split(";");
                if (as.length <= 1)
                    break label0;
                int i = 1;
                do
                {
                    if (i >= as.length)
                        break;
                    String as1[] = as[i].trim().split("=");
                    if (as1.length == 2 && as1[0].equals("charset"))
                        return as1[1];
                    i++;
                } while (true);
                s1 = "ISO-8859-1";
            }
            return s1;
        }
        return "ISO-8859-1";
    }

    /**
     * Without Cache-Control, expiry is now plus (Expires - Date), and the ETag is stored. With
     * Cache-Control, no ETag is stored.
     */
    private void cacheResponse(byte abyte0[], Map map, String s)
    {
        long l = 0L;
        long l1 = System.currentTimeMillis();
        long l2 = parseDate((String)map.get("Date"));
        String s1;
        String s2;
        if ((s1 = (String)map.get("Cache-Control")) != null)
        {
            String as[] = s1.split(",");
            for (int i = 0; i < as.length; i++)
            {
                s2 = as[i].trim();
                // no-cache and no-store directives are skipped
                if (s2.equals("no-cache") || s2.equals("no-store"))
                    continue;
                // Directives apply in header order, so a later must-revalidate cancels an earlier
                // max-age, and vice versa.
                if (s2.startsWith("max-age="))
                    try
                    {
                        l = Long.parseLong(s2.substring(8));
                    }
                    // A max-age that is not a number counts as none.
                    catch (NumberFormatException numberformatexception)
                    {
                        l = 0L;
                    }
                else
                if (s2.equals("must-revalidate") || s2.equals("proxy-revalidate"))
                    l = 0L;
            }

            // max-age is in seconds, e.g. max-age=60 gives now + 60000 ms. With no max-age the
            // entry expires immediately.
            l = l1 + l * 1000L;
            s2 = null;
        } else
        {
            long l3 = parseDate((String)map.get("Expires"));
            s1 = (String)map.get("ETag");
            // Expires must not be earlier than Date. Date 12:00 with Expires 12:05 gives now +
            // 300000 ms.
            if (l2 > 0L && l3 >= l2)
                l = l1 + (l3 - l2);
            else
                l = 0L;
            s2 = s1;
        }
        putCacheEntry(abyte0, s, s2, l, l2, parseCharset(map));
    }

    /**
     * Reads the whole body in 1 KB chunks. consumeContent always runs to release the entity, and
     * its failure is only logged.
     */
    private static byte[] entityToBytes(HttpEntity httpentity)
        throws IOException, NoContentException
    {
        try
        {
            InputStream inputstream = httpentity.getContent();
            if (inputstream == null)
                throw new NoContentException();
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            byte abyte0[] = new byte[1024];
            int i;
            while ((i = inputstream.read(abyte0)) >= 0)
                bytearrayoutputstream.write(abyte0, 0, i);
            return bytearrayoutputstream.toByteArray();
        }
        catch (IOException ioexception)
        {
            Logger.error("entityToBytes");
            throw ioexception;
        }
        finally
        {
            try
            {
                httpentity.consumeContent();
            }
            catch (IOException ioexception1)
            {
                Logger.warn("Error occured when calling consumingContent");
            }
        }
    }

    @Override
    public final BaseResponse performRequest(Request request)
    {
        int i = 200;
        boolean flag1 = false;
        boolean flag = request.shouldCache();
        long l = System.currentTimeMillis();
        try
        {
            HttpResponse httpresponse = httpStack.performRequest(request);
            StatusLine statusline = httpresponse.getStatusLine();
            Header aheader[] = httpresponse.getAllHeaders();
            // Repeated header names keep only the last value. Names are matched ignoring case.
            Map hashmap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            for (int j = 0; j < aheader.length; j++)
                hashmap.put(aheader[j].getName(), aheader[j].getValue());

            // Only requests slower than 3 seconds are logged.
            long l1 = System.currentTimeMillis() - l;
            if (l1 > 3000L)
            {
                Object obj5;
                if (statusline == null)
                    obj5 = "null";
                else
                    obj5 = Integer.valueOf(statusline.getStatusCode());
                Logger.info("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        request.toString(), Long.valueOf(l1), "null", obj5,
                        Integer.valueOf(request.getRetryPolicy().getCurrentRetryCount()));
            }
            request.addMarker("network-http-complete");
            byte abyte0[];
            Map map;
            // A 304 needs request.getCacheEntry() to be set. Clearing the cache flag stops the
            // unchanged entry being written again.
            if (statusline.getStatusCode() == 304)
            {
                CacheEntry cacheentry = request.getCacheEntry();
                abyte0 = cacheentry.data;
                i = 304;
                flag1 = true;
                flag = false;
                map = getCachedHeaders(hashmap, request, cacheentry);
                request.addMarker("not-modified");
            } else
            {
                // Any other status, including other 2xx codes, becomes an error response through
                // the catch below.
                if (statusline.getStatusCode() != 200)
                    throw new IOException();
                abyte0 = entityToBytes(httpresponse.getEntity());
                if (request.shouldCache())
                {
                    cacheResponse(abyte0, hashmap, request.getCacheKey());
                    request.addMarker("net-cache-written");
                }
                map = getCachedHeaders(hashmap, request, null);
            }
            Object obj = getResponseParser().parse(abyte0, map);
            request.addMarker("data-parse-complete");
            return new NetworkResponse(i, obj, hashmap, flag1, flag);
        }
        catch (Throwable throwable)
        {
            // Every failure, including parse and runtime errors, is wrapped here so the method
            // never throws.
            return new NetworkResponse(new NetworkException(throwable));
        }
    }

    abstract Map getCachedHeaders(Map map, Request request, CacheEntry cacheentry);

    private HttpStack httpStack;
}

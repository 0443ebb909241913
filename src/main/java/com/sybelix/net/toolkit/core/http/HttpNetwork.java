/*
 * Performs HTTP requests through an HttpStack, turns each reply into a NetworkResponse, and writes
 * cacheable 200 replies to the cache with an expiry time. performRequest flattens the headers,
 * reuses the cached body on a 304 and reads the body on a 200. It then hands the data, with the
 * headers chosen by the subclass's getCachedHeaders, to the response parser. Any failure along
 * that path, including a status other than 200 or 304, is returned as an error response instead of
 * being thrown. parseDate and parseCharset supply the cache entry's server date and charset.
 */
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

public abstract class HttpNetwork
    extends BaseNetwork
{

    /**
     * Chains to the private constructor so BaseNetwork receives delivery and cache, then stores
     * the stack that performRequest uses.
     */
    public HttpNetwork(HttpStack httpStack, ResponseDelivery delivery, Cache cache)
    {
        this(delivery, cache);
        this.httpStack = httpStack;
    }

    private HttpNetwork(ResponseDelivery delivery, Cache cache)
    {
        super(delivery, cache);
    }

    /**
     * Converts an HTTP date header to epoch milliseconds; null, empty or unparsable text gives 0,
     * which callers treat as no date.
     */
    private static long parseDate(String date)
    {
        try
        {
            if (!TextUtils.isEmpty(date))
                return DateUtils.parseDate(date).getTime();
        }
        catch (DateParseException e)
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
    static String parseCharset(Map headers)
    {
noParameters:
        {
            String contentType = (String)headers.get("Content-Type");
            String charset;
            if (contentType == null)
            {
                charset = "ISO-8859-1";
            } else
            {
                String params[] = contentType.split(";");
                if (params.length <= 1)
                    break noParameters;
                int i = 1;
                do
                {
                    if (i >= params.length)
                        break;
                    String pair[] = params[i].trim().split("=");
                    if (pair.length == 2 && pair[0].equals("charset"))
                        return pair[1];
                    i++;
                } while (true);
                charset = "ISO-8859-1";
            }
            return charset;
        }
        return "ISO-8859-1";
    }

    /**
     * Computes an absolute expiry time in milliseconds and stores the body through putCacheEntry.
     * With Cache-Control present, the expiry is now plus max-age seconds, so a header without a
     * usable max-age expires at once. Without Cache-Control, the span from Date to Expires is
     * added to now and the ETag is kept.
     */
    private void cacheResponse(byte data[], Map headers, String cacheKey)
    {
        long ttl = 0L;
        long now = System.currentTimeMillis();
        long serverDate = parseDate((String)headers.get("Date"));
        String cacheControl;
        String etag;
        if ((cacheControl = (String)headers.get("Cache-Control")) != null)
        {
            String directives[] = cacheControl.split(",");
            // Directives are read left to right and a later one overwrites ttl: "max-age=60,
            // must-revalidate" ends at 0, while "must-revalidate, max-age=60" ends at 60.
            for (int i = 0; i < directives.length; i++)
            {
                String directive = directives[i].trim();
                // no-cache and no-store directives are skipped
                if (directive.equals("no-cache") || directive.equals("no-store"))
                    continue;
                if (directive.startsWith("max-age="))
                    try
                    {
                        ttl = Long.parseLong(directive.substring(8));
                    }
                    // A max-age that is not a number counts as none.
                    catch (NumberFormatException e)
                    {
                        ttl = 0L;
                    }
                else
                if (directive.equals("must-revalidate") || directive.equals("proxy-revalidate"))
                    ttl = 0L;
            }

            // Turns seconds into an absolute time; max-age=60 gives now + 60000 ms.
            ttl = now + ttl * 1000L;
            etag = null;
        } else
        {
            long expires = parseDate((String)headers.get("Expires"));
            etag = (String)headers.get("ETag");
            // Example: an Expires five minutes after Date gives now + 300000 ms; a missing Date or
            // an Expires earlier than Date leaves 0.
            if (serverDate > 0L && expires >= serverDate)
                ttl = now + (expires - serverDate);
            else
                ttl = 0L;
        }
        putCacheEntry(data, cacheKey, etag, ttl, serverDate, parseCharset(headers));
    }

    /**
     * Reads the whole entity into memory in 1024-byte chunks until read returns -1.
     */
    private static byte[] entityToBytes(HttpEntity entity)
        throws IOException, NoContentException
    {
        try
        {
            InputStream in = entity.getContent();
            // NoContentException is not an IOException, so it passes the catch below unlogged; the
            // finally block still runs.
            if (in == null)
                throw new NoContentException();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte buffer[] = new byte[1024];
            int count;
            while ((count = in.read(buffer)) >= 0)
                out.write(buffer, 0, count);
            return out.toByteArray();
        }
        catch (IOException e)
        {
            Logger.error("entityToBytes");
            throw e;
        }
        finally
        {
            // consumeContent runs on every exit to release the entity's content; its own failure
            // is only logged, so it cannot replace the result or the original exception.
            try
            {
                entity.consumeContent();
            }
            catch (IOException e)
            {
                Logger.warn("Error occured when calling consumingContent");
            }
        }
    }

    @Override
    public final BaseResponse performRequest(Request request)
    {
        // Stays 200 unless the server answers 304; any other code fails below.
        int statusCode = 200;
        boolean notModified = false;
        boolean shouldCache = request.shouldCache();
        long start = System.currentTimeMillis();
        try
        {
            HttpResponse httpResponse = httpStack.performRequest(request);
            StatusLine statusLine = httpResponse.getStatusLine();
            Header allHeaders[] = httpResponse.getAllHeaders();
            // Repeated header names keep only the last value. Names are matched ignoring case.
            Map headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            for (int j = 0; j < allHeaders.length; j++)
                headers.put(allHeaders[j].getName(), allHeaders[j].getValue());

            long lifetime = System.currentTimeMillis() - start;
            // Replies that took over three seconds are logged with their status code, or "null"
            // when no status line came back.
            if (lifetime > 3000L)
            {
                Object responseCode;
                if (statusLine == null)
                    responseCode = "null";
                else
                    responseCode = Integer.valueOf(statusLine.getStatusCode());
                Logger.info("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        request.toString(), Long.valueOf(lifetime), "null", responseCode,
                        Integer.valueOf(request.getRetryPolicy().getCurrentRetryCount()));
            }
            request.addMarker("network-http-complete");
            byte data[];
            Map parserHeaders;
            // On 304 the body comes from the request's stored cache entry, and the reply is marked
            // not modified and not to be cached again, since the entry already holds it.
            if (statusLine.getStatusCode() == 304)
            {
                CacheEntry cacheEntry = request.getCacheEntry();
                data = cacheEntry.data;
                statusCode = 304;
                notModified = true;
                shouldCache = false;
                parserHeaders = getCachedHeaders(headers, request, cacheEntry);
                request.addMarker("not-modified");
            } else
            {
                // Any code other than 200 or 304 becomes an IOException, which the catch below
                // wraps in a NetworkException.
                if (statusLine.getStatusCode() != 200)
                    throw new IOException();
                data = entityToBytes(httpResponse.getEntity());
                if (request.shouldCache())
                {
                    cacheResponse(data, headers, request.getCacheKey());
                    request.addMarker("net-cache-written");
                }
                parserHeaders = getCachedHeaders(headers, request, null);
            }
            // The parser gets the raw bytes plus the headers the subclass chose, and its output
            // becomes the response's result.
            Object result = getResponseParser().parse(data, parserHeaders);
            request.addMarker("data-parse-complete");
            return new NetworkResponse(statusCode, result, headers, notModified, shouldCache);
        }
        catch (Throwable throwable)
        {
            // Every Throwable, including parser failures, becomes an error response, so this
            // method never throws to its caller.
            return new NetworkResponse(new NetworkException(throwable));
        }
    }

    /**
     * Subclasses pick the headers passed to the parser; they receive the request's cache entry on
     * a 304 and null otherwise.
     */
    abstract Map getCachedHeaders(Map headers, Request request, CacheEntry cacheEntry);

    private HttpStack httpStack;
}

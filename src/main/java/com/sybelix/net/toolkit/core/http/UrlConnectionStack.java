/*
 * Adapts HttpURLConnection to the Apache response type the network reads. It copies the status,
 * every named header and the body stream into a BasicHttpResponse. The stream is left open for the
 * caller to read and close.
 */
package com.sybelix.net.toolkit.core.http;

import com.sybelix.net.toolkit.core.CacheEntry;
import com.sybelix.net.toolkit.core.HttpStack;
import com.sybelix.net.toolkit.core.Request;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * Sends a GET through HttpURLConnection. With a cached ETag it asks conditionally, so an
 * unchanged resource comes back as 304.
 */
public final class UrlConnectionStack
    implements HttpStack
{
    @Override
    public HttpResponse performRequest(Request request) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        CacheEntry entry = request.getCacheEntry();
        // The cached ETag turns the request conditional, which lets the server answer 304 when
        // nothing changed.
        if (entry != null && entry.etag != null)
            connection.setRequestProperty("If-None-Match", entry.etag);
        // getResponseCode sends the request, so request headers must be set before this call.
        int code = connection.getResponseCode();
        // The status line always says HTTP/1.1, whatever version the server used.
        BasicHttpResponse response = new BasicHttpResponse(
                new BasicStatusLine(HttpVersion.HTTP_1_1, code, connection.getResponseMessage()));
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet())
        {
            // The status line is listed under a null name.
            if (header.getKey() == null)
                continue;
            for (String value : header.getValue())
                response.addHeader(header.getKey(), value);
        }
        BasicHttpEntity entity = new BasicHttpEntity();
        // From 400 up, the body is in the error stream, and getInputStream would throw IOException
        // instead.
        entity.setContent(code < 400 ? connection.getInputStream() : connection.getErrorStream());
        response.setEntity(entity);
        return response;
    }
}

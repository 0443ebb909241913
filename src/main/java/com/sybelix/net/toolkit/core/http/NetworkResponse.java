/*
 * Result of one network request: either a parsed result with its status code, headers and
 * not-modified flag, or a NetworkException.
 */
package com.sybelix.net.toolkit.core.http;

import com.sybelix.net.toolkit.core.BaseResponse;
import com.sybelix.net.toolkit.error.NetworkException;

import java.util.Map;

public final class NetworkResponse extends BaseResponse
{
    public final Map headers;
    public final boolean notModified;
    public final int statusCode;
    public NetworkResponse(int statusCode, Object result, Map headers, boolean notModified, boolean shouldCache)
    {
        super(result, shouldCache);
        this.headers = headers;
        this.notModified = notModified;
        this.statusCode = statusCode;
    }

    /**
     * The error form has headers null, notModified false and statusCode 0.
     */
    public NetworkResponse(NetworkException error)
    {
        super(error);
        headers = null;
        notModified = false;
        statusCode = 0;
    }
}

/*
 * The outcome of one request: either a result with a may-cache flag, or an error. isSuccess tells
 * the two apart by whether the error is null.
 */
package com.sybelix.net.toolkit.core;

import com.sybelix.net.toolkit.error.NetworkException;

public class BaseResponse
{
    public final Object result;
    public final boolean shouldCache;
    public final NetworkException error;

    public BaseResponse(Object result, boolean shouldCache)
    {
        this.result = result;
        this.shouldCache = shouldCache;
        error = null;
    }

    public BaseResponse(NetworkException error)
    {
        result = null;
        shouldCache = false;
        this.error = error;
    }

    public boolean isSuccess()
    {
        return error == null;
    }
}

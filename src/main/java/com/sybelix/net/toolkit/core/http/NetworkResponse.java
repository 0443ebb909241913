package com.sybelix.net.toolkit.core.http;

import com.sybelix.net.toolkit.core.BaseResponse;
import com.sybelix.net.toolkit.error.NetworkException;

import java.util.Map;

/**
 * An error response has statusCode 0, null headers and notModified false.
 */
public final class NetworkResponse extends BaseResponse
{
    public final Map headers;
    public final boolean notModified;
    public final int statusCode;
    /**
     * The last flag goes to the base class. notModified is the fourth argument.
     */
    public NetworkResponse(int i, Object obj, Map map, boolean flag, boolean flag1)
    {
        super(obj, flag1);
        headers = map;
        notModified = flag;
        statusCode = i;
    }

    public NetworkResponse(NetworkException networkexception)
    {
        super(networkexception);
        headers = null;
        notModified = false;
        statusCode = 0;
    }
}

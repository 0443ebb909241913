/*
 * Request whose URL string comes from its URL object; subclasses create it through the protected
 * constructor.
 */
package com.sybelix.net.toolkit.core.http;

import com.sybelix.net.toolkit.core.Request;

public class HttpRequest extends Request
{

    @Override
    public final String getUrl()
    {
        return getUrlObject().toString();
    }

    protected HttpRequest()
    {
        super(null, null);
    }
}

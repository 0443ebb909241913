/*
 * Wraps an android Uri, whose string form then serves as both URL and cache key.
 */
package com.sybelix.net.toolkit.core.http;

import android.net.Uri;

import com.sybelix.net.toolkit.core.Request;
import com.sybelix.net.toolkit.core.RequestListener;

public class UriRequest extends Request
{
    public UriRequest(Uri uri, RequestListener listener)
    {
        super(uri, listener);
    }
}

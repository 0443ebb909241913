/*
 * Sends one request and returns the raw Apache HTTP response.
 */
package com.sybelix.net.toolkit.core;

import java.io.IOException;

import org.apache.http.HttpResponse;

public interface HttpStack
{
    HttpResponse performRequest(Request request) throws IOException;
}

package com.sybelix.net.toolkit.core;

import java.util.Map;

/**
 * Turns a response body into the result that the listener gets.
 */
public interface ResponseParser
{
    Object parse(byte data[], Map headers) throws Exception;
}

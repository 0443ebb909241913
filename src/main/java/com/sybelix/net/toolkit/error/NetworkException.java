/*
 * Checked exception that the other error types extend, built from nothing, a message, or a cause.
 */
package com.sybelix.net.toolkit.error;

public class NetworkException extends Exception
{
    public NetworkException()
    {
    }

    public NetworkException(String s)
    {
        super(s);
    }

    public NetworkException(Throwable throwable)
    {
        super(throwable);
    }
}

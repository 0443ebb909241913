/*
 * NetworkException subtype with no message or cause; told apart only by type.
 */
package com.sybelix.net.toolkit.error;

public final class ClientException extends NetworkException
{
    public ClientException()
    {
    }
}

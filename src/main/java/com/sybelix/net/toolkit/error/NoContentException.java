/*
 * Thrown by HttpNetwork.entityToBytes when the response entity yields no stream.
 */
package com.sybelix.net.toolkit.error;

public final class NoContentException extends NetworkException
{
    public NoContentException()
    {
    }
}

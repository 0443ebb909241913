package com.sybelix.net.toolkit.core;

/**
 * Counts the retries made for a request; the queue sends each request once.
 */
public final class RetryPolicy
{
    private int currentRetryCount;

    public int getCurrentRetryCount()
    {
        return currentRetryCount;
    }
}

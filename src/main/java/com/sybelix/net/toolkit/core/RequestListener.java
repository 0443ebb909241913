package com.sybelix.net.toolkit.core;

/**
 * Told on the main thread how a request ended.
 */
public interface RequestListener
{
    void onSuccess(Object result);

    void onFailure();
}

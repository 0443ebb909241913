package com.sybelix.net.toolkit.core;

import android.content.Context;

public final class Bootstrap
{
    /**
     * Readies the main cache before the first request.
     */
    public static void initialize(Context context, Cache cache)
    {
        cache.initialize();
    }
}

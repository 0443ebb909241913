/*
 * Static helpers that log errors, warnings and info under one tag; info runs its arguments through
 * String.format first.
 */
package com.sybelix.net.toolkit;

import android.util.Log;

/**
 * The toolkit's own log, under the tag "toolkit".
 */
public final class Logger
{
    private static final String TAG = "toolkit";

    public static void error(String s)
    {
        Log.e(TAG, s);
    }

    public static void warn(String s)
    {
        Log.w(TAG, s);
    }

    public static void info(String format, Object... args)
    {
        Log.i(TAG, String.format(format, args));
    }
}

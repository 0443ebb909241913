/*
 * Writes messages to the Android log under the fixed tag "zz", putting the caller's tag and "|||"
 * in front of each message. The level letter d, i, w or e picks the log call, ignoring case.
 */
package com.quavenor.lockscreen.util;

import android.util.Log;

/**
 * 日志类
 * 
 * 
 */
public abstract class Logger {

    /**
     * Both methods check this flag, and nothing in this class changes it.
     */
    private static boolean enabled = true;

    public static void debug(String tag, String msg) {
        if (enabled) {
            log(tag, msg, "d");
        }
    }

    public static void log(String tag, String msg, String loglevel) {
        if (!enabled) {
            return;
        }

        if (loglevel.equalsIgnoreCase("d")) {
            Log.d("zz", tag + "|||" + msg);
        } else if (loglevel.equalsIgnoreCase("i")) {
            Log.i("zz", tag + "|||" + msg);
        } else if (loglevel.equalsIgnoreCase("w")) {
            Log.w("zz", tag + "|||" + msg);
        } else if (loglevel.equalsIgnoreCase("e")) {
            Log.e("zz", tag + "|||" + msg);
        } else {
            // Any other level letter logs an error that names only the tag and drops the message.
            Log.e("zz", tag + " invalid loglevel");
        }
    }
}

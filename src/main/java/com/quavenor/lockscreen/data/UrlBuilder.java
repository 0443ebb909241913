/*
 * Rebuilds a Uri with one query parameter set to a new value, keeping every other parameter in its
 * order, and withPage uses this to set the pn parameter. Values are decoded by the shared
 * DecodingSanitizer and encoded again by Uri.Builder.
 */
package com.quavenor.lockscreen.data;

import android.net.Uri;
import android.net.UrlQuerySanitizer;

/**
 * 替换Url里面的查询参数，重新构建Url
 *
 *
 */
public final class UrlBuilder {
    /**
     * A single shared sanitizer keeps the parse result of the last URL, so every use locks on it.
     */
    private static final UrlQuerySanitizer sanitizer;

    static {
        UrlQuerySanitizer decodingSanitizer = new DecodingSanitizer();
        // Accepts parameters with no registered rule and keeps every character except NUL in their
        // values, so no query value is dropped or cut short.
        decodingSanitizer.setAllowUnregisteredParamaters(true);
        decodingSanitizer.setUnregisteredParameterValueSanitizer(UrlQuerySanitizer.getAllButNulLegal());
        sanitizer = decodingSanitizer;
    }

    public static Uri withPage(Uri uri, int startNumber) {
        return withParam(uri, "pn", String.valueOf(startNumber));
    }

    private static Uri withParam(Uri uri, String key, String value) {
        synchronized (sanitizer) {
            sanitizer.parseUrl(uri.toString());
            Uri.Builder builder = uri.buildUpon();
            // Clears the old query so that each parameter is added back from the parsed list.
            builder.query("");
            boolean added = false;
            for (UrlQuerySanitizer.ParameterValuePair pair : sanitizer.getParameterList()) {
                if (!added) {
                    // Once a pair with the key has been seen, added stays true. For ?pn=1&ps=10
                    // with key pn and value 3 the result is ?pn=3&ps=10; for ?ps=10 the key is
                    // appended, giving ?ps=10&pn=3.
                    added = key.equals(pair.mParameter);
                }
                builder.appendQueryParameter(pair.mParameter,
                        key.equals(pair.mParameter) ? value : pair.mValue);
            }
            if (!added) {
                builder.appendQueryParameter(key, value);
            }
            return builder.build();
        }
    }
}

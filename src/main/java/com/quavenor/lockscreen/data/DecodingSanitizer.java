/*
 * Query sanitizer that unescapes parameter values with Uri.decode instead of its default
 * unescaping.
 */
package com.quavenor.lockscreen.data;

import android.net.Uri;
import android.net.UrlQuerySanitizer;

final class DecodingSanitizer extends UrlQuerySanitizer {
    @Override
    public String unescape(String string) {
        return Uri.decode(string);
    }
}

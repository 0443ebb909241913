/*
 * Opens the system chooser to share the message as plain text, running on the thread
 * ShareClickListener starts.
 */
package com.quavenor.lockscreen.util;

import android.content.Context;
import android.content.Intent;

final class ShareRunnable implements Runnable {
    final ShareClickListener listener;
    private final String message;
    private final Context context;

    ShareRunnable(ShareClickListener listener, String message, Context context) {
        this.listener = listener;
        this.message = message;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            // The chooser wraps the send intent, so the user picks a target app each time.
            shareIntent = Intent.createChooser(shareIntent, "请选择分享方式");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(shareIntent);
        } finally {
            // The finally block clears the flag even when startActivity throws, so later shares
            // are not blocked.
            ShareDialog.sharing = false;
        }
    }
}

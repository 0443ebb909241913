/*
 * Positive-button handler for the share dialog: it reads the typed text and, unless
 * ShareDialog.sharing shows a share already running, sets that flag and starts a ShareRunnable on
 * a new thread.
 */
package com.quavenor.lockscreen.util;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

final class ShareClickListener implements DialogInterface.OnClickListener {
    private final EditText input;
    private final Context context;

    ShareClickListener(EditText input, Context context) {
        this.input = input;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String message = input.getText().toString();
        if (!ShareDialog.sharing) {
            ShareDialog.sharing = true;
            new Thread(new ShareRunnable(this, message, context)).start();
        }
    }
}

/*
 * Dialog button listener with an empty body; pressing its button only closes the dialog.
 */
package com.quavenor.lockscreen.util;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}

/*
 * Builds and shows a share dialog with one text field, which a LengthLimitWatcher holds to 70
 * characters. The positive button passes the field and context to ShareClickListener, and the
 * negative button does nothing beyond closing the dialog.
 */
package com.quavenor.lockscreen.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quavenor.lockscreen.LockScreenApp;

/**
 * 分享对话框
 * 
 */
public final class ShareDialog {
    /**
     * Set by ShareClickListener before it starts a share thread and cleared by ShareRunnable when
     * that thread ends, so a second tap while a share is running is ignored.
     */
    static boolean sharing;

    public static void show(final Context context) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        LinearLayout.LayoutParams lpDialog = new LinearLayout.LayoutParams(
                LockScreenApp.scalePixels(350), LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout root = new LinearLayout(context);
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are raw pixel values and are not scaled.
        lpTitle.setMargins(20, 10, 20, 10);

        EditText input = new EditText(context);
        input.addTextChangedListener(new LengthLimitWatcher(70, input));
        input.setLayoutParams(lpTitle);
        input.setHint("对朋友们说些什么吧");
        root.addView(input);

        root.setLayoutParams(lpDialog);
        dialog.setView(root);
        dialog.setTitle("分享图片");

        dialog.setPositiveButton("分享到...", new ShareClickListener(input, context))
                .setNegativeButton("取消", new CancelClickListener());
        dialog.create().show();
    }

}

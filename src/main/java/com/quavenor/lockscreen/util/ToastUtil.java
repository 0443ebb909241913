/*
 * Lazily creates one shared toaster that holds the application context; show uses the short
 * duration unless one is given.
 */
package com.quavenor.lockscreen.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

	private static ToastUtil instance;

	private final Context context;

	private ToastUtil(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Synchronized so that two first callers on different threads get the same instance.
	 */
	public static synchronized ToastUtil getInstance(Context context) {
		if (instance == null) {
			instance = new ToastUtil(context);
		}
		return instance;
	}

	public void show(String text) {
		show(text, Toast.LENGTH_SHORT);
	}

	public void show(String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}

// Stand-in for the analytics service that the activities call, which can't be had here. It keeps
// the names that the app calls and sends nothing anywhere.
package com.umeng.a;

import android.content.Context;

public final class a_2 {

	/** Called before c(Context) when the app's first activity is created. */
	public static void a() {
	}

	/** An activity paused. */
	public static void a(Context context) {
	}

	/** An activity resumed. */
	public static void b(Context context) {
	}

	/** The app's first activity was created. */
	public static void c(Context context) {
	}
}

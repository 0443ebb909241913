// Stand-in for the update check that MainActivity calls, which can't be had here. It checks
// nothing and sends nothing anywhere.
package com.umeng.b;

import android.content.Context;

public final class b {

	public static void a(Context context) {
	}
}

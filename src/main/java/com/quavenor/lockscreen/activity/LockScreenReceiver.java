package com.quavenor.lockscreen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the lock screen's clock on each time tick and time zone change.
 */
final class LockScreenReceiver extends BroadcastReceiver {

	final LockScreenActivity activity;

	LockScreenReceiver(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.layout.updateDateTime();
	}
}

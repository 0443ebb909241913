/*
 * Reloads the gallery of the ParticularActivity it was built with whenever a broadcast with action
 * BRAOADCAST_ACTION_CHANGE_GALLERY arrives; any other action is ignored.
 */
package com.quavenor.lockscreen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ParticularChangeReceiver extends BroadcastReceiver {
	
	final ParticularActivity activity;

	ParticularChangeReceiver(ParticularActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("BRAOADCAST_ACTION_CHANGE_GALLERY")) {
			activity.refreshGallery();
		}
	}
}

/*
 * Opens SettingsActivity on click by building an explicit Intent from the owning MenuLayout's
 * context and starting it with that same context.
 */
package com.quavenor.lockscreen.layout;

import android.content.Intent;
import android.view.View;

import com.quavenor.lockscreen.activity.SettingsActivity;

final class SettingsClickListener implements View.OnClickListener {
	final MenuLayout owner;
	SettingsClickListener(MenuLayout menu){
			owner = menu;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.context, SettingsActivity.class);
		owner.context.startActivity(intent);
	}
}

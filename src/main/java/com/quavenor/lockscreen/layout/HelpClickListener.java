/*
 * Opens HelpActivity on click by building an explicit Intent from the owning MenuLayout's context
 * and starting it with that same context.
 */
package com.quavenor.lockscreen.layout;

import android.content.Intent;
import android.view.View;

import com.quavenor.lockscreen.activity.HelpActivity;

final class HelpClickListener implements View.OnClickListener {
	final MenuLayout owner;
	HelpClickListener(MenuLayout menu){
			owner = menu;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.context, HelpActivity.class);
		owner.context.startActivity(intent);
	}
}

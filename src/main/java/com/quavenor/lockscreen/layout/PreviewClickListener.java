/*
 * Click handler for the menu's preview button that starts PreviewActivity from the MenuLayout's
 * context with an explicit-class Intent and no extras.
 */
package com.quavenor.lockscreen.layout;

import android.content.Intent;
import android.view.View;

import com.quavenor.lockscreen.activity.PreviewActivity;

final class PreviewClickListener implements View.OnClickListener {

	final MenuLayout menu;

	PreviewClickListener(MenuLayout menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(menu.context, PreviewActivity.class);
		menu.context.startActivity(intent);
	}

}

/*
 * Opens DiyPictureActivity from the preview screen's custom-picture button, leaving
 * PreviewActivity on the back stack beneath it.
 */
package com.quavenor.lockscreen.activity;

import android.content.Intent;
import android.view.View;

final class DiyPictureOpenListener implements View.OnClickListener {

	final PreviewActivity activity;

	DiyPictureOpenListener(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, DiyPictureActivity.class);
		activity.startActivity(intent);
	}
}

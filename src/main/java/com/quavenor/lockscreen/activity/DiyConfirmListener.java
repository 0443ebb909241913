/*
 * Confirms a custom picture as the lock background. It stores 9999 as the selected resource id and
 * sets PREF_HAS_DIY_PICTURE, then returns to MainActivity and shows a success toast.
 */
package com.quavenor.lockscreen.activity;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.quavenor.lockscreen.util.ToastUtil;

final class DiyConfirmListener implements View.OnClickListener {

	final DiyPictureActivity activity;

	DiyConfirmListener(DiyPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Both values are written in separate synchronous commits, so each is saved before the
		// activity switch.
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putInt("PREF_USER_SELECTED_RESOURCE_ID", 9999)
				.commit();

		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putBoolean("PREF_HAS_DIY_PICTURE", true)
				.commit();

		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		// If MainActivity is already in the task, CLEAR_TOP finishes the activities above it, so
		// Back does not return here.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.startActivity(intent);

		ToastUtil.getInstance(activity).show("设置成功", Toast.LENGTH_SHORT);
	}
}

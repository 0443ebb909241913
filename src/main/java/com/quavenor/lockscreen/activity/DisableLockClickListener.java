/*
 * Asks for confirmation before the lock screen is turned off. The positive button goes to
 * DisableLockConfirmListener and the negative one to DisableLockCancelListener, and both get this
 * listener so they can reach the settings activity.
 */
package com.quavenor.lockscreen.activity;

import android.app.AlertDialog;
import android.preference.Preference;

final class DisableLockClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity activity;

	DisableLockClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		builder.setTitle("停用锁屏");
		builder.setMessage("确定不再使用本锁屏?");

		builder.setPositiveButton("确定",
				new DisableLockConfirmListener(this));
		builder.setNegativeButton("取消",
				new DisableLockCancelListener(this));

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		return false;
	}
}

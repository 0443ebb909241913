/*
 * Opens the colour picker when the font-colour preference is tapped. An AlertDialog lists the
 * ColorListAdapter rows and passes each tap to ColorChoiceListener, which saves the choice.
 */
package com.quavenor.lockscreen.activity;

import android.app.AlertDialog;
import android.preference.Preference;

final class DateTimeColorClickListener implements Preference.OnPreferenceClickListener {

	final SettingsActivity activity;

	DateTimeColorClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		builder.setTitle("设置时间日期颜色");

		final ColorListAdapter colorListAdapter = new ColorListAdapter(
				activity, activity.context);

		// Passing -1 leaves no row checked, so the current colour is not marked.
		builder.setSingleChoiceItems(colorListAdapter, -1,
				new ColorChoiceListener(this));

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		// Returning false leaves the click reported as not handled.
		return false;
	}
}

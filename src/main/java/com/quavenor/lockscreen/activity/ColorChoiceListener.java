/*
 * Handles a tap in the date-and-time colour dialog. The tapped row index picks a colour, which is
 * written synchronously to the default shared preferences under
 * PREF_SETTING_DATE_AND_TIME_COLOR_ID, and then the dialog closes. The index order must match
 * ColorListAdapter.getView, because both map 0 to black, 1 to orange, 2 to purple, 3 to blue, 4 to
 * pink, 5 to gray and 6 to white.
 */
package com.quavenor.lockscreen.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.quavenor.gaodakey.R;

final class ColorChoiceListener implements DialogInterface.OnClickListener {

	/**
	 * Leads to the settings activity, whose context and resources supply the preferences and the
	 * resource colours.
	 */
	final DateTimeColorClickListener dateTimeColorClick;

	ColorChoiceListener(DateTimeColorClickListener dateTimeColorClick) {
		this.dateTimeColorClick = dateTimeColorClick;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// An index outside 0 to 6 matches no case, so nothing is written, but the dialog still
		// closes.
		switch (which) {
		case 0:
			PreferenceManager
					.getDefaultSharedPreferences(dateTimeColorClick.activity.context)
					.edit()
					.putInt("PREF_SETTING_DATE_AND_TIME_COLOR_ID", Color.BLACK)
					.commit();
			break;

		// Cases 1 to 4 store the colour int resolved from resources, not the resource id, so the
		// saved value is a ready-to-use colour.
		case 1:
			PreferenceManager
					.getDefaultSharedPreferences(dateTimeColorClick.activity.context)
					.edit()
					.putInt(
							"PREF_SETTING_DATE_AND_TIME_COLOR_ID",
							dateTimeColorClick.activity.getResources().getColor(
									R.color.settings_orange)).commit();

			break;

		case 2:
			PreferenceManager
					.getDefaultSharedPreferences(dateTimeColorClick.activity.context)
					.edit()
					.putInt(
							"PREF_SETTING_DATE_AND_TIME_COLOR_ID",
							dateTimeColorClick.activity.getResources().getColor(
									R.color.settings_purple)).commit();
			break;

		case 3:
			PreferenceManager
					.getDefaultSharedPreferences(dateTimeColorClick.activity.context)
					.edit()
					.putInt(
							"PREF_SETTING_DATE_AND_TIME_COLOR_ID",
							dateTimeColorClick.activity.getResources().getColor(
									R.color.settings_blue)).commit();
			break;

		case 4:
			PreferenceManager
					.getDefaultSharedPreferences(dateTimeColorClick.activity.context)
					.edit()
					.putInt(
							"PREF_SETTING_DATE_AND_TIME_COLOR_ID",
							dateTimeColorClick.activity.getResources().getColor(
									R.color.settings_pink)).commit();
			break;

		case 5:
			PreferenceManager
					.getDefaultSharedPreferences(dateTimeColorClick.activity.context)
					.edit()
					.putInt("PREF_SETTING_DATE_AND_TIME_COLOR_ID", Color.GRAY)
					.commit();
			break;

		case 6:
			PreferenceManager
					.getDefaultSharedPreferences(dateTimeColorClick.activity.context)
					.edit()
					.putInt("PREF_SETTING_DATE_AND_TIME_COLOR_ID", Color.WHITE)
					.commit();
			break;
		}

		// Dismissing after every tap makes the single-choice list work as a one-tap picker.
		dialog.dismiss();
	}
}

/*
 * Builds the settings screen in code. Four categories hold two checkboxes for the background and
 * unlock, the date-time checkbox with a font-colour entry, and a disable entry. The checkboxes
 * save themselves to the default shared preferences under their keys. The two plain entries act
 * through click listeners that read context from this activity. Entry and exit use custom slide
 * transitions.
 */
package com.quavenor.lockscreen.activity;

import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.quavenor.gaodakey.R;
import com.umeng.a.a_2;

/**
 * 设置页面
 */

public class SettingsActivity extends PreferenceActivity {

	private PreferenceCategory backgroundCategory;
	private CheckBoxPreference autoChangePref;

	private PreferenceCategory unlockCategory;
	private CheckBoxPreference vibratePref;

	private PreferenceCategory displayCategory;
	private CheckBoxPreference dateTimePref;
	private Preference colorPref;

	private PreferenceCategory switchCategory;
	private Preference disablePref;

	/**
	 * Package-visible because the dialog and colour listeners use context to build dialogs and to
	 * reach preferences.
	 */
	PreferenceScreen screen;
	Context context;

	@Override
	public void finish() {
		super.finish();
		// Set right after finish so the exit uses these animations: the previous screen stays
		// still and this one leaves to the right.
		overridePendingTransition(R.anim.static_animation,
				R.anim.activity_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		context = this;

		screen = getPreferenceManager().createPreferenceScreen(context);
		setPreferenceScreen(screen);

		backgroundCategory = new PreferenceCategory(SettingsActivity.this);
		backgroundCategory.setTitle("锁屏背景");
		screen.addPreference(backgroundCategory);

		autoChangePref = new CheckBoxPreference(SettingsActivity.this);
		autoChangePref.setTitle("自动更换背景");
		autoChangePref.setSummary("每次点亮屏幕时自动更换锁屏背景");
		// A default value applies only while the key has no stored value.
		autoChangePref.setDefaultValue(false);
		autoChangePref.setKey("PREF_SETTING_AUTOMATIC_CHANGE_BG");
		backgroundCategory.addPreference(autoChangePref);

		unlockCategory = new PreferenceCategory(context);
		unlockCategory.setTitle("解锁设置");
		screen.addPreference(unlockCategory);

		vibratePref = new CheckBoxPreference(context);
		vibratePref.setTitle("震动提示");
		vibratePref.setSummary("解锁成功时提示震动");
		vibratePref.setDefaultValue(true);
		vibratePref.setKey("PREF_SETTING_DEBLOKING_SUCCEED_VIBERATE");
		unlockCategory.addPreference(vibratePref);

		displayCategory = new PreferenceCategory(context);
		displayCategory.setTitle("显示设置");
		screen.addPreference(displayCategory);

		dateTimePref = new CheckBoxPreference(context);
		dateTimePref.setTitle("日期时间");
		dateTimePref.setSummary("是否在锁屏界面显示日期和时间");
		dateTimePref.setDefaultValue(true);
		dateTimePref.setKey("PREF_SETTING_DATE_AND_TIME_DISPLAY");
		displayCategory.addPreference(dateTimePref);

		colorPref = new Preference(context);
		colorPref.setTitle("字体颜色");
		colorPref.setSummary("设置锁屏页面日期和时间的字体颜色");
		colorPref.setOnPreferenceClickListener(new DateTimeColorClickListener(
				this));
		displayCategory.addPreference(colorPref);
		// Set after addPreference, so the dependency on the date-time checkbox, which is already
		// in the hierarchy, registers at once; the colour entry is disabled while that box is
		// unchecked.
		colorPref.setDependency("PREF_SETTING_DATE_AND_TIME_DISPLAY");

		switchCategory = new PreferenceCategory(SettingsActivity.this);
		switchCategory.setTitle("锁屏开关");
		screen.addPreference(switchCategory);

		disablePref = new Preference(SettingsActivity.this);
		disablePref.setTitle("关闭锁屏");
		disablePref.setSummary("关闭动漫锁屏,使用系统默认锁屏");
		disablePref.setOnPreferenceClickListener(new DisableLockClickListener(
				this));
		switchCategory.addPreference(disablePref);

		// The entry transition slides this screen in from the right while the previous screen
		// stays still.
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.static_animation);
	}

	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
	}

}

/*
 * Main menu screen: a clock and date at the top that start hidden, then four image buttons stacked
 * below (start the lock service, preview, settings, help). Each button is centred and placed below
 * the one before it by view id. Every button gets a MaskTouchListener built from its own layout
 * params and a click listener that reads this layout's package-visible context. updateDateTime
 * shows or hides the clock according to preferences. applyBackground sets the saved wallpaper
 * without rotating it.
 */
package com.quavenor.lockscreen.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavenor.gaodakey.R;
import com.quavenor.lockscreen.LockScreenApp;
import com.quavenor.lockscreen.other.WallpaperConfig;
import com.quavenor.lockscreen.util.BitmapUtil;
import com.quavenor.lockscreen.util.DateUtil;

import java.util.Date;

public final class MenuLayout extends LSRelativeLayout {

	/**
	 * Package-visible so the click listener classes can start activities and services with it.
	 */
	Context context;
	TextView timeView;
	TextView dateView;
	ImageView backgroundView;

	public MenuLayout(Context context) {
		super(context);
		this.context = context;

		// 日期和时间
		LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		timeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);// 水平居中
		timeParams.topMargin = LockScreenApp.scalePixels(50);
		timeView = new TextView(this.context);
		timeView.setId(1303291818);
		timeView.setTextSize(scale(80));
		timeView.setLayoutParams(timeParams);
		// Both views start GONE and only become visible through updateDateTime.
		timeView.setVisibility(View.GONE); // 默认不显示
		this.addView(timeView);

		LayoutParams dateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dateParams.addRule(RelativeLayout.CENTER_HORIZONTAL);// 水平居中
		dateParams.addRule(RelativeLayout.BELOW, 1303291818);
		dateParams.topMargin = LockScreenApp.scalePixels(5);
		dateView = new TextView(this.context);
		dateView.setTextSize(scale(30));
		dateView.setLayoutParams(dateParams);
		dateView.setVisibility(View.GONE);
		this.addView(dateView);

		// 开始锁屏服务
		LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The first button sits 400 scaled pixels from the top, and the rest follow with 20-pixel
		// gaps through BELOW rules on the ids set here.
		params1.setMargins(0, LockScreenApp.scalePixels(400), 0, 0);
		params1.addRule(RelativeLayout.CENTER_HORIZONTAL);// 水平居中
		ImageView btn1 = new ImageView(this.context);
		btn1.setBackgroundResource(R.drawable.main_start_lockscreen_btn);
		// Each id must be unique within this layout, because the next button's BELOW rule points
		// at it.
		btn1.setId(1303271429);
		btn1.setLayoutParams(params1);
		// The touch listener gets the same params object that positions this button.
		btn1.setOnTouchListener(createTouchListener(params1));
		btn1.setOnClickListener(new StartLockScreenClickListener(this));
		this.addView(btn1);

		// 选择锁屏
		LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.BELOW, 1303271429);
		params2.addRule(RelativeLayout.CENTER_HORIZONTAL);// 水平居中
		params2.topMargin = LockScreenApp.scalePixels(20);
		ImageView btn2 = new ImageView(this.context);
		btn2.setBackgroundResource(R.drawable.main_choice_lockscreen_btn);
		btn2.setId(1303281409);
		btn2.setLayoutParams(params2);
		btn2.setOnTouchListener(createTouchListener(params2));
		btn2.setOnClickListener(new PreviewClickListener(this));
		this.addView(btn2);

		// 设置
		LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params3.addRule(RelativeLayout.BELOW, 1303281409);
		params3.addRule(RelativeLayout.CENTER_HORIZONTAL);// 水平居中
		params3.topMargin = LockScreenApp.scalePixels(20);
		ImageView btn3 = new ImageView(this.context);
		btn3.setBackgroundResource(R.drawable.main_setting_btn);
		btn3.setId(1303271410);
		btn3.setLayoutParams(params3);
		btn3.setOnTouchListener(createTouchListener(params3));
		btn3.setOnClickListener(new SettingsClickListener(this));
		this.addView(btn3);

		// 帮助
		LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params4.addRule(RelativeLayout.BELOW, 1303271410);
		params4.addRule(RelativeLayout.CENTER_HORIZONTAL);// 水平居中
		params4.topMargin = LockScreenApp.scalePixels(20);
		ImageView btn4 = new ImageView(this.context);
		btn4.setBackgroundResource(R.drawable.main_help_btn);
		btn4.setId(1303271411);
		btn4.setLayoutParams(params4);
		btn4.setOnTouchListener(createTouchListener(params4));
		btn4.setOnClickListener(new HelpClickListener(this));
		this.addView(btn4);
	}

	/**
	 * Builds a new listener for each button, so each one holds its own button's params.
	 */
	private OnTouchListener createTouchListener(LayoutParams params) {
		return new MaskTouchListener(this, params);
	}

	/**
	 * 更新日期和时间
	 */
	public final void updateDateTime() {
		long now = System.currentTimeMillis();
		// Turning the preference off hides both views without clearing their text; turning it back
		// on fills and shows them again on the next call.
		if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREF_SETTING_DATE_AND_TIME_DISPLAY", true)) {
			dateView.setVisibility(View.GONE);
			timeView.setVisibility(View.GONE);
		} else {
			// The colour preference holds an ARGB int and defaults to white.
			int colorId = PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_SETTING_DATE_AND_TIME_COLOR_ID", Color.WHITE);
			dateView.setTextColor(colorId);
			timeView.setTextColor(colorId);
			dateView.setText(DateUtil.formatDate(now, "yyyy-MM-dd") + "  " + DateUtil.formatWeekday(new Date(now)));
			timeView.setText(" " + DateUtil.formatDate(now, "HH:mm") + " ");
			// 自定义字体
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/actionis.ttf");
			timeView.setTypeface(tf);
			dateView.setTypeface(tf);
			// The views are made visible only after their text, colour and font are set.
			dateView.setVisibility(View.VISIBLE);
			timeView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置背景图片
	 */
	public final void applyBackground() {
		// Unlike LockScreenLayout's version, this reads the saved id without rotating or saving
		// it. 9999 means the user's picture file; when that file is missing, the first built-in is
		// shown but the preference keeps 9999.
		int backgroundResId = PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_USER_SELECTED_RESOURCE_ID", WallpaperConfig.backgroundIds[0]);
		if (backgroundResId == 9999) {
			if (WallpaperConfig.diyPicFile.exists()) {
				this.setBackgroundDrawable(BitmapUtil.loadDrawable(getResources(), WallpaperConfig.diyPicFile.getAbsolutePath()));
			} else {
				backgroundResId = WallpaperConfig.backgroundIds[0];
				this.setBackgroundResource(backgroundResId);
			}
		} else {
			this.setBackgroundResource(backgroundResId);
		}
	}

}

/*
 * The lock screen: an optional large clock and date at the top, a bottom band image, and a
 * SlideUnlockSeekBar. Options come from default SharedPreferences. updateDateTime refreshes the
 * clock text, font and colour. applyBackground picks the wallpaper and moves to the next one on
 * each call when automatic change is on. The owner supplies the seek bar listener. Touch
 * interception claims ACTION_DOWN events in a lower-right rectangle, so those events come to this
 * layout and not to its children.
 */
package com.quavenor.lockscreen.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavenor.gaodakey.R;
import com.quavenor.lockscreen.LockScreenApp;
import com.quavenor.lockscreen.layout.widget.SlideUnlockSeekBar;
import com.quavenor.lockscreen.other.WallpaperConfig;
import com.quavenor.lockscreen.util.BitmapUtil;
import com.quavenor.lockscreen.util.DateUtil;

import java.util.Date;

public final class LockScreenLayout extends LSRelativeLayout {

	private final String tag = getClass().getSimpleName();
	TextView timeView;
	TextView dateView;
	SlideUnlockSeekBar menuPanel;
	private Context context;

	public LockScreenLayout(Context context) {
		super(context);

		this.context = context;

		// The clock and date views are created only when this preference is on (default true);
		// otherwise timeView and dateView stay null and updateDateTime does nothing for the life
		// of this layout.
		if (PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("PREF_SETTING_DATE_AND_TIME_DISPLAY", true)) {
			LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			timeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			timeParams.topMargin = LockScreenApp.scalePixels(50);
			timeView = new TextView(this.context);
			// The id lets the date view be placed BELOW the time view.
			timeView.setId(1303261714);
			// setTextSize(float) reads its value as sp, so the scaled number is applied in sp.
			timeView.setTextSize(scale(80));
			timeView.setLayoutParams(timeParams);
			timeView.setTextColor(Color.WHITE);
			this.addView(timeView);

			LayoutParams dateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			dateParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			dateParams.addRule(RelativeLayout.BELOW, 1303261714);
			dateParams.topMargin = LockScreenApp.scalePixels(5);
			dateView = new TextView(this.context);
			dateView.setTextSize(scale(30));
			dateView.setLayoutParams(dateParams);
			dateView.setTextColor(Color.WHITE);
			this.addView(dateView);

			// Fills the new views at once instead of leaving them empty.
			updateDateTime();
		}

		// A bottom band 170 scaled pixels high; the slider is added after it, so the slider draws
		// on top.
		LayoutParams backgroundParams = new LayoutParams(LayoutParams.MATCH_PARENT, LockScreenApp.scalePixels(170));
		backgroundParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ImageView backgroundView = new ImageView(this.context);
		backgroundView.setBackgroundResource(R.drawable.lockscreen_bottom_bg);
		backgroundView.setLayoutParams(backgroundParams);
		this.addView(backgroundView);

		// The slider is 380 by 95 scaled pixels and sits 38 above the bottom; the same 60-pixel
		// offset also appears in onInterceptTouchEvent's rectangle.
		LayoutParams menuPanelParams = new LayoutParams(LockScreenApp.scalePixels(380), LockScreenApp.scalePixels(95));
		menuPanelParams.leftMargin = LockScreenApp.scalePixels(60);
		menuPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		menuPanelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		menuPanelParams.bottomMargin = LockScreenApp.scalePixels(38);
		menuPanel = new SlideUnlockSeekBar(this.context);
		menuPanel.setLayoutParams(menuPanelParams);
		this.addView(menuPanel);
	}

	public final void updateDateTime() {
		long now = System.currentTimeMillis();
		if (null != dateView && null != timeView) {
			// Font and colour are set again on every call, so a changed colour preference shows at
			// the next refresh.
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/actionis.ttf");
			timeView.setTypeface(tf);
			dateView.setTypeface(tf);
			int colorId = PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_SETTING_DATE_AND_TIME_COLOR_ID", Color.WHITE);
			timeView.setTextColor(colorId);
			dateView.setTextColor(colorId);
			// Spaces pad both sides of the HH:mm time; the date line is yyyy-MM-dd, then two
			// spaces, then the weekday.
			timeView.setText(" " + DateUtil.formatDate(now, "HH:mm") + " ");
			dateView.setText(DateUtil.formatDate(now, "yyyy-MM-dd") + "  " + DateUtil.formatWeekday(new Date(now)));
		}
	}

	/**
	 * menuPanel is always created, unlike the clock views, so this can be called any time after
	 * construction.
	 */
	public final void setSeekBarListener(SeekBar.OnSeekBarChangeListener listener) {
		menuPanel.setOnSeekBarChangeListener(listener);
	}

	public final void applyBackground() {
		// 9999 is the marker for the user's own picture; any other value is a drawable resource
		// id, and it defaults to the first built-in wallpaper.
		int backgroundResId = PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_USER_SELECTED_RESOURCE_ID", WallpaperConfig.backgroundIds[0]);
		final boolean autoChangeBg = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREF_SETTING_AUTOMATIC_CHANGE_BG", false);
		final boolean hasDiyPic = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREF_HAS_DIY_PICTURE", false);
		// With automatic change on, each call moves one step. Built-in index i becomes i+1. The
		// last built-in becomes 9999 if a user picture was saved, or wraps to index 0 if not. 9999
		// goes back to index 0. An id not found in backgroundIds is kept. For example, with three
		// built-ins, index 2 and no user picture, the next one is index 0.
		if (autoChangeBg) {
			if (backgroundResId != 9999) {
				for (int i = 0; i < WallpaperConfig.backgroundIds.length; i++) {
					if (backgroundResId == WallpaperConfig.backgroundIds[i]) {
						if (i < WallpaperConfig.backgroundIds.length - 1) {
							backgroundResId = WallpaperConfig.backgroundIds[i + 1];
							break;
						} else {
							if (hasDiyPic) {
								backgroundResId = 9999;
							} else {
								backgroundResId = WallpaperConfig.backgroundIds[0];
							}
							break;
						}
					}
				}
			} else {
				backgroundResId = WallpaperConfig.backgroundIds[0];
			}
		}

		// The chosen id is written back even when it has not changed, so the next call rotates
		// from it; commit writes it at once.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("PREF_USER_SELECTED_RESOURCE_ID", backgroundResId).commit();

		if (backgroundResId == 9999) {
			// If the picture file is missing, the first built-in is shown, but the stored
			// preference still holds 9999 because it was saved above.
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

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// The rectangle runs from the thumb width plus 60 scaled pixels across and 500 scaled
		// pixels down, to the bottom-right corner of the screen.
		Rect r = new Rect(SlideUnlockSeekBar.thumbWidth + LockScreenApp.scalePixels(60), LockScreenApp.scalePixels(500), LockScreenApp.screenWidth, LockScreenApp.screenHeight);
		// Returning true for a down event inside the rectangle takes the gesture from the child
		// under the finger, so this layout's onTouchEvent gets it; all other events follow
		// RelativeLayout's normal rules.
		if (event.getAction() == MotionEvent.ACTION_DOWN && r.contains((int) event.getX(), (int) event.getY())) {
			return true;
		} else {
			return super.onInterceptTouchEvent(event);
		}
	}
}

/*
 * Checks the lock screen under Robolectric: a created LockScreenService reacting to screen-off
 * broadcasts, LockScreenActivity reading colour, wallpaper, auto-change and vibration settings
 * from the default SharedPreferences, and the slide bar that ends the activity. The tests drive
 * the app only through preferences, broadcasts and the static LockScreenActivity.isForeground
 * flag, so each test seeds those before building anything. The main looper is idled after every
 * broadcast because the receivers run on it.
 */
package com.quavenor.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavenor.lockscreen.activity.LockScreenActivity;
import com.quavenor.lockscreen.layout.widget.SlideUnlockSeekBar;
import com.quavenor.lockscreen.other.LockScreenService;
import com.quavenor.lockscreen.other.WallpaperConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// isForeground is static and outlives a single test in the same JVM, so it is cleared here
		// or one test's open lock screen would stop the next test's screen-off from starting one.
		LockScreenActivity.isForeground = false;
	}

	@Test
	public void screenOffBringsUpLockScreenOnceWhileServiceRuns() {
		// Only create() is run, so the service is alive when the broadcasts below are sent.
		Robolectric.buildService(LockScreenService.class).create();

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Broadcasts are handled on the main looper, so it must be idled before the started
		// activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
		// The start comes from a non-activity context, which on Android needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// With the flag set as if the lock screen were already showing, a second screen-off must
		// start nothing, so at most one lock screen is stacked.
		LockScreenActivity.isForeground = true;
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void lockScreenShowsTimeInChosenColourIgnoresBackAndFollowsTicks() {
		// The colour is stored as a full ARGB int, and the wallpaper preference holds a drawable
		// resource id, here the fifth entry of backgroundIds.
		prefs.edit().putInt("PREF_SETTING_DATE_AND_TIME_COLOR_ID", 0xFF3498DB)
				.putInt("PREF_USER_SELECTED_RESOURCE_ID", WallpaperConfig.backgroundIds[4]).commit();
		LockScreenActivity activity = Robolectric.setupActivity(LockScreenActivity.class);

		TextView time = (TextView) activity.findViewById(1303261714);
		assertEquals(0xFF3498DB, time.getCurrentTextColor());
		// The text is two-digit hours and minutes with one space on each side, for example " 09:05
		// ".
		assertTrue(time.getText().toString().matches(" \\d\\d:\\d\\d "));
		ViewGroup layout = (ViewGroup) time.getParent();
		// The wallpaper is set on the parent layout of the text view, and the shadow reports which
		// resource id that drawable was created from.
		assertEquals(WallpaperConfig.backgroundIds[4], shadowOf(layout.getBackground()).getCreatedFromResId());
		assertTrue(LockScreenActivity.isForeground);

		// Back is sent both through dispatchKeyEvent and straight to onKeyDown, so neither path
		// may finish the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());

		// The text is blanked first so that a matching time afterwards can only come from the tick
		// broadcast rewriting it.
		time.setText("");
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(time.getText().toString().matches(" \\d\\d:\\d\\d "));
	}

	@Test
	public void autoChangeStepsBackgroundEachTimeAndWrapsToDiyOrFirst() {
		int[] ids = WallpaperConfig.backgroundIds;
		// Auto-change is on and the current wallpaper is at index 0.
		prefs.edit().putBoolean("PREF_SETTING_AUTOMATIC_CHANGE_BG", true)
				.putInt("PREF_USER_SELECTED_RESOURCE_ID", ids[0]).commit();

		// Each new lock screen moves the stored id one place along backgroundIds: ids[0] becomes
		// ids[1], then ids[2].
		Robolectric.setupActivity(LockScreenActivity.class);
		assertEquals(ids[1], prefs.getInt("PREF_USER_SELECTED_RESOURCE_ID", 0));
		Robolectric.setupActivity(LockScreenActivity.class);
		assertEquals(ids[2], prefs.getInt("PREF_USER_SELECTED_RESOURCE_ID", 0));

		// From the last index with a DIY picture flagged, the next step stores 9999 and the step
		// after that wraps to ids[0].
		prefs.edit().putInt("PREF_USER_SELECTED_RESOURCE_ID", ids[ids.length - 1])
				.putBoolean("PREF_HAS_DIY_PICTURE", true).commit();
		Robolectric.setupActivity(LockScreenActivity.class);
		assertEquals(9999, prefs.getInt("PREF_USER_SELECTED_RESOURCE_ID", 0));
		Robolectric.setupActivity(LockScreenActivity.class);
		assertEquals(ids[0], prefs.getInt("PREF_USER_SELECTED_RESOURCE_ID", 0));
	}

	@Test
	public void slideToEndVibratesAndUnlocksShortSlideReturnsThumb() {
		LockScreenActivity activity = Robolectric.setupActivity(LockScreenActivity.class);
		// The bar is looked up among the siblings of the text view found by that id.
		SeekBar bar = findSeekBar((ViewGroup) activity.findViewById(1303261714).getParent());
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();

		// Progress 96 released is too short: the thumb snaps back to 0 and the activity stays; 97
		// is the lowest value here that unlocks.
		bar.setProgress(96);
		listener.onStopTrackingTouch(bar);
		assertEquals(0, bar.getProgress());
		assertFalse(activity.isFinishing());

		bar.setProgress(97);
		listener.onStopTrackingTouch(bar);
		ShadowVibrator vibrator = shadowOf((android.os.Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE));
		// The vibration preference is unset in this test, and unlocking vibrates for 120 ms.
		assertEquals(120, vibrator.getMilliseconds());
		assertTrue(activity.isFinishing());
		// Unlocking clears isForeground, so the next screen-off can start the lock screen again.
		assertFalse(LockScreenActivity.isForeground);
	}

	@Test
	public void unlockDoesNotVibrateWhenSettingIsOff() {
		prefs.edit().putBoolean("PREF_SETTING_DEBLOKING_SUCCEED_VIBERATE", false).commit();
		LockScreenActivity activity = Robolectric.setupActivity(LockScreenActivity.class);
		SeekBar bar = findSeekBar((ViewGroup) activity.findViewById(1303261714).getParent());

		bar.setProgress(100);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);

		assertTrue(activity.isFinishing());
		// With the preference off, a full slide still unlocks but the vibrator is never started.
		assertFalse(shadowOf((android.os.Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating());
	}

	/**
	 * Only the direct children of the group are scanned; the first SlideUnlockSeekBar wins, and
	 * null comes back when there is none.
	 */
	static SeekBar findSeekBar(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof SlideUnlockSeekBar) {
				return (SeekBar) group.getChildAt(i);
			}
		}
		return null;
	}
}

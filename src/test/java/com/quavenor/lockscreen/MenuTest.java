/*
 * Drives MainActivity, the menu: what it shows after setup, the start button, the help button and
 * the exit menu item. The start button writes PREF_LAUNCHED_LOCK_SCREEN_SERVICE into the default
 * preferences, and each later creation of the menu reads that flag to decide whether to start
 * LockScreenService again. Started activities are only recorded by Robolectric, so the help test
 * replays the recorded intent into a real HelpActivity.
 */
package com.quavenor.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.quavenor.lockscreen.activity.HelpActivity;
import com.quavenor.lockscreen.activity.MainActivity;
import com.quavenor.lockscreen.other.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static final int START_BUTTON = 1303271429;
	private static final int HELP_BUTTON = 1303271411;

	@Test
	public void startShowsMenuWithDateTimeAndFourButtons() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		// Setting up the menu is enough for the app-wide image loader and the screen width and
		// pixel scale to be filled in.
		assertNotNull(LockScreenApp.getInstance().getImageLoader());
		assertTrue(LockScreenApp.screenWidth > 0 && LockScreenApp.pixelScale > 0);
		TextView time = (TextView) activity.findViewById(1303291818);
		assertEquals(View.VISIBLE, time.getVisibility());
		assertTrue(time.getText().toString().matches(" \\d\\d:\\d\\d "));
		// These are the four button ids the test checks, and each must carry a background
		// drawable.
		for (int id : new int[] { START_BUTTON, 1303281409, 1303271410, HELP_BUTTON }) {
			assertNotNull(activity.findViewById(id).getBackground());
		}
		assertNotNull(((View) time.getParent()).getBackground());
	}

	@Test
	public void startButtonSavesFlagStartsServiceAndToasts() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Application app = RuntimeEnvironment.getApplication();

		activity.findViewById(START_BUTTON).performClick();

		assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
				.getBoolean("PREF_LAUNCHED_LOCK_SCREEN_SERVICE", false));
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());
		// The toast text is compared literally, so changing the string resource breaks this
		// assertion.
		assertEquals("锁屏启动成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuStartsServiceAgainOnlyWithFlagOn() {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.setupActivity(MainActivity.class);
		// With the flag unset, creating the menu starts no service.
		assertEquals(null, shadowOf(app).getNextStartedService());

		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("PREF_LAUNCHED_LOCK_SCREEN_SERVICE", true).commit();
		// Once the flag is stored, a fresh menu starts the service again.
		Robolectric.setupActivity(MainActivity.class);
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void helpButtonOpensAboutText() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		activity.findViewById(HELP_BUTTON).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
		// The recorded intent is fed into a real HelpActivity so that its view tree can be
		// searched.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		String about = activity.getString(com.quavenor.gaodakey.R.string.about_text);
		// This guards against an empty resource, since an empty about text would make the search
		// below prove nothing.
		assertTrue(about.contains("开始锁屏"));
		assertTrue(containsText(help.getWindow().getDecorView(), about));
	}

	@Test
	public void exitMenuItemClosesMenu() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		shadowOf(activity).clickMenuItem(1304011740);

		assertTrue(activity.isFinishing());
	}

	/**
	 * Searches depth-first and stops at the first TextView whose whole text equals the argument; a
	 * substring match does not count.
	 */
	static boolean containsText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (containsText(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}

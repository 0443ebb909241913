/*
 * Covers SettingsActivity, opened from the menu's settings button, and checks that its choices
 * reach the default SharedPreferences and change what MainActivity and LockScreenActivity show.
 * Rows are clicked by position through the ListView and the main looper is idled, so handlers
 * posted by a click have run before the checks. Dialogs are reached through
 * ShadowAlertDialog.getLatestAlertDialog, so the click that opens one must come just before it is
 * read.
 */
package com.quavenor.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavenor.lockscreen.activity.LockScreenActivity;
import com.quavenor.lockscreen.activity.MainActivity;
import com.quavenor.lockscreen.activity.SettingsActivity;
import com.quavenor.lockscreen.other.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	// Rows of the settings list: categories count as rows.
	private static final int AUTO_CHANGE = 1, VIBRATE = 3, DATE_TIME = 5, COLOUR = 6, DISABLE = 8;

	/**
	 * JUnit makes a new instance per test, so these fields are read after Robolectric has set up
	 * the application.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/**
	 * Going through the menu button also checks that the button opens SettingsActivity; the
	 * recorded intent is then replayed to build it.
	 */
	private SettingsActivity openSettingsFromMenu() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		menu.findViewById(1303271410).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	private static void clickRow(SettingsActivity settings, int row) {
		ListView list = settings.getListView();
		// The row index is passed as both position and id, with a null view.
		list.performItemClick(null, row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void checkboxesPersistAndTakeEffect() {
		SettingsActivity settings = openSettingsFromMenu();

		// Each click flips one checkbox; the stored values afterwards show auto-change going on
		// and vibration and date/time going off.
		clickRow(settings, AUTO_CHANGE);
		clickRow(settings, VIBRATE);
		clickRow(settings, DATE_TIME);

		assertTrue(prefs.getBoolean("PREF_SETTING_AUTOMATIC_CHANGE_BG", false));
		assertFalse(prefs.getBoolean("PREF_SETTING_DEBLOKING_SUCCEED_VIBERATE", true));
		assertFalse(prefs.getBoolean("PREF_SETTING_DATE_AND_TIME_DISPLAY", true));
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		// With date/time off, the menu hides the view as GONE while the lock screen has no view
		// with that id at all.
		assertEquals(View.GONE, menu.findViewById(1303291818).getVisibility());
		LockScreenActivity lock = Robolectric.setupActivity(LockScreenActivity.class);
		assertNull(lock.findViewById(1303261714));
	}

	@Test
	public void colourDialogStoresChosenColourForMenuAndLockScreen() {
		SettingsActivity settings = openSettingsFromMenu();

		clickRow(settings, COLOUR);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The colour dialog lists seven rows.
		assertEquals(7, dialog.getListView().getAdapter().getCount());
		// The default screen is 320 px wide, so rows are scaled below one.
		assertEquals(33, dialog.getListView().getAdapter().getView(0, null, dialog.getListView()).getPaddingLeft());
		// Row 3 is chosen, and its colour is expected to equal the settings_blue resource.
		dialog.getListView().performItemClick(null, 3, 3);

		int blue = settings.getResources().getColor(com.quavenor.gaodakey.R.color.settings_blue);
		assertEquals(blue, prefs.getInt("PREF_SETTING_DATE_AND_TIME_COLOR_ID", 0));
		// Picking a row also dismisses the dialog.
		assertFalse(dialog.isShowing());
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		assertEquals(blue, ((TextView) menu.findViewById(1303291818)).getCurrentTextColor());
		LockScreenActivity lock = Robolectric.setupActivity(LockScreenActivity.class);
		assertEquals(blue, ((TextView) lock.findViewById(1303261714)).getCurrentTextColor());
	}

	@Test
	public void disableConfirmStopsServiceAndClearsFlag() {
		// The flag is set first so that disabling has a value to clear.
		prefs.edit().putBoolean("PREF_LAUNCHED_LOCK_SCREEN_SERVICE", true).commit();
		SettingsActivity settings = openSettingsFromMenu();

		clickRow(settings, DISABLE);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idle so that work posted by the confirm button has run before the preference and stopped
		// service are checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(prefs.getBoolean("PREF_LAUNCHED_LOCK_SCREEN_SERVICE", true));
		assertEquals(LockScreenService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
